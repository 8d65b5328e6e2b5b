package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFieldDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.EFieldType;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.LabelPositionToFieldAlignmentConverter;

import java.util.Vector;

/**
 * Field state machine item.  Position, size and text style are held in the properties
 * returned by getProperties().
 */
public class FieldStateMachineItem extends ResponseStateMachineItem implements IField, Cloneable {
    private int fieldNumber;
    private int fieldLength;
    // Note: recordNumber is not set unless this is a paging field.
    protected int recordNumber;
    private String value = "";
    private String controlIdentifier;
    private int controlFlags;
    private int widgetSubtype;
    private String widgetAttributeFlags;
    private long fieldAttributes;

// Flags derived from fieldAttributes...
    private EFieldType fieldType;
    private boolean rightAligned;
    private boolean displayOnly;
    private boolean mustInput;
    private boolean noChange;
    private boolean autoRepeat;
    private boolean override;
    private boolean tabStop;
    private boolean initialDisable;
    private boolean specialCheck;
    private boolean absoluteLineNumber;
    private boolean button;
    private boolean supressButtonLabel;
    private boolean hasWindow;
    private boolean icon;
    private boolean variableIconName;
    private boolean variableIconLabel;
    private boolean persistent;
    private boolean useScreenMap;
    private boolean dateField;
    private boolean autoExit;       // flags derived from the display attributes
    private boolean textHidden;
    private boolean blink;
    private boolean reverse;

    private boolean fieldDisplayAttributesUpdated;

    private boolean ignoreNextValueSet = false; // when set, the next setValue() call is skipped

    private boolean navigationField = false;
    private int fieldDisplayAttributes;

    private int translationRequested;
    private int translationRequestedMO;
    private int translationRequestedMP;

    private String tagName;

    // client hints
    protected ELabelPosition labelPosition = ELabelPosition.DEFAULT;

    private int lsNumber;
    private int GUIObjectId = -1;
    
    // This is the original field definition for a declared field object.
    
    private IFieldDefinition initialDefinition = null;
    
    // paging fields only
    private String pagingID = "";
    private Vector<IPagingField> pagingFields = null;
    
    private OverlappingFields overlappedFields = null;
    private int actualWidth = -1;
    private String templateName = null;

    public FieldStateMachineItem() {
    	// The paging list is created here and never replaced, so getPagingFields() does not return
    	// null.
    	setPagingFields(new Vector<IPagingField>());
    }
    
    public String toString() {
    	String str = "fi>";

		str += getId();
		str += ",";
		str += getFieldNumber();
		str += " ";
		return str;
    }

    /* A paging field can have a unique value for each record within that field.
     * We therefore keep the paging fields in a vector keyed on record number.
     */
    
    public IPagingField setPagingValue(int recNum, String value) {
        // A missing record is created, so this returns null only for recNum of 0 or less. Setting
        // a value marks its format state INVALID.
        IPagingField pf = privateGetPagingField(recNum);
    	if (pf != null) {
    	    pf.setValue(value);
    	    pf.resetState(EFieldFormatState.INVALID);
    	}
    	return pf;
    }
    
    private IPagingField privateGetPagingField(int recNum) {
        IPagingField retVal = getPagingField(recNum);
        if (retVal == null) {
            // Grows the list so that every record from the current size up to recNum has an entry,
            // and returns the entry for recNum. Records are numbered from 1, so with 2 entries and
            // recNum 5, records 3, 4 and 5 are created and record 5 is returned. A recNum of 0 or
            // less creates nothing and returns null.
            for (int rec = getPagingFields().size()+1; rec <= recNum; rec++) {
                // This class implements IField, so the second branch is always taken when the
                // field has no list.
                if (this instanceof IFieldWithList)
                    retVal = new PagingFieldWithListStateMachineItem((IFieldWithList)this, rec);
                else if (this instanceof IField)
                    retVal = new PagingFieldStateMachineItem(this, rec);
                
                getPagingFields().add(retVal);
            }        	
        }
        
        return retVal;
    }
    
    public void copy(IField src) {
    	setFieldNumber(src.getFieldNumber());
    	// setFieldAttributes below recomputes displayOnly from the source attributes, so the value
    	// set here is overwritten by that bit.
    	setDisplayOnly(src.isDisplayOnly());
    	setFieldLength(src.getFieldLength());
    	setFieldHeight(src.getFieldHeight());
     	setLSNumber(src.getLSNumber());
    	setWidgetType(src.getWidgetType());						// the widget type
    	setWidgetAttributeFlags(src.getWidgetAttributeFlags());	// the attribute flags as a string
    	setWidgetSubtype(src.getWidgetSubtype());				// the widget subtype
		setFieldAttributes(src.getFieldAttributes());			// the field attributes
		// Display attributes come after field attributes, so bit 0 of the display attributes
		// decides noChange in the end.
		setFieldDisplayAttributes(src.getFieldDisplayAttributes()); // the display attributes
		setLinkedFieldNumber(src.getLinkedFieldNumber());
		setResponseKey(src.getResponseKey());
		setTranslationRequested(src.getTranslationRequested());
		setTranslationRequestedMO(src.getTranslationRequestedMO());
		setTranslationRequestedMP(src.getTranslationRequestedMP());
		setTagName(src.getTagName());
		
		setTextStyle(src.getTextStyle().get());
		setState(src.getState());
    	setActualWidth(src.getActualWidth());
    	setNavigationField(src.isNavigationField());
    	 	
        // The property copy runs last, so the source properties overwrite the height, text style
        // values and position written by the setters above.
        getProperties().copy(src.getProperties());
    }
    
    public Vector<IPagingField> getPagingFields() {
		return pagingFields;
	}

	private void setPagingFields(Vector<IPagingField> val) {
		pagingFields = val;
	}
	
	public IPagingField getPagingField(int recNum) {
		IPagingField retVal = null;
		// Record numbers are 1-based: record 1 is held at index 0. Anything outside 1..size gives
		// null, without creating an entry.
		if (recNum > 0 && getPagingFields().size() >= recNum)
		    retVal = getPagingFields().get(recNum-1);
		
		return retVal;
	}
	
	public IPagingField getPagingFieldByWidgetId(String widgetId) {
	    IPagingField retVal = null;

	    for (IPagingField pf : getPagingFields()) {
	        if (pf.getId() != null && pf.getId().equals(widgetId)) {
	            retVal = pf;
	            break;
	        }
	    }
	    
        return retVal;
	}
	
	public void clearPagingFields() {
		// Empties the list; later record lookups will recreate entries starting from record 1.
		getPagingFields().clear();
	}
	
    public void clearPagingField(int recNum) {
        IPagingField pf = privateGetPagingField(recNum);
        // If the record does not exist yet, it is created first. The entry is kept and reset
        // rather than removed from the list.
        pf.setScreenEntity(null);
        pf.setValue("");
    }
	
	/* Getters and Setters for class members follow	 */
    /*
	 * field number of this widget
	 */
    public int getFieldNumber() {
		return fieldNumber;
	}

	public void setFieldNumber(int fieldNumber) {
		this.fieldNumber = fieldNumber;
	}

	/*
	 * record number in a paging field.
	 */
	public int getRecordNumber() {
		return recordNumber;
	}

	public void setRecordNumber(int recordNumber) {
        this.recordNumber = recordNumber;
	}
	
	/*
	 * Length of the field
	 */
	public int getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(int fieldLength) {
		this.fieldLength = fieldLength;
	}

	/*
	 * the field value that would be returned
	 */
	public String getValue() {
		return value;
	}

    /* Provides a "value" of this field object that would
     * be suitable for display or output to the user
     */
    public String getDisplayValue() {
        return value;
    }

	/**
	 * Actual max input length of this field.
	 *
	 * For date fields the display length is used when it is larger than the field length.
	 */
	public int getMaxInputLength()
	{
		// For date fields the larger of the two lengths wins. With field length 8 and display
		// length 10, the result is 10.
		return isDateField()
			 ? Math.max(getFieldLength(), getDisplayLength())
			 : getFieldLength();
	}

	public void setValue(String val) {
		// A pending ignore flag swallows exactly one call, whatever its value, and is then reset.
		if (!isIgnoreNextValueSet()) {

			// Trailing whitespace is trimmed from the value.
			if( val!= null){
				// Only trailing whitespace is removed. "ab  " becomes "ab", an all-whitespace
				// value becomes "", and null is stored as null.
				char[] chars = val.toCharArray();
				if( chars.length > 0 ){
					int i = chars.length - 1;
					if( Character.isWhitespace(chars[i])){
						while(--i >= 0 && Character.isWhitespace(chars[i])){}
						val = new String(chars,0,i+1);
					}
				}
			}
			this.value = val;
		} else {
			setIgnoreNextValueSet(false);
		}
	}

	public String getControlIdentifier() {
		return controlIdentifier;
	}

	public void setControlIdentifier(String controlIdentifier) {
		this.controlIdentifier = controlIdentifier;
	}

	public int getControlFlags() {
		return controlFlags;
	}

	public void setControlFlags(int controlFlags) {
		this.controlFlags = controlFlags;
	}

	public int getWidgetSubtype() {
		return widgetSubtype;
	}

	public void setWidgetSubtype(int widgetSubtype) {
		this.widgetSubtype = widgetSubtype;
	}

	public String getWidgetAttributeFlags() {
		return widgetAttributeFlags;
	}

	public void setWidgetAttributeFlags(String widgetAttributeFlags) {
		this.widgetAttributeFlags = widgetAttributeFlags;
	}

	public long getFieldAttributes() {
		return fieldAttributes;
	}

	public void setFieldAttributes(long fieldAttributes) {
		this.fieldAttributes = fieldAttributes;
		setFieldAttributesBits();
	}

	public EFieldType getFieldType() {
		return fieldType;
	}

	public boolean isRightAligned() {
		return rightAligned;
	}

	public void setRightAligned(boolean rightAligned) {
		this.rightAligned = rightAligned;
	}

	public boolean isDisplayOnly () {
		return displayOnly;
	}

	/*
	 * Keeps the display-only bit of fieldAttributes in step with the flag.
	 */
	public void setDisplayOnly (boolean val)
	{
		// 0x20 is the same bit that setFieldAttributesBits reads as displayOnly (32L), so the
		// stored attributes and the flag stay consistent.
		if (val)
			this.fieldAttributes |= 0x20;
		else
			this.fieldAttributes &= ~0x20;

		displayOnly = val;
	}

	public boolean isMustInput() {
		return mustInput;
	}

	public void setMustInput(boolean mustInput) {
		this.mustInput = mustInput;
	}

	public void setNoChange(boolean noChange) {
		this.noChange = noChange;
	}
	
    public boolean isNoChange() {
		return noChange;
	}

	public boolean isAutoRepeat() {
		return autoRepeat;
	}

	public boolean isOverride() {
		return override;
	}

	public boolean isTabStop() {
		return tabStop;
	}

	public boolean isInitialDisable() {
		return initialDisable;
	}

	public boolean isSpecialCheck() {
		return specialCheck;
	}

	public boolean isAbsoluteLineNumber() {
		return absoluteLineNumber;
	}

	public boolean isButton() {
		return button;
	}

	public boolean isSupressButtonLabel() {
		return supressButtonLabel;
	}
	
	public void setSupressButtonLabel(boolean val) {
		supressButtonLabel = val;
	}

	public boolean isHasWindow() {
		return hasWindow;
	}

	public boolean isIcon() {
		return icon;
	}

	public boolean isVariableIconName() {
		return variableIconName;
	}

	public boolean isVariableIconLabel() {
		return variableIconLabel;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public boolean isUseScreenMap() {
		return useScreenMap;
	}

	public boolean isDateField() {
		return dateField;
	}

	public void setAutoExit(boolean autoExit){
		this.autoExit = autoExit;
	}
	
	public boolean isAutoExit() {
		return autoExit;
	}
	
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}
	
	public boolean isReverse() {
		return reverse;
	}
	
	public int getFieldDisplayAttributes() {
		return fieldDisplayAttributes;
	}

	/**
	 * Amend the client-side fields display attributes with those contained in the new fieldDisplayAttributes
	 * @param fieldDisplayAttributes to integrate
	 * @return true if any of the derived flags changed
	 */
	public boolean amendFieldDisplayAttributes(int fieldDisplayAttributes){

		// bit 0x8000 marks the field as relevant
		setRelevant( (fieldDisplayAttributes & 0x8000) == 0x8000 );

        // when not relevant, the low four bits of the current attributes are kept
		int savedAttr = isRelevant() ? 0 : 0xf & this.fieldDisplayAttributes;
		savedAttr |= fieldDisplayAttributes;
		return setFieldDisplayAttributes(savedAttr);
	}

	/**
	 * Set the client-side field attributes to the properties related
	 * to text style hidden in fieldDisplayAttributes...
	 * @param fieldDisplayAttributes attributes mask to test against
	 * @return true if any of the derived flags changed
	 */
	public boolean setFieldDisplayAttributes(int fieldDisplayAttributes){

		boolean rv = false;
		this.fieldDisplayAttributes = fieldDisplayAttributes;

		// noChange follows bit 0 in both directions. autoExit (bit 1) and textHidden (bit 2) are
		// only switched on here. reverse (bit 6) follows its bit both ways. The return value
		// reports only these changes.
		if( (fieldDisplayAttributes & 1) == 1 && !isNoChange() ){
			setNoChange(true);
			rv = true;
		}
		if( (fieldDisplayAttributes & 1) == 0 && isNoChange() ){
			setNoChange(false);
			rv = true;
		}
		if( (fieldDisplayAttributes & 2) == 2 && !isAutoExit() ){
			setAutoExit(true);
			rv = true;
		}
		if( (fieldDisplayAttributes & 4) == 4 && !isTextHidden() ){
			setTextHidden(true);
			rv = true;
		}
		if( (fieldDisplayAttributes & 0x40) == 0x40 ){
			if( !isReverse() ){
				setReverse(true);
				rv = true;
			}
		}else if( isReverse() ){
			setReverse(false);
			rv = true;
		}
		// Runs after the checks above, so for a field that is not relevant autoExit, hidden, blink
		// and reverse are then forced to match their bits exactly.
		setFieldDisplayAttributeDerived(fieldDisplayAttributes);
		return rv;
	}

	/*
	 * When the field is not relevant, applies autoexit, hidden, blink and reverse from the
	 * display attributes, and sets bold and underline where supported.
	 */
	private void setFieldDisplayAttributeDerived(int fieldDisplayAttributes){
		if( !isRelevant() ){
			setAutoExit((fieldDisplayAttributes & 0x02) == 0x02);
			setTextHidden((fieldDisplayAttributes & 0x04) == 0x04);
			setBlink((fieldDisplayAttributes & 0x10) == 0x10);
			setReverse((fieldDisplayAttributes & 0x40) == 0x40);
			EClientKernelProperties name = EClientKernelProperties.ePropBold;
			// Bold (bit 3) is applied only if there is no controller or the controller supports
			// it, and the property is still default or not yet bold. Underline (bit 5) follows the
			// same rule below. Neither is ever cleared here.
			if( (fieldDisplayAttributes & 0x08) == 0x08 && (!props.hasController() || props.getController().isSupported(name)) &&
				(props.isDefault(name) || !props.isBold()) ){
				// bold was not used previously so apply
				props.setValue(name, true);
			}
			name = EClientKernelProperties.ePropUnderline;
			if( (fieldDisplayAttributes & 0x20) == 0x20 && (!props.hasController() || props.getController().isSupported(name)) &&
				(props.isDefault(name) || !props.isUnderline()) ){
				// underline was not used previously so apply
				props.setValue(name, true);
			}
		}
	}

	public void setFieldDisplayAttributesUpdated(boolean displayAttributesUpdated) {
		this.fieldDisplayAttributesUpdated = displayAttributesUpdated;
	}

	public boolean isFieldDisplayAttributesUpdated() {
		return fieldDisplayAttributesUpdated;
	}

	public int getTranslationRequested() {
		return translationRequested;
	}

	public void setTranslationRequested(int translationRequested) {
		this.translationRequested = translationRequested;
	}

	public int getTranslationRequestedMO() {
		return translationRequestedMO;
	}

	public void setTranslationRequestedMO(int translationRequestedMO) {
		this.translationRequestedMO = translationRequestedMO;
	}

	public int getTranslationRequestedMP() {
		return translationRequestedMP;
	}

	public void setTranslationRequestedMP(int translationRequestedMP) {
		this.translationRequestedMP = translationRequestedMP;
	}

	/* Defaults to the widget type (or "Field") followed by the field number */
	public String getTagName() {
		if(tagName == null || tagName.equals("")){
			// The generated name is stored, so later changes to widget type or field number do not
			// alter it. For example, an UNKNOWN widget with field number 12 gives "Field12".
			tagName = (widgetType ==  EWidgetType.UNKNOWN ? "Field" : widgetType.toString()) + fieldNumber;
		}
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public boolean isTextHidden() {
		return textHidden;
	}

	public void setTextHidden(boolean hidden) {
		this.textHidden = hidden;
	}

	public boolean isBlink() {
		return blink;
	}

	public boolean isRelevant() {
		return getTextStyle().isRelevant();
	}

	public void setBlink(boolean blink) {
		this.blink = blink;
	}

	public void setRelevant(boolean relevant) {
		getTextStyle().updateRelevant(relevant);
	}

	/*
	 * recompose the field attributes into the various attribute member
	 * variables
	 */
	private void setFieldAttributesBits() {
		// alpha, numeric or wide field type
		long tempBackGroundFlags;
		// Only 0, 1 and 2 are mapped. Any other value of the low four bits, 3 to 15, leaves the
		// field ALPHA.
		tempBackGroundFlags = fieldAttributes & 15;
		// Field types are encoded in low 4 bits of the attribute flags
		fieldType = EFieldType.ALPHA; // default
		if(tempBackGroundFlags == 0){
			fieldType = EFieldType.ALPHA; // default
		}else if (tempBackGroundFlags == 1) {
			fieldType = EFieldType.NUMERIC;
		} else if (tempBackGroundFlags == 2) {
			fieldType = EFieldType.WIDE;
		}

		// Every derived flag is overwritten from the new attributes, so earlier setter calls such
		// as setMustInput or setNoChange are lost when setFieldAttributes runs.
		rightAligned = (fieldAttributes & 16L) == 16L ? true : false;
		displayOnly = (fieldAttributes & 32L) == 32L ? true : false;
		mustInput = (fieldAttributes & 64L) == 64L ? true : false;
		noChange = (fieldAttributes & 128L) == 128L ? true : false;
		autoRepeat = (fieldAttributes & 256L) == 256L ? true : false;
		override = (fieldAttributes & 512L) == 512L ? true : false;
		tabStop = (fieldAttributes & 1024L) == 1024L ? true : false;
		initialDisable = (fieldAttributes & 2048L) == 2048L ? true : false;
		specialCheck = (fieldAttributes & 4096L) == 4096L ? true : false;
		absoluteLineNumber = (fieldAttributes & 8192L) == 8192L ? true : false;
		button = (fieldAttributes & 16384L) == 16384L ? true : false;
		supressButtonLabel = (fieldAttributes & 32768L) == 32768L ? true : false;
		hasWindow = (fieldAttributes & 65536L) == 65536L ? true : false;
		// label position is encoded in bits 17 to 20
		int seventeen = (int)((fieldAttributes & 1048576L) >> 20);
		int eighteen = (int)((fieldAttributes & 524288L) >> 18);
		int nineteen = (int)((fieldAttributes & 262144L) >> 16);
		int twenty = (int)((fieldAttributes & 131072L) >> 14);
		int alignment = seventeen + eighteen + nineteen + twenty;
		// Codes that convert() rejects fall back to DEFAULT rather than failing the attribute
		// update.
		try {
			labelPosition = ELabelPosition.convert(alignment);
		} catch (HintFactoryException e) {
			labelPosition = ELabelPosition.DEFAULT;
		}
		icon = (fieldAttributes & 2097152L) == 2097152L ? true : false;
		variableIconName = (fieldAttributes & 4194304L) == 4194304L ? true : false;
		variableIconLabel = (fieldAttributes & 8388608L) == 8388608L ? true : false;
		persistent = (fieldAttributes & 16777216L) == 16777216L ? true : false;
		useScreenMap = (fieldAttributes & 1073741824L) == 1073741824L ? true : false;
		// Every bit from 31 to 63 has to be set, as happens when a negative int is widened to
		// long. Bit 31 on its own is not enough.
		dateField = (fieldAttributes & 0xFFFFFFFF80000000L) == 0xFFFFFFFF80000000L ? true : false;


	}

	public EFieldAlignment getFieldAlignment() {
		// Right alignment is used only when the label position gives no alignment of its own.
		EFieldAlignment labelAlignment = LabelPositionToFieldAlignmentConverter.convert(labelPosition);
		// fall back to horizontal justification
		if( EFieldAlignment.DEFAULT == labelAlignment && isRightAligned()){
			labelAlignment = EFieldAlignment.RIGHT;
		}
		return labelAlignment;
	}

	public ELabelPosition getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(ELabelPosition position) {
		labelPosition = position;
	}

	public void setLSNumber(int ls){
		lsNumber = ls;
	}
	
	public int getLSNumber(){
		return lsNumber;
	}
	
	public void setGUIObjectId(int num){
		GUIObjectId = num;
	}
	
	public int getGUIObjectId(){
		return GUIObjectId;
	}

	public void setIgnoreNextValueSet(boolean val) {
		ignoreNextValueSet = val;
	}

	public boolean isIgnoreNextValueSet() {
		return ignoreNextValueSet;
	}

	/* The field region; combo boxes are always one cell high.
	 *
	 * @return the ICellRect that specifies the field region
	 */

	public ICellRect getRegion()
	{
		IPROIVProperties props = getProperties();

		// Combo boxes report a height of 1 here, whatever height the properties hold.
		int fieldHeight = widgetType == EWidgetType.COMBO_BOX ? 1 : props.getHeight();
		return new CellRect(props.getTop(), props.getLeft(), props.getWidth(), fieldHeight);
	}

	public boolean isNavigationField() {
		return navigationField;
	}

	public void setNavigationField(boolean value) {
		this.navigationField = value;
	}

	/* Field definitions
	 * A field may have a definition, which is a number of static properties associated with an instance.
	 * For example, the default font and field width where these are not dynamically set.
	 */
	private IFieldDefinition getDefinition() {
		// Reading the definition before setDefinition has been called fails with
		// PropertyException, and getDefaultProperties fails in the same way.
		if (initialDefinition == null)
			throw new PropertyException("Reference to field definition made before assignment was applied");
		
		return initialDefinition;
	}
	
	public IPROIVProperties getDefaultProperties() {
		return getDefinition().getProperties();
	}

	public void setDefinition(IFieldDefinition defn) {
		initialDefinition = defn;
	    // The definition is visited right away, so it is applied as soon as it is assigned.
	    applyDefinition();
	}
	
	/* Applies the field definition to this field.
	 */
	protected void applyDefinition() {
	    getDefinition().visit(this);
	}
	
	/* Flags the controller as a field controller before the base call */
	public void setController(IController controller)
	{
		// The controller is marked as belonging to a field before the base class takes it over. A
		// null controller is passed straight on.
		if (controller != null) {
			controller.setField(true);
		}
		super.setController(controller);
	}

	// Position and size are held in the properties.

    @Override
    public int getLineNumber() {
        // Line and column map to the top and left properties, and display length and height to
        // width and height, so they change along with the properties.
        return getProperties().getTop();
    }

    @Override
    public void setLineNumber(int lineNumber) {
        getProperties().setValue((EClientKernelProperties.ePropTop), lineNumber);
    }

    @Override
    public int getColumnNumber() {
        return getProperties().getLeft();
    }

    @Override
    public void setColumnNumber(int columnNumber) {
        getProperties().setValue((EClientKernelProperties.ePropLeft), columnNumber);
    }

    @Override
	public int getDisplayLength() {
	    return getProperties().getWidth();
	}

	@Override
    public void setDisplayLength(int displayLength) {
		getProperties().setValue((EClientKernelProperties.ePropWidth), displayLength);
	}

	@Override
	public int getFieldHeight() {
		return getProperties().getHeight();
	}

	@Override
	public void setFieldHeight(int fieldHeight) {
		getProperties().setValue((EClientKernelProperties.ePropHeight), fieldHeight);
	}

	@Override
    public boolean isBold() {
	    return getProperties().isBold();
	}

	@Override
    public void setBold(boolean val) {
	    getProperties().setValue((EClientKernelProperties.ePropBold), val);
	}

	@Override
    public boolean isUnderline() {
	    return getProperties().isUnderline();
	}

	@Override
    public void setUnderline(boolean val){
	    getProperties().setValue((EClientKernelProperties.ePropUnderline), val);
	}
	
	/*
	 * If this field has no definition yet, take the definition of the given field.
	 */
	@Override
	public void setDefinition(IField field) {
	    // Adopts the other field's definition only once, and only when that field is also a
	    // FieldStateMachineItem. Otherwise the call does nothing.
	    if (initialDefinition == null && field instanceof FieldStateMachineItem)
            setDefinition(((FieldStateMachineItem)field).getDefinition());
	}
	
	/* Paging field support: returns this field as a paging field when it is one.
	 */
	@Override
	public boolean isPagingField() {
		// True only for subclasses that also implement IPagingField.
		return (this instanceof IPagingField);
	}

	@Override
	public IPagingField pagingField() {
		return isPagingField() ? (IPagingField)this : null;
	}

        @Override
    public OverlappingFields getOverlappingFields() {
        return overlappedFields;
    }

    @Override
    public void setOverlappingFields(OverlappingFields of) {
        overlappedFields = of;
    }

    public String getPagingID() {
		return pagingID;
	}

	@Override
	public void setPagingID(String pagingID) {
		this.pagingID = pagingID;
	}

	/*
	 * A top level paging field is a column of a paging area (the field the paging area gave its
	 * paging id) rather than one of that column's per-record copies.
	 */
	@Override
	public boolean isTopLevelPagingField() {
		return !isPagingField() && pagingID != null && !pagingID.isEmpty();
	}

	@Override
	public int getActualWidth() {
		return actualWidth;
	}

	@Override
	public void setActualWidth(int actualWidth) {
		this.actualWidth = actualWidth;
	}

	@Override
	public String getTemplateName()
	{
		// An explicitly set template name takes precedence over the one in the properties.
		return templateName == null ? getProperties().getTemplateName() : templateName;
	}

	@Override
	public void setTemplateName(String templateName)
	{
		this.templateName = templateName;
	}
}

/*
 * Holds the state of one function as the client state machine sees it: a stack of logical screens,
 * a map of fields keyed by field number, radio groups, field order, focus and help text. Screens
 * are pushed through newLogicalScreen, either directly or when logicalScreen finds no screen with
 * a requested number, and the function counts as active only while that stack is non-empty. Field
 * lookups return a base field and, for a non-zero record number on a paging screen, the per-record
 * paging field. bindFields ties unbound fields to a screen's GUI object id and records the screen
 * in a map that getLogicalScreenBindingForField reads back.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.ScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.FieldDefinitions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class FunctionStateMachineItem extends
		StateMachineItem implements IFunction {
    String name = null;
    String title = null;
    boolean topLevelFieldsDefined = false;
    boolean hasNewFields = false;
    /**
     * The bottom element is the first screen pushed; the top is the current screen returned by
     * getCurrentLS.
     */
    Stack<ILogicalScreen> lsStack = new Stack<ILogicalScreen>();
    /**
     * Filled only by bindFields and keyed by a screen's positive GUI object id; the first screen
     * bound under an id keeps it.
     */
    HashMap<Integer, ILogicalScreen> lsMap = new HashMap<Integer, ILogicalScreen>();
    FieldDefinitions fields = new FieldDefinitions();
    RadioGroupDefinitions radioGroups = new RadioGroupDefinitions();
    /**
     * getFieldOrder returns this same vector and setFieldOrder rewrites it in place, so anyone
     * holding the reference sees each reorder.
     */
    private Vector<IField> fieldOrder = new Vector<IField>(150);

    private IField currentField;
    private int currentRecordNumber;
    private int currentFieldNumber;

    /**
     * Stays -1 until setFocusLSNumber is called.
     */
    private int focusLSNumber = -1;

    private String helpText = "";
    private boolean helpTextValid = false;
    

    /**
     * Stays null until the first addOverlappingFields call, and goes back to null after
     * clearOverlappingFields.
     */
    private Vector<OverlappingFields> overlappingFields = null;
    
	public FunctionStateMachineItem() {
	    super();
	}

	public FunctionStateMachineItem(String name,
			String title) {
	    super();
		this.name = name;
		this.title = title;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public ILogicalScreen getCurrentLS() {
	    ILogicalScreen screen = null;
	    if (!this.lsStack.isEmpty()) {
	        screen = this.lsStack.peek();
	    }
		return screen;
	}

    @Override
    public boolean topLevelFieldsDefined() {
        return this.topLevelFieldsDefined;
    }

    @Override
    public void setTopLevelFieldsDefined(boolean set) {
        this.topLevelFieldsDefined = set;
    }

    @Override
    public boolean hasNewFields() {
        return this.hasNewFields;
    }

    @Override
    public void setHasNewFields(boolean state) {
        this.hasNewFields = state;
    }

	@Override
	public ILogicalScreen newLogicalScreen(int lsNumber,
	            boolean functionBoundary) {
	    // Each new screen starts with a fresh definition that carries only its LS number and zero
	    // flags, and is then pushed so it becomes current.
	    ILogicalScreen ls =
	        new LogicalScreenStateMachineItem(functionBoundary);
	    IScreenDefinition defn = new ScreenDefinition();
	    defn.setLSNumber(lsNumber);
	    defn.setFlags(0L);
	    ls.setDefinition(defn);
	    if (!this.lsStack.isEmpty()) {
	        // A nested screen gets a clone of the top screen's accelerators, so later changes do
	        // not touch the parent's table, and takes the parent's top and left as translation
	        // offsets; the first screen gets an empty table and no offsets are set here.
	        ls.setAccelerators(
	            this.lsStack.lastElement().getAccelerators().clone());
	        ls.setTranslationTop(this.lsStack.lastElement().getTop());
	        ls.setTranslationLeft(this.lsStack.lastElement().getLeft());
	    } else {
	        ls.setAccelerators(new AcceleratorTable());
	    }
	    this.pushLogicalScreen(ls);
	    return ls;
	}

	@Override
	public ILogicalScreen logicalScreen(int lsNumber) {
		return logicalScreen(lsNumber, true);
	}

	@Override
	public ILogicalScreen getLogicalScreen(int lsNumber) {
		return logicalScreen(lsNumber, false);
	}

	/**
	 * Walks the stack from bottom to top, testing each screen and then its contained linked paging
	 * screen, so the lowest match wins. With createIfAbsent a miss pushes a new non-boundary
	 * screen, which becomes current; without it a miss returns null.
	 */
	private ILogicalScreen logicalScreen(int lsNumber, boolean createIfAbsent) {
		// Look for logical screen with required number and return

		ILogicalScreen ls = null;
		for (ILogicalScreen lsi : this.lsStack) {
			if (lsi.getLSNumber() == lsNumber) {
				ls = lsi;
				break;
			}
			// Now check any associated paging screen.
			if (lsi.containsLinkedPagingScreen()) {
				if (lsi.getContainedLinkedPagingScreen().getLSNumber() == lsNumber) {
					ls = lsi.getContainedLinkedPagingScreen();
					break;
				}
			}
		}
		// create empty screen if required number not present
		if (ls == null && createIfAbsent) {
			ls = newLogicalScreen(lsNumber, false);
		}
		return ls;
	}

    @Override
    public void setFields(FieldDefinitions fields)
    {
        this.fields = fields;
    }

	@Override
    public FieldDefinitions getFields( ) {
        return this.fields;
    }

    public void pushLogicalScreen(ILogicalScreen ls)
    {
        this.lsStack.push(ls);
    }

    @Override
	public ILogicalScreen popLogicalScreen() {
        ILogicalScreen ls = null;
        // Pops only while the stack is non-empty, so popping an inactive function returns null
        // instead of throwing.
        if (this.isActive()) {
            ls = this.lsStack.pop();
        }
        return ls;
	}

    @Override
	public IField getField(int fieldNumber, int recordNumber) {
        return this.getField(fieldNumber, recordNumber, false);
    }

    @Override
    public IField getField(int fieldNumber, int recordNumber, boolean createPagingIfAbsent) {
        // Locate the field in the map of fields
        IField retVal = fields.get(fieldNumber);

        // Record number 0 always gives the base field, and a field number missing from the map
        // gives null whatever the record number.
        if (retVal != null && recordNumber != 0) {
            // If we have an LRP and non-zero record number, then check to see whether we should at an LRP or a standard field
            ILogicalScreen currentLogicalScreen = this.getCurrentLS();
            ILogicalScreen activePagingScreen = null;
            if (currentLogicalScreen != null)
                activePagingScreen = currentLogicalScreen.getContainedLinkedPagingScreen();
            
            // Paging applies when the field belongs to the current screen and that screen is
            // itself paging, or when it belongs to the paging screen linked inside the current
            // one.
            if (   (    currentLogicalScreen != null
                     && currentLogicalScreen.isPaging()
                     && retVal.getLSNumber() == currentLogicalScreen.getLSNumber())
                 ||  (    activePagingScreen != null
                       && retVal.getLSNumber() == activePagingScreen.getLSNumber())
            ) {
                // Attempt to return the required record for the paging field
                IField pf = retVal.getPagingField(recordNumber);
                if (pf != null) {
                    retVal = pf;
                } else if (createPagingIfAbsent || retVal.getWidgetType() == EWidgetType.PAGING_ICON) {
                    // Create the paging field and set the value on that
                    retVal = retVal.setPagingValue(recordNumber, "");
                }
            }
        } 

        return retVal;
    }

    @Override
	public void setCurrentField(IField field, int fieldNumber, int recordNumber) {
		currentField = field;
		currentFieldNumber = fieldNumber;
		currentRecordNumber = recordNumber;
		
		ILogicalScreen ls = getCurrentLS();
        // Focus goes to the linked paging screen when the field number lies in its inclusive range
        // from first field to last expanded field, and otherwise to the current screen; with a
        // range of 10 to 20, field 15 focuses the paging screen and field 25 the outer one.
        if (ls != null && !ls.isPaging() && ls.containsLinkedPagingScreen()) {
            ILogicalScreen pls = ls.getContainedLinkedPagingScreen();
            if (   pls.getFirstFieldNumber() <= fieldNumber
                && fieldNumber <= pls.getLastFieldInExpanded()
            ) {
                pls.setCurrentFocus(field);
            } else {
                ls.setCurrentFocus(field);
            }
        } else if (ls != null) {
            ls.setCurrentFocus(field);
        }
	}

    @Override
    public boolean isKnownLS(int lsNumber, boolean checkLinkedPaging) {
        boolean rv = false;
        // With checkLinkedPaging false, a number that exists only as a linked paging screen is
        // reported as unknown.
        for (int i = 0 ; i < this.lsStack.size() ; i++) {
            ILogicalScreen ls = this.lsStack.elementAt(i);
            if (ls.getLSNumber() == lsNumber) {
                rv = true;
                break;
            }
            if (checkLinkedPaging && ls.containsLinkedPagingScreen()) {
                if (ls.getContainedLinkedPagingScreen().getLSNumber() == lsNumber) {
                    rv = true;
                    break;
                }
            }
        }
        return rv;
    }

    @Override
	public void setFieldOrder(Vector<IField> newFieldOrder) {
        // Keeps the fields that are absent from the new order, in their old relative order and
        // moved to the front, then appends the new order. For old [A, B, C] and new [C, D], A and
        // B stay at 0 and 1, C is dropped, the size is cut to 2, and appending gives [A, B, C, D].
        // Membership uses indexOf, so it follows equals.
        Vector<IField> oldOrder = fieldOrder;
        int oldNum = oldOrder.size();
        int oldOff = 0;
        for (int ct = 0; ct < oldNum; ct++) {
            Object field = oldOrder.elementAt(ct);
            if (newFieldOrder.indexOf(field) == -1) {
                if (ct != oldOff) {
                    oldOrder.setElementAt(oldOrder.elementAt(ct), oldOff);
                }
                oldOff++;
            }
        }
        oldOrder.setSize(oldOff);
        int newNum = newFieldOrder.size();
        for (int ct = 0; ct < newNum; ct++) {
            oldOrder.addElement(newFieldOrder.elementAt(ct));
        }
    }

    @Override
	public Vector<IField> getFieldOrder() {
        return fieldOrder;
    }

    /**
     * Gets the current help text for the function.
     * @return the help text.
     */
    @Override
	public String getHelpText() {
        return helpText;
    }

    /**
     * Determines whether the help text currently associated with the page
     * is valid.
     * @return true if the help text is valid.
     */
    @Override
	public boolean isHelpTextValid() {
        return helpTextValid;
    }

    /**
     * Sets the help text that is currently valid on the current page.
     * @param helpText the text to set.
     */
    @Override
	public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    /**
     * Marks the help text for the current page as valid or invalid.
     * @param set validity of the text.
     */
    @Override
	public void setHelpTextValid(boolean set) {
        helpTextValid = set;
    }

	@Override
	public IField getCurrentField() {
		return currentField;
	}

	@Override
	public int getCurrentFieldNumber() {
		return currentFieldNumber;
	}

	@Override
	public int getCurrentRecordNumber() {
		return currentRecordNumber;
	}

	@Override
	public int getFocusLSNumber() {
		return focusLSNumber;
	}

	@Override
	public void setFocusLSNumber(int focusLSNumber) {
		this.focusLSNumber = focusLSNumber;
	}

	@Override
	public Stack<ILogicalScreen> getLogicalScreens() {
		return this.lsStack;
	}

    @Override
    public boolean clearPagingFields(int lsNum, int start, int end, int recNum, IScreenEntityContainer scrCont) {
        boolean retVal = false; 
        // logicalScreen creates and pushes an empty screen when lsNum is unknown, so this call can
        // add a screen to the stack.
        ILogicalScreen ls = logicalScreen(lsNum);
        if (ls.isPaging()) {
            Iterator<IField> it = getFields().values().iterator();
            while (it.hasNext()) {
                IField field = it.next();
                // A start or end of 0 leaves that side of the field-number range open; for example
                // start 0 and end 12 match every field of the screen numbered up to 12.
                if (
                    (field.getLSNumber() == lsNum) 
                    && (start == 0 || field.getFieldNumber() >= start)
                    && (end == 0 || field.getFieldNumber() <= end)
                ) {
                    // we have to also remove the representations of the
                    // paging fields in the screen.
                    retVal = clearPagingFields(field, recNum, scrCont);
                    // Fields at an absolute line number are blanked and marked visited; the others
                    // keep their value and are only marked invalid.
                    if (field.isAbsoluteLineNumber()) {
                        field.setValue("");
                        field.setState(EFieldFormatState.VISITED);
                    } else {
                        field.setState(EFieldFormatState.INVALID);
                    }
                }
            }
        }
        return retVal;
    }

    private void removeScreenEntity(IScreenEntityContainer sec, IFieldFormatStateMachineItem fi) {
        // An id of "-1" is treated as having no screen entity to remove.
        if (   sec != null
            && fi != null 
            && fi.getId() != null
            && !fi.getId().equals("-1")
        ) {
            IVisitableScreenEntity se = fi.getScreenEntity();
            // Removes by object when the field's entity still carries the field's id, and
            // otherwise removes by id.
            if (se != null && se.getId().equals(fi.getId())) {
                sec.removeScreenEntity(se);
            } else {
                sec.removeScreenEntityId(fi.getId());
            }
        }
    }

    private boolean clearPagingFields(IField field, int recNum, IScreenEntityContainer scrCont)
    {
        Vector<IPagingField> pfs;
        boolean retVal = false;
        pfs = field.getPagingFields();
        if (!pfs.isEmpty()) {
            retVal = true;
            // Record 0 means every paging record of the field, so each screen entity is removed
            // before the list is cleared; a non-zero record removes only that record's entity and
            // entry.
            if (recNum == 0) {
                // We are clearing all paging fields for this field
                Iterator<IPagingField> it = pfs.iterator();
                while (it.hasNext()) {
                    removeScreenEntity(scrCont, it.next());
                }
                field.clearPagingFields();
            } else {
                // We are clearing a single paging field
                IField pf = field.getPagingField(recNum);
                removeScreenEntity(scrCont, pf);
                field.clearPagingField(recNum);
            }
        } else if (pfs != null && pfs.isEmpty() && recNum == 0) {
            // We are clearing all paging fields for this field, and there were none to clear
            retVal = true;
            field.clearPagingFields();
        }
        return retVal;
    }

    @Override
    public IField getFieldByWidgetId(String widgetId) {
        IField retVal = null;
        // We start with the top level
        // Locate the field in the map of fields
        Iterator<IField> it = this.fields.values().iterator();
        while (it.hasNext()) {
            IField f = it.next();
            String fieldId = f.getId();
            if (fieldId != null && fieldId.equals(widgetId)) {
                retVal = f;
                break;
            }
            // our working field does not match, maybe its paging fields will
            // This will return null if none found
            if (retVal == null)
                retVal = f.getPagingFieldByWidgetId(widgetId);
            if (retVal != null)
                break;
        }
        return retVal;
    }
    

    @Override
    public IRadioGroupDefinition getRadioGroup(int fldNumber) {
        return this.radioGroups.get(fldNumber);
    }

    @Override
    public void addRadioGroupDefinition(IRadioGroupDefinition rgd) {
        this.radioGroups.add(rgd);
    }

    @Override
    public RadioGroupDefinitions getRadioGroups() {
        return this.radioGroups;
    }

    @Override
    public void setRadioGroupDefinitions(RadioGroupDefinitions definitions) {
        this.radioGroups = definitions;
    }

    @Override
    public ILogicalScreen getLogicalScreenByTagID(int tagId) {
        ILogicalScreen lsItem = null;
        // Searches from the top, so the most recently pushed screen with that GUI object id wins.
        for (int li=this.lsStack.size()-1; li >= 0; li--) {
            if (this.lsStack.elementAt(li).getGUIObjectId() == tagId) {
                lsItem = this.lsStack.elementAt(li);
                break;
            }
        }
        return lsItem;
    }

    @Override
    public ILogicalScreen getLogicalScreenBindingForField(IField f) {
        ILogicalScreen ls = null;
        int objectId = f.getGUIObjectId();
        // Only positive ids are looked up, so a field with id -1 or 0 gives null.
        if (objectId > 0 && lsMap.containsKey(objectId)) {
            ls = lsMap.get(objectId);
        }
        return ls;
    }

    @Override
    public boolean isActive() {
        return !this.lsStack.isEmpty();
    }

    @Override
    public void bindFields(ILogicalScreen ls) {
        // Registers the screen only under a positive id that is not already mapped.
        if (ls.getGUIObjectId() > 0 && !lsMap.containsKey(ls.getGUIObjectId())) {
            lsMap.put(ls.getGUIObjectId(), ls);
        }
        int lsn = ls.getLSNumber();
        int lso = ls.getGUIObjectId();
        int ffn = ls.getFirstFieldNumber();
        int lfn = ls.getLastFieldInExpanded();
        
        for (IField f : this.fields.values()) {
            int fn = f.getFieldNumber();
            int flsn = f.getLSNumber();
            int fo = f.getGUIObjectId();
            // Only fields still unbound (GUI object id -1) that have this screen's number and lie
            // in its inclusive field range are tied to the screen; fields bound earlier keep their
            // id.
            if (fo == -1) {
                if (   lsn == flsn
                    && fn >= ffn
                    && fn <= lfn
                ) {
                    f.setGUIObjectId(lso);
                    
                    // Copy the properties from the main field to its paging fields.
                    for (IPagingField pf : f.getPagingFields()) {
                        // Each paging field receives a copy of the base field's properties at
                        // binding time.
                        pf.getProperties().copy(f.getProperties());
                    }
                }
            }
        }
    }


    @Override
    public ExtendedPropertyData getExtendedPropertyData() {
        // Not implemented in State Machine
        return null;
    }

    public List<EClientKernelProperties> getKnownProperties() {
        // Not implemented in State Machine
        return null;
    }

    public void setExtendedPropertyData(ExtendedPropertyData extendedPropertyData) {
        // Not implemented in State Machine
    }

    @Override
    public void setState(EFieldFormatState state) {
        // Not implemented in State Machine
    }

    @Override
    protected IPROIVProperties getDefaultProperties() {
        // Not implemented in State Machine
        return null;
    }
    
	@Override
    public boolean isFirstLS(ILogicalScreen ls)
    {
	    // Stack.search counts from 1 at the top, so a result equal to the size means the screen is
	    // at the bottom; with three screens the first one pushed gives 3. An absent screen gives
	    // -1, which never equals a size.
	    int ix = this.lsStack.search(ls);
	    return (ix == this.lsStack.size());
    }

    @Override
    public Vector<OverlappingFields> getOverlappingFields() {
        return this.overlappingFields;
    }

    @Override
    public void addOverlappingFields(OverlappingFields olf) {
        if (this.overlappingFields == null) {
            this.overlappingFields = new Vector<OverlappingFields>();
        }
        // Duplicates, judged by equals, are skipped.
        if (!this.overlappingFields.contains(olf)) {
            this.overlappingFields.add(olf);
        }
    }

    @Override
    public void clearOverlappingFields() {
        this.overlappingFields = null;
    }
}

/*
 * Turns the state machine's field and format items into abstract-model screen entities, with one
 * public create method for each widget kind. Each method makes a new concrete entity and fills it
 * through shared protected setters in layers: position and size first, then enable state,
 * visibility and colour, then font, text and widget-specific settings. Icons, paging icons,
 * buttons and expanders all pass through setIconProperties, which calls
 * setLabelledScreenEntityProperties and then setResponseItemProperties; there a label may be bound
 * to a ScreenMapTextSource that reads characters from the screen map at a translated position. The
 * class has no fields, so calls share no state, but later setters can overwrite values written by
 * earlier ones, so the order of calls inside each method matters.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.Button;
import com.jalleria.dradera.openclient.abstractmodel.Chart;
import com.jalleria.dradera.openclient.abstractmodel.Checkbox;
import com.jalleria.dradera.openclient.abstractmodel.Combobox;
import com.jalleria.dradera.openclient.abstractmodel.DisplayColorConverter;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.EmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.Expander;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.FontPropertyFactory;
import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFontAccessor;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingIcon;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityWithJsonOptionsProps;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.ITextTypeField;
import com.jalleria.dradera.openclient.abstractmodel.Icon;
import com.jalleria.dradera.openclient.abstractmodel.ListBox;
import com.jalleria.dradera.openclient.abstractmodel.PagingFieldLocation;
import com.jalleria.dradera.openclient.abstractmodel.PagingIcon;
import com.jalleria.dradera.openclient.abstractmodel.RadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.Slider;
import com.jalleria.dradera.openclient.abstractmodel.Spinner;
import com.jalleria.dradera.openclient.abstractmodel.StaticText;
import com.jalleria.dradera.openclient.abstractmodel.StringTextSource;
import com.jalleria.dradera.openclient.abstractmodel.TextField;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EPropTargetType;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.LabelPositionToFieldAlignmentConverter;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyToken;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.RadioButton;
import com.jalleria.dradera.openclient.hints.TextStyle;
import com.jalleria.dradera.openclient.hints.WidgetAttributeDecoder;

/**
 * Creates IScreenEntities based on the passed IFormatItems and IFields.
 */
public class ScreenEntityFactory { 

    /**
     * Create an IStaticText from an IFormatItem.
     * @param format the format item from which to construct the IStaticText.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @return the constructed IStaticText
     */
    public IStaticText createStaticText(IFormatItem format, ICharScreenMap screenMap) {
        // Location and enable settings go first because the text-source step below reads the
        // entity's row, column and width.
        StaticText st = new StaticText();
        
        setLocationProperties(st, format);
        setEnableableProperties(st, format);
        
        // The font is created before the text style and properties are applied because the raised
        // and inset flags are copied onto this same font object once their final values are known.
        FontPropertyFactory fpf = new FontPropertyFactory();
        st.setFont(fpf.getFontDetails(format));
        
        // ckp is reused as the lookup key for each optional property checked below; a setter runs
        // only when the properties hold that key, so a missing key leaves the value from the text
        // style or the default in place.
        EClientKernelProperties ckp = EClientKernelProperties.ePropScale; 

        // The text style supplies the first values for text box, inset and raised; with no text
        // style all three keep the StaticText defaults.
        TextStyle ts = format.getTextStyle();
        if(ts != null) {
            st.setTextBox(ts.isTextBox());
            st.setInset(ts.isInset());
            st.setRaised(ts.isRaised());
        }
        
        IPROIVProperties props = format.getProperties();
        // Scale to fit is changed on the font only when the scale property is present; otherwise
        // the value from getFontDetails stays.
        if(props.hasValue(ckp)) {
            st.getFont().setScaleToFit( props.isScale());
        }

        // An inset or raised property overrides the text style value set above, so a value present
        // in the properties always wins.
        ckp = EClientKernelProperties.ePropInset;
        if(props.hasValue(ckp)) {
            st.setInset(props.isInset());
        }

        ckp = EClientKernelProperties.ePropRaised;
        if(props.hasValue(ckp)) {
            st.setRaised(props.isRaised());
        }
        
        // These calls come after both the text style and the property overrides so the font
        // carries the final raised and inset values; moving them earlier could leave the font out
        // of step with the entity.
        st.getFont().setRaised(st.isRaised());
        st.getFont().setInset(st.isInset());
        
        ITextSource textSource;
        // A non-empty label becomes fixed text; a null label and an empty label both take the else
        // branch.
        String label = format.getLabel();
        if(label != null && label.length() > 0) {
            textSource = new StringTextSource(label);
        } else {
            textSource = new StringTextSource("");
            // The label is empty here, so the text may come from the screen map instead. An item
            // with no text style is treated as not being a text box.
            if(ts == null || !ts.isTextBox()) {
                // With no logical screen the translation point is taken as (0, 0). The map
                // position is the entity's row and column shifted by the translation point minus
                // one: for a point of (1, 1) and an item at row 5, column 10 the map is read at
                // row 5, column 10, while the (0, 0) fallback gives row 4, column 9.
                Point tp = (format.getLogicalScreen() == null) ? new Point(0,0) : format.getLogicalScreen().getTranslationPoint();
                int transRow = (tp.getY() - 1) + st.getRow();
                int transCol = (tp.getX() - 1) + st.getCol();
                // Take the text from the screen map when exact replacement is requested
                // or the replacement map has the format's area dirty.
                if(format.isExactReplacement() || mapDirtyInFormatRect(screenMap, format, transRow, transCol)) {
                    // The screen map source covers st.getWidth() characters from the translated
                    // position; when neither condition holds, the empty text source set above is
                    // kept.
                    textSource = new ScreenMapTextSource(screenMap, transRow , transCol, st.getWidth());
                }
            }
        }
        st.setTextSource(textSource);

        // Alignment is derived from the label position through the converter, not read from a
        // separate alignment value.
        st.setAlignment(LabelPositionToFieldAlignmentConverter.convert(format.getLabelPosition()));
        
        // The help keyword is copied only when the property is present; otherwise the entity keeps
        // its default.
        if(props.hasValue(EClientKernelProperties.ePropHelpKeyWord)) {
            st.setHelpKeyWord(format.getHelpKeyWord());
        }
        
        // Any linked field number above zero marks the text as both having an action and having a
        // linked field; zero or below leaves both false.
        st.setHasAction(format.getLinkedFieldNumber() > 0);
        st.setHasLinkedField(format.getLinkedFieldNumber() > 0);

        return st;
    }

    /**
     * Create an ITextField from an IField.
     * @param field the field from which to construct the ITextField.
     * @return the constructed ITextField
     */
    public ITextField createTextField(IField field) {
        // Builds a text field from a field. Full select is on whenever the text style is not
        // valid; when it is valid, full select is the reverse of its no-full-select flag.
        TextField tf = new TextField();
        
        setAutoCompleteableProperties(tf, field);
        setTextFontProperties(tf, field);
        
        // This replaces the field-length value written by setAutoCompleteableProperties, so it
        // must stay after that call.
        tf.setMaxInputLength(field.getMaxInputLength());
        tf.setText(field.getDisplayValue());
        tf.setHiddenText(field.isTextHidden());
        tf.setAlignment(field.getFieldAlignment());
        tf.setDisplayOnly(field.isDisplayOnly());
        tf.setNavigationField(field.isNavigationField());
        tf.setDateField(field.isDateField());
        // we set to full select unless the property is set
        tf.setFullSelect(( field.getTextStyle().isValid ? !field.getTextStyle().isNoFullSelect() : true));
        tf.setHelpKeyWord(field.getHelpKeyWord());
        // The widget attribute flags are decoded here, and for a text field only the vertical
        // scrollbar bit is used.
        WidgetAttributeDecoder wad = new WidgetAttributeDecoder(field.getWidgetAttributeFlags());
        tf.setVerticalScrollbarOn(wad.isVerticalScrollbar());
        // Auto complete follows the field's auto-exit setting, while the auto complete entry set
        // next is copied only when that property exists.
        tf.setAutoComplete(field.isAutoExit());
        setAutoCompleteEntryProperty(tf, field);
        // A paging location is attached only when the field is a paging field.
        setPagingLocation(field, tf);
        // A null right-click menu name becomes an empty string, as in the other field-based create
        // methods.
        tf.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        tf.setHasLinkedField(field.getLinkedFieldNumber() > 0);
        tf.setReverse(field.isReverse());

        return tf;
    }

    /**
     * Create a radiogroup from an IField and a IRadioGroupDefinition object
     * The definition object carries layout information around the individual buttons that the field
     * does not. The field carries actual button selections
     * @param field the field from which to get the button selection data
     * @param rgd the definition from which to get the layout data
     * @return the IRadioGroup
     */
    public IRadioGroup createRadioGroup(IField field, IRadioGroupDefinition rgd){
        // Common settings come from the field, while the group border, title, box, layout and
        // per-button data come from the definition.
        RadioGroup rg = new RadioGroup();
        setAutoCompleteableProperties(rg, field);
        setTextFontProperties(rg, field);
        
        rg.setBorderStyle(rgd.getRadioButtonGroupBorderStyle());
        
        rg.setTitle(rgd.getGroupTitle());
        
        rg.setGroupBoxed(rgd.isGroupBoxed());
        rg.setRowFirstLayout(rgd.isRowFirstLayout());
        rg.setButtonOnRight(rgd.isButtonOnRight());
        rg.setDisplayOnly(field.isDisplayOnly());
        
        // This font belongs to the group itself; each button below gets its font from a separate
        // getFontDetails call.
        FontPropertyFactory fpf = new FontPropertyFactory();

        FontProperty fp = fpf.getFontDetails(field);
        rg.setFont(fp);

        // Each definition button becomes one abstract-model radio button. A button is selected
        // when the field's value equals its return value exactly, case included, so no match
        // leaves every button unselected and duplicate return values select more than one.
        for (RadioButton button : rgd.getRadioButtons()) {
            boolean selected = field.getValue().equals(button.getReturnValue());
            // The button's own scale, bold, italic, strikeout, underline and font name override
            // this font after the button is built.
            fp = fpf.getFontDetails(field);
           
            // Each button is one cell wide and one cell high at the definition's line and column,
            // takes the group's tool tip and the default label position, and gets an empty string
            // as its last argument.
            com.jalleria.dradera.openclient.abstractmodel.RadioButton rb = new com.jalleria.dradera.openclient.abstractmodel.RadioButton( 
                button.getLineNumber(), 
                button.getColumnNumber(),
                1,
                1,
                button.getForeColor(), 
                button.getBackColor(),
                rg.getToolTip(),
                button.isEnabled(),
                button.isVisible(),

                fp,
                
                button.getRadioButtonLabel(),
                ELabelPosition.DEFAULT,
                button.getReturnValue(),
             
                selected,
                ""
            );

            rb.getFont().setScaleToFit(button.isScaleToFit());
            rb.getFont().setBold(button.isBold());
            rb.getFont().setItalic(button.isItalic());
            rb.getFont().setStrikeout(button.isStrikeout());
            rb.getFont().setUnderline(button.isUnderline());
            rb.getFont().setFontName(button.getFontName());
            
            rg.add(rb, field.getId());
        }
        
        // Help keyword, auto complete, right-click menu and paging location come from the field
        // once all buttons are added.
        rg.setHelpKeyWord(field.getHelpKeyWord());
        rg.setAutoComplete(field.isAutoExit());
        rg.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        setPagingLocation(field, rg);
        
        return rg;
    }
    
    /**
     * Create an IListBox from and IField
     * @param field the field from which to construct the IListBox
     * @return the constructed IListBox
     */
    public IListBox createListBox(IField field) {
        // Builds a list box whose model comes from the field when the field carries a list.
        ListBox lb = new ListBox();
        setAutoCompleteableProperties(lb, field);
        setTextFontProperties(lb, field);
        // Only a field implementing IFieldWithList supplies a model; for any other field the model
        // settings below go to the list box's own model.
        if(field instanceof IFieldWithList) {
            lb.setListModel(((IFieldWithList)field).getListModel());
        }
        
        // The model settings below must follow setListModel, because setting them first would
        // leave them on a model that is then replaced.
        IPROIVProperties props = field.getProperties();
        lb.getListModel().setResizeableColumns(props.isResizeableColumn());
        lb.getListModel().setSendHiddenColumn(props.getSendHiddenColumn());
        // we set to sort unless the property is set
        lb.getListModel().setSortOnColumnClick(( field.getTextStyle().isValid ? !field.getTextStyle().isNoSortOnColumnClick() : true));

        // Sorting on column click, set just above, is on unless the text style is valid and has
        // its no-sort flag set.
        lb.setRememberSettings(props.isRememberSettings());
        FontPropertyFactory fpf = new FontPropertyFactory();
        lb.setFont(fpf.getFontDetails(field));

        // Multi-select is read from the text style without the validity check used for sort on
        // column click.
        TextStyle tsd = field.getTextStyle();
        lb.getListModel().setMultiSelect(tsd.isMultiSelect());

        // The decoded flags control the model's automatic horizontal scrollbar and its sorted
        // order.
        WidgetAttributeDecoder wad = new WidgetAttributeDecoder(field.getWidgetAttributeFlags());

        lb.getListModel().setAutoHorizontalScrollbar(wad.isAutoHorizontalScrollbar());
        lb.getListModel().setSorted(wad.isSorted());
        lb.setDisplayOnly(field.isDisplayOnly());
        lb.setHelpKeyWord(field.getHelpKeyWord());
        // Maximum height and width come from the properties, not from the field's location data.
        lb.setMaxHeight(props.getMaxHeight());
        lb.setMaxWidth(props.getMaxWidth());
        lb.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        setPagingLocation(field, lb);
        
        return lb;
    }
    
    /**
     * Create an IIcon from an IField.
     * @param field the field from which to construct the IIcon.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @param translationPoint the translation point from the logical screen.
     * @return the constructed IIcon
     */
    public IIcon createIcon(IField field, ICharScreenMap screenMap, Point translationPoint) {
        // setIconProperties fills label, font, text source and action flags; the paging location
        // is added afterwards for paging fields.
        Icon icon = new Icon();
        setIconProperties(icon, field, screenMap, translationPoint);
        setPagingLocation(field, icon);
        return icon;
    }
    
    /**
     * Create an IPagingIcon from an IField.
     * @param field the field from which to construct the IPagingIcon.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @param translationPoint the translation point from the logical screen.
     * @return the constructed IPagingIcon
     */
    public IPagingIcon createPagingIcon(IField field, ICharScreenMap screenMap, Point translationPoint) {
        // Same as a plain icon, plus the navigation-field flag.
        PagingIcon icon = new PagingIcon();
        setIconProperties(icon, field, screenMap, translationPoint);
        icon.setNavigationField(field.isNavigationField());
        setPagingLocation(field, icon);
        return icon;
    }
    
    /**
     * Create an IIcon from an IFormatItem.
     * @param item the formatItem from which to construct the IIcon.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @return the constructed IIcon
     */
    public IIcon createIcon(IFormatItem item, ICharScreenMap screenMap) {
        Icon icon = new Icon();
        // The translation point is taken from the item's logical screen, so the item must have
        // one; format items get no paging location because that comes only from fields.
        setIconProperties(icon, item, screenMap, item.getLogicalScreen().getTranslationPoint());
        return icon;
    }
    
    /**
     * Create an IExpander from an IFormatItem.
     * @param item the formatItem from which to construct the IExpander.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @return the constructed IExpander
     */
    public IExpander createExpander(IFormatItem item, ICharScreenMap screenMap) {
        Expander exp = new Expander();
        // Expanders are filled exactly like icons before the optional JSON options are added.
        setIconProperties(exp, item, screenMap, item.getLogicalScreen().getTranslationPoint());
        
        // set Expander JSON properties            
        if( exp instanceof IScreenEntityWithJsonOptionsProps && item.supportsJSONProperties() ){
            // The item is cast only after it reports support, so any item whose
            // supportsJSONProperties returns true must implement ISupportsJsonOptionsProperties.
            exp.setJsonOptionsProperties(((ISupportsJsonOptionsProperties) item).getJSONProperties());
        }
        
        return exp;
    }
    
    /**
     * Create an ICombobox from an IField.
     * @param field the field from which to construct the ICombobox.
     * @return the constructed ICombobox
     */
    public ICombobox createCombobox(IField field) {
        // Builds a combobox whose model comes from the field when the field carries a list.
        Combobox cb = new Combobox();
        setAutoCompleteableProperties(cb, field);
        setTextFontProperties(cb, field);

        // Unlike the text field, which shows the display value, the combobox text is the field's
        // raw value.
        cb.setText(field.getValue());
        if(field instanceof IFieldWithList) {
            cb.setListModel(((IFieldWithList)field).getListModel());
        }
        WidgetAttributeDecoder wad = new WidgetAttributeDecoder(field.getWidgetAttributeFlags());
        // With the alternate-button-graphic flag set, the field's bitmap is used when it is
        // non-null and non-empty, and Combobox.ALTERNATE_BUTTON_GRAPHIC otherwise; without the
        // flag no button image is set here.
        if(wad.isAlternateButtonGraphic()) {
            cb.setButtonImage((field.getBitmapFileName() != null && !field.getBitmapFileName().equals(""))
                ? field.getBitmapFileName()
                : Combobox.ALTERNATE_BUTTON_GRAPHIC);
        }
        // Sorting is applied after the model is assigned so it lands on the field's model rather
        // than on the one being replaced.
        cb.getListModel().setSorted(wad.isSorted());
        cb.setAlignment(field.getFieldAlignment());
        cb.setHelpKeyWord(field.getHelpKeyWord());
        cb.setDisplayOnly(field.isDisplayOnly());
        cb.setDateField(field.isDateField());
        cb.setAutoComplete(field.isAutoExit());
        cb.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        cb.setReverse(field.isReverse());
        setAutoCompleteEntryProperty(cb, field);
        setPagingLocation(field, cb);

        return cb;
    }
    
    /**
     * Create an ICheckbox from and IField
     * @param field the field from which to construct the ICheckbox
     * @return the ICheckbox
     */
    public ICheckbox createCheckbox(IField field) {
        // Unlike the other field widgets, no font is set on the checkbox here.
        Checkbox cb = new Checkbox();
        
        setAutoCompleteableProperties(cb, field);
        
        // Only "Y" or "y" checks the box; any other value, the empty string included, leaves it
        // unchecked.
        cb.setChecked(field.getValue().equalsIgnoreCase("Y"));
        cb.setDisplayOnly(field.isDisplayOnly());
        cb.setHelpKeyWord(field.getHelpKeyWord());
        cb.setAutoComplete(field.isAutoExit());
        cb.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        setPagingLocation(field, cb);

        return cb;
    }
    
    /**
     * Create an IButton from and IField
     * @param field the field from which to construct the IButton
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @param translationPoint the translation point from the logical screen.
     * @return the IButton
     */
    public IButton createButton(IField field, ICharScreenMap screenMap, Point translationPoint) {
        // setIconProperties handles label, image and action flags; only label suppression and
        // paging are added here.
        Button btn = new Button();
        setIconProperties(btn, field, screenMap, translationPoint);
        btn.setDisplayOnly(field.isDisplayOnly());
        btn.setSuppressLabel(field.isSupressButtonLabel());
        setPagingLocation(field, btn);
        
        return btn;
    }
    
    /**
     * Create an IButton from an IFormatItem.
     * @param item the formatItem from which to construct the IButton.
     * @param screenMap the screen map upon which rule evaluations will be performed.
     * @return the constructed IButton
     */
    public IButton createButton(IFormatItem item, ICharScreenMap screenMap) {
        Button btn = new Button();
        setIconProperties(btn, item, screenMap, item.getLogicalScreen().getTranslationPoint());
        // Missing button flags mean the label is shown.
        btn.setSuppressLabel((item.getButtonFlags() == null) ? false : item.getButtonFlags().isSuppressLabel());
        return btn;
    }

    /**
     * Create an IEmbeddedObject from an IFormatItem.
     * @param formatItem the formatItem from which to construct the IEmbeddedObject.
     * @return the constructed IEmbeddedObject
     */
    public IEmbeddedObject createEmbeddedObject(IFormatItem formatItem) {
        // Builds an embedded object from a format item; its colours come from the display
        // attributes rather than from the properties.
        EmbeddedObject eo = new EmbeddedObject();
        
        setLocationProperties(eo, formatItem);
        eo.setForegroundColor(DisplayColorConverter.convert(formatItem.getDisplayAttributes().getForeground()));
        eo.setBackgroundColor(DisplayColorConverter.convert(formatItem.getDisplayAttributes().getBackground()));
        // A hidden item is both disabled and invisible; otherwise both flags are on.
        eo.setEnabled( ! formatItem.getDisplayAttributes().isHidden());
        eo.setVisible( ! formatItem.getDisplayAttributes().isHidden());
        eo.setTagNumber(formatItem.getTagNumber());
        eo.setProgID(formatItem.getProgId());
        eo.setControlFlags(formatItem.getControlFlags());
        
        // A value token is built only when both the extended property data and its token data are
        // present; otherwise the object has no value widget token.
        ExtendedPropertyData epd = formatItem.getExtendedPropertyData();
        if(epd != null ) {
            PropertyTokenData ptd = epd.getPropertyTokenData();
            if(ptd != null) {
        
                PropertySetValuePropertyToken token = new PropertySetValuePropertyToken(ptd);
                
                PropertySetValuePropertyTokens tokens = new PropertySetValuePropertyTokens();
                tokens.add(token);
        
                // The tag number is read back from eo, so setTagNumber must run before this line.
                eo.setValueWidgetToken(new PropertySetValueWidgetToken(eo.getTagNumber(), 0, tokens, EPropTargetType.THIRDPARTY, 0));
            }
        }
        
        // Size limits, help keyword and right-click menu come last and do not depend on the token.
        IPROIVProperties props = formatItem.getProperties();
        eo.setMaxHeight(props.getMaxHeight());
        eo.setMaxWidth(props.getMaxWidth());
        eo.setHelpKeyWord(formatItem.getHelpKeyWord());
        eo.setRightClickMenuName( ( formatItem.getRightClickMenuName() != null ? formatItem.getRightClickMenuName() : ""));
        
        return eo;
    }
    
    /**
     * Create an IChart from an IField.
     * @param field the field from which to construct the IChart.
     * @return the constructed IChart
     */
    public IChart createChart(IField field) {
        // Charts take all their settings from the shared list-based setup.
        Chart chart = new Chart();
        setupListBasedEntitySettings(chart, field);
        return chart;
    }
    
    /**
     * Shared setup for charts, spinners and sliders: location, enable state and input settings,
     * font, the field's list model when it has one, size limits, paging location, JSON options and
     * the right-click menu. It returns the same entity it was given.
     */
    private IListBox setupListBasedEntitySettings(IListBox ent, IField field) {
        setAutoCompleteableProperties(ent, field);
        setTextFontProperties(ent, field);
        // As with the list box, only an IFieldWithList field supplies a model.
        if(field instanceof IFieldWithList) {
            ent.setListModel(((IFieldWithList)field).getListModel());
        }
        IPROIVProperties props = field.getProperties();
        FontPropertyFactory fpf = new FontPropertyFactory();
        ent.setFont(fpf.getFontDetails(field));
        ent.setDisplayOnly(field.isDisplayOnly());
        ent.setHelpKeyWord(field.getHelpKeyWord());
        ent.setMaxHeight(props.getMaxHeight());
        ent.setMaxWidth(props.getMaxWidth());
        setPagingLocation(field, ent);
        // When the entity takes JSON options, the field is cast without a check, so a field given
        // to a JSON-capable entity must implement ISupportsJsonOptionsProperties.
        if( ent instanceof IScreenEntityWithJsonOptionsProps ){
            ((IScreenEntityWithJsonOptionsProps) ent).setJsonOptionsProperties(((ISupportsJsonOptionsProperties) field).getJSONProperties());
        }
        ent.setRightClickMenuName( ( field.getRightClickMenuName() != null ? field.getRightClickMenuName() : ""));
        return ent;
    }

    /**
     * Create an ISpinner from an IField.
     * @param field the field from which to construct the ISpinner.
     * @return the constructed ISpinner
     */
    public ISpinner createSpinner(IField field) {
        // Spinners use the same list-based setup as charts and sliders.
        Spinner spinner = new Spinner();
        setupListBasedEntitySettings(spinner, field);
        return spinner;
    }
    
    /**
     * Create an ISlider from an IField.
     * @param field the field from which to construct the ISlider.
     * @return the constructed ISlider
     */
    public ISlider createSlider(IField field) {
        // Sliders use the same list-based setup as charts and spinners.
        Slider slider = new Slider();
        setupListBasedEntitySettings(slider, field);
        return slider;
    }
    
    /**
     * Enabled and visible are always copied. Colours are copied only when the properties hold
     * them, so a missing colour keeps the entity's default.
     */
    protected void setEnableableProperties(IEnablableScreenEntity entity, IFieldFormatStateMachineItem item) {
        entity.setEnabled(item.isEnable());
        entity.setVisible(item.isVisible());
        if(item.getProperties().hasValue(EClientKernelProperties.ePropForeColor)) {
            entity.setForegroundColor(item.getProperties().getForeColor());
        }
        if(item.getProperties().hasValue(EClientKernelProperties.ePropBackColor)) {
            entity.setBackgroundColor(item.getProperties().getBackColor());
        }
        // The data-only flag applies only to paging fields.
        if(item instanceof IPagingField) {
            entity.setDataOnly(((IPagingField)item).isDataOnly());
        }
    }
    
    /**
     * Runs location before enable settings, then copies single click, must input, no change and a
     * maximum input length taken from the field length, which callers may replace.
     */
    protected void setAutoCompleteableProperties(IAutoCompletableScreenEntity entity, IField field) {

        setLocationProperties(entity, field);
        setEnableableProperties(entity, field);

        entity.setSingleClick(field.getProperties().isSingleClick());
        entity.setMaxInputLength(field.getFieldLength());
        entity.setMustInput(field.isMustInput());
        
        if (field instanceof IField) {
            entity.setNoChange(field.isNoChange());
        }
    }
    
    /**
     * The auto complete entry is copied only when the property exists, so otherwise the entity
     * keeps its default.
     */
    protected void setAutoCompleteEntryProperty(ITextTypeField entity, IField field) {
        if(field.getProperties().hasValue(EClientKernelProperties.ePropAutoCompleteEntry)) {
            entity.setAutoCompleteEntry(field.getProperties().getAutoCompleteEntry());
        }
    }
    
    /**
     * For format items, width comes from the item's length and height from its height; no actual
     * width is set.
     */
    protected void setLocationProperties(ILocatedScreenEntity entity, IFormatItem format) {
        entity.setRow(format.getLineNumber());
        entity.setCol(format.getColumnNumber());
        entity.setWidth(format.getLength());
        entity.setHeight(format.getHeight());
        entity.setToolTip(format.getToolTip());
        entity.setCSSClassName(format.getCSSClassName());			
        entity.setTemplateName(format.getTemplateName());
    }
    
    /**
     * For fields, width is the display length and the actual width is stored separately.
     */
    protected void setLocationProperties(ILocatedScreenEntity entity, IField field) {
        entity.setRow(field.getLineNumber());
        entity.setCol(field.getColumnNumber());
        entity.setWidth(field.getDisplayLength());
        entity.setHeight(field.getFieldHeight());
        entity.setActualWidth(field.getActualWidth());
        entity.setToolTip(field.getToolTip());
        entity.setCSSClassName(field.getCSSClassName());
        entity.setTemplateName(field.getTemplateName());
    }
    
    /**
     * A new factory is made for each call; the font comes only from the item's details.
     */
    protected void setTextFontProperties(IFontAccessor fontAccessor, IFieldFormatStateMachineItem item) {
        FontPropertyFactory fpf = new FontPropertyFactory();
        fontAccessor.setFont(fpf.getFontDetails(item));
    }
    
    /**
     * The label position starts as the field's own and is replaced by the alignment property when
     * that converts to something other than DEFAULT. If the conversion throws HintFactoryException
     * the field's position is used instead, with null becoming DEFAULT.
     */
    protected void setLabelledScreenEntityProperties(ILabelledScreenEntity entity, IField item, ICharScreenMap screenMap, Point translationPoint) {
        
        setLocationProperties(entity, item);
        setEnableableProperties(entity, item);

        entity.setLabelPosition(item.getLabelPosition());
        try {
            if(ELabelPosition.convert(item.getProperties().getAlignment()) != ELabelPosition.DEFAULT) {
                entity.setLabelPosition(ELabelPosition.convert(item.getProperties().getAlignment()));
            }
        } catch (HintFactoryException e) {
            // Fall back to the item's label position.
            entity.setLabelPosition((item.getLabelPosition() == null) ? ELabelPosition.DEFAULT : item.getLabelPosition());
        }
        
        // Fields supply their value here; the format-item variant always sets an empty value.
        entity.setValue(item.getValue());
        setResponseItemProperties(entity, item, screenMap, translationPoint);
        
    }
    
    /**
     * Same steps as the field variant, but the entity gets an empty value because a format item
     * supplies none.
     */
    protected void setLabelledScreenEntityProperties(ILabelledScreenEntity entity, IFormatItem format, ICharScreenMap screenMap, Point translationPoint) {
        
        setLocationProperties(entity, format);
        setEnableableProperties(entity, format);

        entity.setLabelPosition(format.getLabelPosition());
        try {
            if(ELabelPosition.convert(format.getProperties().getAlignment()) != ELabelPosition.DEFAULT) {
                entity.setLabelPosition(ELabelPosition.convert(format.getProperties().getAlignment()));
            }
        } catch (HintFactoryException e) {
            // Fall back to the format's label position.
            entity.setLabelPosition((format.getLabelPosition() == null) ? ELabelPosition.DEFAULT : format.getLabelPosition() );
        }
        
        entity.setValue("");
        setResponseItemProperties(entity, format, screenMap, translationPoint);
        
    }
    
    /**
     * Sets label, right-click menu, font and the text-box flag, then may bind the label text to
     * the screen map.
     */
    protected void setResponseItemProperties(ILabelledScreenEntity entity, IResponseStateMachineItem item, ICharScreenMap screenMap, Point translationPoint) {
        entity.setLabel( (item.getLabel() != null ? item.getLabel() : "")); 
        entity.setRightClickMenuName( ( item.getRightClickMenuName() != null ? item.getRightClickMenuName() : ""));
        FontPropertyFactory fpf = new FontPropertyFactory();
        entity.setFont(fpf.getFontDetails(item));
        TextStyle ts = item.getTextStyle();
        if(ts != null) {
            entity.setTextBox(ts.isTextBox());
        }
        // The screen map is used only for IField items without a variable icon label, and only
        // when both the screen map and the translation point are non-null; format items always
        // keep their label text.
        boolean useScreenMap = false;
        if(item instanceof IField) {
            useScreenMap = !((IField) item).isVariableIconLabel(); 
        }
        if(useScreenMap && screenMap != null && translationPoint != null) {
            // For a translation point with x 3 and y 2 and an entity at row 4, column 6, the map
            // is read from row 5, column 8, covering the entity's width.
            int transRow = (translationPoint.getY() - 1) + entity.getRow();
            int transCol = (translationPoint.getX() - 1) + entity.getCol();
            entity.setTextSource(new ScreenMapTextSource(screenMap, transRow, transCol, entity.getWidth()));
        }
    }
    
    /**
     * Fills a field-based icon: labelled-entity settings first, then image, display-only,
     * property-based graphics, action flags, help keyword, translation requests and no-change.
     */
    protected void setIconProperties(IIcon icon, IField field, ICharScreenMap screenMap, Point translationPoint) {
        setLabelledScreenEntityProperties(icon, field, screenMap, translationPoint);
        icon.setImageName(field.getBitmapFileName());
        icon.setDisplayOnly(field.isDisplayOnly());
        setIconProperties(icon, field.getProperties());
        // A response key other than 255, or a linked field number above zero, gives the icon an
        // action.
        icon.setHasAction((field.getResponseKey() != 255) || (field.getLinkedFieldNumber() > 0));
        // The BS and Del flags are set only when the icon has an action and the response key is
        // exactly 25 or 26, respectively.
        if (icon.hasAction() && field.getResponseKey()==25) {
            icon.setActionIsBS(true);
        }
        if (icon.hasAction() && field.getResponseKey()==26) {
            icon.setActionIsDel(true);
        }
        
        icon.setHelpKeyWord(field.getHelpKeyWord());
        
        // Pass through field's mnemonic translation request data.
        icon.setTranslationRequested(field.getTranslationRequested());
        icon.setTranslationRequestedMO(field.getTranslationRequestedMO());
        icon.setTranslationRequestedMP(field.getTranslationRequestedMP());
        
        // The no-change flag is set only on the field variant.
        icon.setNoChange(field.isNoChange());
    }
    
    /**
     * Format-based icons follow the same steps as field icons but are never display-only.
     */
    protected void setIconProperties(IIcon icon, IFormatItem format, ICharScreenMap screenMap, Point translationPoint) {
        setLabelledScreenEntityProperties(icon, format, screenMap, translationPoint);
        icon.setImageName(format.getBitmapFileName());
        icon.setDisplayOnly(false);
        setIconProperties(icon, format.getProperties());
        icon.setHasAction((format.getResponseKey() != 255) || (format.getLinkedFieldNumber() > 0));
        if (icon.hasAction() && format.getResponseKey()==25) {
            icon.setActionIsBS(true);
        }
        if (icon.hasAction() && format.getResponseKey()==26) {
            icon.setActionIsDel(true);
        }
        
        icon.setHelpKeyWord(format.getHelpKeyWord());
        
        // Pass through the format's mnemonic translation request data.
        icon.setTranslationRequested(format.getTranslationResquested());
        icon.setTranslationRequestedMO(format.getTranslationResquestedMO());
        icon.setTranslationRequestedMP(format.getTranslationResquestedMP());
    
        // Unlike setEnableableProperties, which copies colours only when present, these colours
        // and the scale flag are copied whether or not the properties hold a value, and because
        // they run last they win.
        IPROIVProperties props = format.getProperties();
        icon.setBackgroundColor(props.getBackColor());
        icon.setForegroundColor(props.getForeColor());
        icon.setScaled(props.isScale());
    }
    
    /**
     * Copies the property-driven graphics, captions, single-line, scale, link, component group and
     * drag-and-drop settings; both icon variants call it after the labelled-entity setup.
     */
    protected void setIconProperties(IIcon icon, IPROIVProperties props) {
        icon.setDisabledImageName(props.getDisabledGraphic());
        icon.setMouseOverImageName(props.getMouseOverGraphic());
        icon.setMousePressedImageName(props.getMousePressedGraphic());
        icon.setMouseOverLabel(props.getMouseOverCaption());
        icon.setMousePressedLabel(props.getMousePressedCaption());
        icon.setIsSingleLine(props.isSingleLine());
        icon.setScaled(props.isScale());
        icon.setHref(props.getHref());
        icon.setFloatingLabelMode(props.getFloatingLabelMode());
        icon.setComponentGroup(props.getComponentGroup());
        icon.setComponentGroupType(props.getComponentGroupType());
        icon.setDragEnabled(props.getDragEnabled());
        icon.setDropEnabled(props.getDropEnabled());
        icon.setDropItemLimit(props.getDropItemLimit());
        icon.setDragType(props.getDragType());
        icon.setDropTypeAllowed(props.getDropTypeAllowed());
        icon.setDragData(props.getDragData());
    }
    
    /**
     * Only paging fields get a location, built from their record number and field number; other
     * entities are left unchanged.
     */
    protected void setPagingLocation(IField field, ILocatedScreenEntity located) {
        if (field.isPagingField()) {
            located.setPagingFieldLocation(new PagingFieldLocation(field.getRecordNumber(), field.getFieldNumber()));
        }        
    }
    /**
     * Builds the format's rectangle from the translated row and column, each reduced by one, with
     * the format's length and height, so transRow 5, transCol 10, length 8 and height 1 give (4,
     * 9, 8, 1). Returns true at the first dirty rectangle that intersects it, and false when the
     * map has no dirty rectangles.
     */
    private  boolean mapDirtyInFormatRect(ICharScreenMap screenMap, ICellRect format, int transRow, int transCol){
        boolean retVal = false;
        CellRects dirtyRects = screenMap.getDirtyCellRects();
        ICellRect formatRect = new CellRect(transRow - 1, transCol - 1, format.getLength(), format.getHeight());
        
        // see if any dirty rect intersects the format rect
        for(CellRect rect : dirtyRects) {
            if (rect.intersects(formatRect)) {
                retVal = true;
                break;
            }
        }
        return retVal;
        
    }
    
}

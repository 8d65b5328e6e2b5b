/*
 * Applies one named client property value to a DRADERAProperties object and then reports the
 * change outward. A caller invokes one of the setValue methods. It records the property name and
 * value in fields and hands control to the property through accept(this), whose callback into one
 * of the visitor methods here does the write. Each visitor method reads the shared value field and
 * either stores that object as the new field value or calls update on the object already held.
 * Afterwards syncModel forwards the name and the possibly rewritten value to the controller or,
 * when there is none, marks the item state as visited.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Writes incoming values into a DRADERAProperties instance. Each visitor method follows the same
 * rule. If either the incoming value or the stored one is a default, the incoming object itself
 * replaces the stored reference. Otherwise the stored object is updated in place, and only when
 * the incoming value has the type that property expects; any other type is dropped without error.
 */
public class DRADERAPropertySetter implements IClientKernelPropertiesVisitor {

    /**
     * Target of every write; its fields are swapped by reference or changed in place, and its
     * controller and item state are consulted by syncModel.
     */
    private DRADERAProperties props;
    /**
     * The visitor methods take no arguments, so this field is their only input; colour methods may
     * reassign it before syncModel reads it.
     */
    private IDataValue propertyValue;
    /**
     * Kept after accept returns so that syncModel can hand the controller the same name that chose
     * the visitor method.
     */
    private EClientKernelProperties name;

    /**
     * props must be non-null, because syncModel and every visitor method dereference it without a
     * check.
     */
    protected DRADERAPropertySetter(DRADERAProperties props) {
        this.props=props;
    }

    /**
     * Runs after the visitor method, so the controller receives the value as that method left it,
     * such as a mapped colour or a boolean retag. With a controller present, the item state is
     * left alone. Without a controller, a non-null item state becomes VISITED. With neither,
     * nothing happens.
     */
    private void syncModel() {
        if (props.hasController()) {
            props.getController().setValue(name, propertyValue);
        } else if (props.getItemState()!=null) {
            props.getItemState().setState(EFieldFormatState.VISITED);                   
        }
    }
    
    /**
     * Returns the very instance passed to the constructor, so callers observe every later write
     * made through this setter.
     */
    public IPROIVProperties getProperties()  {
        return props;
    }

    /**
     * The setter serves as its own visitor, so property dispatch always lands back on this
     * instance and its shared fields.
     */
    @Override
    public IClientKernelPropertiesVisitor getPropertyVisitor() {
        return this;
    }

    /*
     * Stores the value, then lets the property dispatch back to the matching visitor method.
     */
    public void setValue(EClientKernelProperties property, IDataValue value) throws PropertyException {
        // Both fields must be set before accept, since the callback reads them. A value that is
        // not a PropertyValue at runtime makes a replace branch throw ClassCastException at its
        // cast.
        propertyValue = value;
        name = property;
        // If this throws PropertyException, syncModel below is skipped, yet both fields keep the
        // new name and value until the next call.
        name.accept(this);
        // Runs even when the visitor dropped the value for having the wrong type, so a controller
        // can receive a value that props never stored.
        syncModel();
    }
    
    /**
     * A fresh PropertyValue wraps the raw value. Any replace branch therefore stores this wrapper,
     * not the caller's IVisitablePropertyValueType object, which also satisfies the cast in each
     * visitor method.
     */
    public void setValue(EClientKernelProperties property, IVisitablePropertyValueType value) throws PropertyException {
        propertyValue = new PropertyValue(value);
        name = property;
        name.accept(this);
        syncModel();
    }

    /**
     * Example: stored non-default true, incoming non-default string "yes": isBoolean() is false,
     * so props keeps true while syncModel still forwards "yes".
     */
    @Override
    public void allowSelection() {
        // Because || short-circuits, props.allowSelection is only read when the incoming value is
        // not default. Otherwise that field must already hold an object, as must the field each
        // other method checks.
        if (propertyValue.isDefault() || props.allowSelection.isDefault()) {
            // The retag happens only on the replace path; the update path instead requires
            // isBoolean() to be true already.
            propertyValue.setAsBoolean();
            props.allowSelection = (PropertyValue) propertyValue;
        } 
        else {
            if (propertyValue.isBoolean())
                props.allowSelection.update(propertyValue.getBoolValue());
        }
    }

    /**
     * String property: the replace path stores the incoming object with no type test, so only the
     * update path filters by isString().
     */
    @Override
    public void applicationIcon() {
        if (propertyValue.isDefault() || props.applicationIcon.isDefault()) {
            props.applicationIcon = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.applicationIcon.update(propertyValue.getStringValue());
        }     
    }
    
    /**
     * Example: stored non-default "Main", incoming non-default "Orders": update("Orders") changes
     * the stored object itself, so every holder of that reference sees the new title.
     */
    @Override
    public void applicationTitle() {
        if (propertyValue.isDefault() || props.applicationTitle.isDefault()) {
            props.applicationTitle = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.applicationTitle.update(propertyValue.getStringValue());
        }     
    }
    
    /**
     * Numeric property: the update path stores getIntValue(); a non-default value that is not
     * numeric leaves the stored number as it was.
     */
    @Override
    public void autoCompleteEntry() {
        if (propertyValue.isDefault() || props.autoCompleteEntry.isDefault()) {
            props.autoCompleteEntry = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.autoCompleteEntry.update(propertyValue.getIntValue());
        }     
    }
    
    /**
     * After a replace, the stored object is the same instance held in propertyValue. A later
     * in-place update on this property therefore changes the object an earlier caller passed in.
     */
    @Override
    public void clientIPAddress() {
        if (propertyValue.isDefault() || props.clientIPAddress.isDefault()) {
            props.clientIPAddress = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.clientIPAddress.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Example: stored default, incoming non-default "PC1": the replace path runs because the
     * stored side is default, and "PC1" becomes the stored object.
     */
    @Override
    public void clientMachineName() {
        if (propertyValue.isDefault() || props.clientMachineName.isDefault()) {
            props.clientMachineName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.clientMachineName.update(propertyValue.getStringValue());
        }     
    }

    /**
     * A non-default incoming value replaces the stored object only while the stored one is still
     * default; after that, it can only change its text.
     */
    @Override
    public void clientUserAgent() {
        if (propertyValue.isDefault() || props.clientUserAgent.isDefault()) {
            props.clientUserAgent = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.clientUserAgent.update(propertyValue.getStringValue());
        }     
    }
    
    /**
     * Example: stored non-default "ann", incoming default value: the replace path runs, so the
     * default object supplants "ann" rather than being ignored.
     */
    @Override
    public void clientUserName() {
        if (propertyValue.isDefault() || props.clientUserName.isDefault()) {
            props.clientUserName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.clientUserName.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Non-string non-default input, such as a number, changes nothing here but is still passed on
     * by syncModel.
     */
    @Override
    public void clientVersion() {
        if (propertyValue.isDefault() || props.clientVersion.isDefault()) {
            props.clientVersion = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.clientVersion.update(propertyValue.getStringValue());
        }     
    }

    /**
     * The update call passes a plain String, so the stored object stays the same instance and only
     * its content changes.
     */
    @Override
    public void columnHeader() {
        if (propertyValue.isDefault() || props.columnHeader.isDefault()) {
            props.columnHeader = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.columnHeader.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Boolean property: a default incoming value is retagged before storage, so the stored object
     * answers isBoolean() from then on, as far as setAsBoolean guarantees.
     */
    @Override
    public void confirmOnDelete() {
        if (propertyValue.isDefault() || props.confirmOnDelete.isDefault()) {
            propertyValue.setAsBoolean();
            props.confirmOnDelete = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.confirmOnDelete.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Example: stored non-default 3, incoming non-default 7: isNumeric() holds, so update(7)
     * leaves the stored object in place holding 7.
     */
    @Override
    public void curPagingSequence() {
        if (propertyValue.isDefault() || props.curPagingSequence.isDefault()) {
            props.curPagingSequence = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.curPagingSequence.update(propertyValue.getIntValue());
        }     
    }

    /**
     * Same string rule as the other graphics: the replace path applies no type test, while the
     * update path requires isString().
     */
    @Override
    public void cursorGraphic() {
        if (propertyValue.isDefault() || props.cursorGraphic.isDefault()) {
            props.cursorGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.cursorGraphic.update(propertyValue.getStringValue());
        }     
    }

    /**
     * The retag mutates the incoming object itself, so syncModel forwards the retagged value, not
     * the original form.
     */
    @Override
    public void defaultEscapeHotspot() {
        if (propertyValue.isDefault() || props.defaultEscapeHotspot.isDefault()) {
            propertyValue.setAsBoolean();
            props.defaultEscapeHotspot = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.defaultEscapeHotspot.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Example: stored default, incoming non-default string "true": setAsBoolean() runs and the
     * retagged object is stored; only the update path would have dropped it.
     */
    @Override
    public void defaultHotspot() {
        if (propertyValue.isDefault() || props.defaultHotspot.isDefault()) {
            propertyValue.setAsBoolean();
            props.defaultHotspot = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.defaultHotspot.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * A non-boolean non-default value arriving after a stored non-default leaves the stored flag
     * untouched.
     */
    @Override
    public void disableInterrupt() {
        if (propertyValue.isDefault() || props.disableInterrupt.isDefault()) {
            propertyValue.setAsBoolean();
            props.disableInterrupt = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.disableInterrupt.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Shares the string pattern; the stored reference changes only on the replace path.
     */
    @Override
    public void disabledGraphic() {
        if (propertyValue.isDefault() || props.disabledGraphic.isDefault()) {
            props.disabledGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.disabledGraphic.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Numeric: the update path reads getIntValue(), so only integer content reaches the stored
     * object.
     */
    @Override
    public void displayType() {
        if (propertyValue.isDefault() || props.displayType.isDefault()) {
            props.displayType = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.displayType.update(propertyValue.getIntValue());
        }
    }

    /**
     * Example: stored non-default 10, incoming string "x": isNumeric() fails and 10 stays stored.
     */
    @Override
    public void endPagingSequence() {
        if (propertyValue.isDefault() || props.endPagingSequence.isDefault()) {
            props.endPagingSequence = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.endPagingSequence.update(propertyValue.getIntValue());
        }   
    }

    /**
     * Example: incoming string "DEFAULT" is replaced by a new PropertyValue wrapping
     * ColourMapping.get("even color default"). equals is case-sensitive, so "default" is not
     * mapped.
     */
    @Override
    public void evenColor() {
        // Reassigning the field, not a local, means syncModel later forwards the mapped colour
        // instead of the string.
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("even color default"));
        }
        
        if (propertyValue.isDefault() || props.evenColor.isDefault()) {
            props.evenColor = (PropertyValue) propertyValue;
        }
        else {
            // Unlike the string, numeric and boolean methods, this in-place path calls update with
            // getColourValue() and no type test, so every non-default value reaches it.
            props.evenColor.update(propertyValue.getColourValue());
        }                
    }

    /**
     * Numeric property; any non-numeric, non-default value is skipped on the update path without
     * an error.
     */
    @Override
    public void height() {
        if (propertyValue.isDefault() || props.height.isDefault()) {
            props.height = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.height.update(propertyValue.getIntValue());
        }       
    }

    /**
     * Example: stored non-default "intro", incoming non-default "setup": the string is copied in
     * through update, and the reference is kept.
     */
    @Override
    public void helpKeyWord() {
        if (propertyValue.isDefault() || props.helpKeyWord.isDefault()) {
            props.helpKeyWord = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.helpKeyWord.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Mapped key "highlight color default"; each "DEFAULT" builds a new PropertyValue, so no two
     * properties share the mapped object.
     */
    @Override
    public void highlightColor() {
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("highlight color default"));
        }
        // Runs on the mapped object when mapping happened, so its isDefault() result decides which
        // path applies.
        if (propertyValue.isDefault() || props.highlightColor.isDefault()) {
            props.highlightColor = (PropertyValue) propertyValue;
        }
        else {
            props.highlightColor.update(propertyValue.getColourValue());
        }
    }

    /**
     * The update path stores getIntValue(); the replace path stores the incoming object whatever
     * its kind.
     */
    @Override
    public void highlightRecord() {
        if (propertyValue.isDefault() || props.highlightRecord.isDefault()) {
            props.highlightRecord = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.highlightRecord.update(propertyValue.getIntValue());
        }   
    }

    /**
     * Boolean: a default object stored here is retagged first, and later non-boolean inputs on the
     * update path are ignored.
     */
    @Override
    public void horizontalScroll() {
        if (propertyValue.isDefault() || props.horizontalScroll.isDefault()) {
            propertyValue.setAsBoolean();
            props.horizontalScroll = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.horizontalScroll.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Stored as a string despite the name: a numeric non-default value arriving after a
     * non-default is dropped on the update path.
     */
    @Override
    public void labelX() {
        if (propertyValue.isDefault() || props.labelX.isDefault()) {
            props.labelX = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.labelX.update(propertyValue.getStringValue());
        }       
    }

    /**
     * Same string handling as labelX; the two properties are held and updated independently.
     */
    @Override
    public void labelY() {
        if (propertyValue.isDefault() || props.labelY.isDefault()) {
            props.labelY = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.labelY.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Example: stored non-default false, incoming non-default true: update(true) sets the flag on
     * the existing object.
     */
    @Override
    public void lastRecordFound() {
        if (propertyValue.isDefault() || props.lastRecordFound.isDefault()) {
            propertyValue.setAsBoolean();
            props.lastRecordFound = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.lastRecordFound.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric: example, stored non-default 5, incoming non-default 12: update(12) keeps the stored
     * object and sets 12.
     */
    @Override
    public void left() {
        if (propertyValue.isDefault() || props.left.isDefault()) {
            props.left = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.left.update(propertyValue.getIntValue());
        } 
    }

    /**
     * A default incoming value always replaces, discarding any margin held in the stored object.
     */
    @Override
    public void margin() {
        if (propertyValue.isDefault() || props.margin.isDefault()) {
            props.margin = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.margin.update(propertyValue.getIntValue());
        }   
    }

    /**
     * The caption text is copied through update only when the value is a string; otherwise the
     * stored text stays.
     */
    @Override
    public void mouseOverCaption() {
        if (propertyValue.isDefault() || props.mouseOverCaption.isDefault()) {
            props.mouseOverCaption = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mouseOverCaption.update(propertyValue.getStringValue());
        }   
    }

    /**
     * The string rule is shared with the other mouse-over properties, each kept in its own props
     * field.
     */
    @Override
    public void mouseOverCursorGraphic() {
        if (propertyValue.isDefault() || props.mouseOverCursorGraphic.isDefault()) {
            props.mouseOverCursorGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mouseOverCursorGraphic.update(propertyValue.getStringValue());
        }
    }

    /**
     * Replace path stores the incoming object as is; the update path filters with isString().
     */
    @Override
    public void mouseOverGraphic() {
        if (propertyValue.isDefault() || props.mouseOverGraphic.isDefault()) {
            props.mouseOverGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mouseOverGraphic.update(propertyValue.getStringValue());
        }
    }

    /**
     * Example: stored default, incoming non-default "hover": the stored side is default, so the
     * incoming object is stored as the new style.
     */
    @Override
    public void mouseOverStyle() {
        if (propertyValue.isDefault() || props.mouseOverStyle.isDefault()) {
            props.mouseOverStyle = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mouseOverStyle.update(propertyValue.getStringValue());
        }
    }

    /**
     * Example: stored non-default "Go", incoming non-default 1: isString() fails and "Go" remains.
     */
    @Override
    public void mousePressedCaption() {
        if (propertyValue.isDefault() || props.mousePressedCaption.isDefault()) {
            props.mousePressedCaption = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mousePressedCaption.update(propertyValue.getStringValue());
        }
    }

    /**
     * After replacement, this field aliases the incoming object, so a later update changes that
     * object.
     */
    @Override
    public void mousePressedCursorGraphic() {
        if (propertyValue.isDefault() || props.mousePressedCursorGraphic.isDefault()) {
            props.mousePressedCursorGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mousePressedCursorGraphic.update(propertyValue.getStringValue());
        }
    }

    /**
     * Same string rule; nothing is thrown for a value of the wrong type.
     */
    @Override
    public void mousePressedGraphic() {
        if (propertyValue.isDefault() || props.mousePressedGraphic.isDefault()) {
            props.mousePressedGraphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mousePressedGraphic.update(propertyValue.getStringValue());
        }
    }

    /**
     * Only update changes content in place; the replace path is the only way the stored reference
     * changes.
     */
    @Override
    public void mousePressedStyle() {
        if (propertyValue.isDefault() || props.mousePressedStyle.isDefault()) {
            props.mousePressedStyle = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.mousePressedStyle.update(propertyValue.getStringValue());
        }
    }

    /**
     * Boolean: the retag on the replace path makes a later update path accept boolean input only.
     */
    @Override
    public void multiSelection() {
        if (propertyValue.isDefault() || props.multiSelection.isDefault()) {
            propertyValue.setAsBoolean();
            props.multiSelection = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.multiSelection.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Example: stored non-default true, incoming default: the replace path runs, the incoming
     * value is retagged, and it becomes the stored flag.
     */
    @Override
    public void noFullSelect() {
        if (propertyValue.isDefault() || props.noFullSelect.isDefault()) {
            propertyValue.setAsBoolean();
            props.noFullSelect = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.noFullSelect.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * A non-boolean non-default update is silently dropped, yet syncModel still forwards it.
     */
    @Override
    public void noNavigationField() {
        if (propertyValue.isDefault() || props.noNavigationField.isDefault()) {
            propertyValue.setAsBoolean();
            props.noNavigationField = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.noNavigationField.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * The retag runs before the assignment, so the stored object is already boolean-tagged when
     * first visible in props.
     */
    @Override
    public void noSortOnColumnClick() {
        if (propertyValue.isDefault() || props.noSortOnColumnClick.isDefault()) {
            propertyValue.setAsBoolean();
            props.noSortOnColumnClick = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.noSortOnColumnClick.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Mapped key "odd color default", separate from the one evenColor uses, so the two row colours
     * get distinct defaults.
     */
    @Override
    public void oddColor() {
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("odd color default"));
        }
        if (propertyValue.isDefault() || props.oddColor.isDefault()) {
            props.oddColor = (PropertyValue) propertyValue;
        }
        else {
            // As in the other colour methods, getColourValue() is passed with no type test before
            // update.
            props.oddColor.update(propertyValue.getColourValue());
        }                
    }

    /**
     * Numeric; the update path accepts only values for which isNumeric() holds.
     */
    @Override
    public void oddEvenType() {
        if (propertyValue.isDefault() || props.oddEvenType.isDefault()) {
            props.oddEvenType = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.oddEvenType.update(propertyValue.getIntValue());
        }           
    }

    /**
     * Example: stored default, incoming non-default false: the incoming value is retagged and
     * stored.
     */
    @Override
    public void persistence() {
        if (propertyValue.isDefault() || props.persistence.isDefault()) {
            propertyValue.setAsBoolean();
            props.persistence = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.persistence.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric; the stored reference changes only when either side is default.
     */
    @Override
    public void projection() {
        if (propertyValue.isDefault() || props.projection.isDefault()) {
            props.projection = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.projection.update(propertyValue.getIntValue());
        } 
    }

    /**
     * Example: stored non-default 40, incoming non-default 41: update(41) writes into the existing
     * object.
     */
    @Override
    public void recordCount() {
        if (propertyValue.isDefault() || props.recordCount.isDefault()) {
            props.recordCount = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.recordCount.update(propertyValue.getIntValue());
        }  
    }

    /**
     * Boolean; the replace path's retag and the update path's isBoolean() test together keep this
     * field boolean-valued on both paths.
     */
    @Override
    public void rememberSettings() {
        if (propertyValue.isDefault() || props.rememberSettings.isDefault()) {
            propertyValue.setAsBoolean();
            props.rememberSettings = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.rememberSettings.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * String; example: stored non-default "OK", incoming non-default "CANCEL": update copies
     * "CANCEL" in.
     */
    @Override
    public void replyString() {
        if (propertyValue.isDefault() || props.replyString.isDefault()) {
            props.replyString = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.replyString.update(propertyValue.getStringValue());
        }       
    }

    /**
     * Boolean, with the same retag-then-store rule on the replace path.
     */
    @Override
    public void resizeableColumn() {
        if (propertyValue.isDefault() || props.resizeableColumn.isDefault()) {
            propertyValue.setAsBoolean();
            props.resizeableColumn = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.resizeableColumn.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * String; a non-string value on the update path leaves the menu name unchanged.
     */
    @Override
    public void rightClickMenuName() {
        if (propertyValue.isDefault() || props.rightClickMenuName.isDefault()) {
            props.rightClickMenuName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.rightClickMenuName.update(propertyValue.getStringValue());
        }     
    }

    /**
     * String; a class name arriving as a number is dropped unless either side is default.
     */
    @Override
    public void cssClassName() {
        if (propertyValue.isDefault() || props.cssClassName.isDefault()) {
            props.cssClassName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.cssClassName.update(propertyValue.getStringValue());
        }     
    }


    /**
     * Boolean; note this field is separate from rightClickMenuName, which holds a string.
     */
    @Override
    public void rightClickMenus() {
        if (propertyValue.isDefault() || props.rightClickMenus.isDefault()) {
            propertyValue.setAsBoolean();
            props.rightClickMenus = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.rightClickMenus.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; example: stored non-default true, incoming non-default "no": not boolean, so true
     * stays.
     */
    @Override
    public void scaleWallpaper() {
        if (propertyValue.isDefault() || props.scaleWallpaper.isDefault()) {
            propertyValue.setAsBoolean();
            props.scaleWallpaper = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.scaleWallpaper.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric; unlike horizontalScroll, which is boolean, this field takes integers through
     * update.
     */
    @Override
    public void scroll() {
        if (propertyValue.isDefault() || props.scroll.isDefault()) {
            props.scroll = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.scroll.update(propertyValue.getIntValue());
        }      
    }

    /**
     * Boolean; a default incoming value is retagged even if the stored one is not default.
     */
    @Override
    public void selFirstRow() {
        if (propertyValue.isDefault() || props.selFirstRow.isDefault()) {
            propertyValue.setAsBoolean();
            props.selFirstRow = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.selFirstRow.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean, held separately from bold; each is written only by its own method.
     */
    @Override
    public void shapeBold() {
        if (propertyValue.isDefault() || props.shapeBold.isDefault()) {
            propertyValue.setAsBoolean();
            props.shapeBold = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.shapeBold.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric, separate from shapeStyleClient; the update path stores getIntValue().
     */
    @Override
    public void shapeStyle() {
        if (propertyValue.isDefault() || props.shapeStyle.isDefault()) {
            props.shapeStyle = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.shapeStyle.update(propertyValue.getIntValue());
        }      
    }

    /**
     * Boolean; example: stored default, incoming non-default true: the replace path runs and the
     * retagged object is stored.
     */
    @Override
    public void singleClick() {
        if (propertyValue.isDefault() || props.singleClick.isDefault()) {
            propertyValue.setAsBoolean();
            props.singleClick = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.singleClick.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; non-boolean non-default updates are ignored.
     */
    @Override
    public void singleLine() {
        if (propertyValue.isDefault() || props.singleLine.isDefault()) {
            propertyValue.setAsBoolean();
            props.singleLine = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.singleLine.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; the same retag and filter rules as the other flags.
     */
    @Override
    public void smoothModeSwitch() {
        if (propertyValue.isDefault() || props.smoothModeSwitch.isDefault()) {
            propertyValue.setAsBoolean();
            props.smoothModeSwitch = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.smoothModeSwitch.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; example: stored non-default false, incoming non-default true: update(true) sets the
     * flag.
     */
    @Override
    public void startInNavigation() {
        if (propertyValue.isDefault() || props.startInNavigation.isDefault()) {
            propertyValue.setAsBoolean();
            props.startInNavigation = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.startInNavigation.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric; one of three paging-sequence fields with the same integer rule as curPagingSequence
     * and endPagingSequence.
     */
    @Override
    public void startPagingSequence() {
        if (propertyValue.isDefault() || props.startPagingSequence.isDefault()) {
            props.startPagingSequence = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.startPagingSequence.update(propertyValue.getIntValue());
        }  
    }

    /**
     * String; example: stored non-default "flat", incoming non-default "raised": copied in through
     * update.
     */
    @Override
    public void style() {
        if (propertyValue.isDefault() || props.style.isDefault()) {
            props.style = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.style.update(propertyValue.getStringValue());
        }      
    }

    /**
     * Boolean; a default incoming value always takes the place of the stored object.
     */
    @Override
    public void tabNavigation() {
        if (propertyValue.isDefault() || props.tabNavigation.isDefault()) {
            propertyValue.setAsBoolean();
            props.tabNavigation = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.tabNavigation.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; the retag applies only when the replace path is chosen.
     */
    @Override
    public void textBox() {
        if (propertyValue.isDefault() || props.textBox.isDefault()) {
            propertyValue.setAsBoolean();
            props.textBox = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.textBox.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * String; example: stored default, incoming non-default "Save": the incoming object becomes
     * the stored tooltip.
     */
    @Override
    public void toolTip() {
        if (propertyValue.isDefault() || props.toolTip.isDefault()) {
            props.toolTip = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.toolTip.update(propertyValue.getStringValue());
        } 
    }

    /**
     * Numeric; example: stored non-default 0, incoming non-default 25: update(25).
     */
    @Override
    public void top() {
        if (propertyValue.isDefault() || props.top.isDefault()) {
            props.top = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.top.update(propertyValue.getIntValue());
        }     
    }

    /**
     * Numeric; non-numeric input is ignored on the update path.
     */
    @Override
    public void userAction() {
        if (propertyValue.isDefault() || props.userAction.isDefault()) {
            props.userAction = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.userAction.update(propertyValue.getIntValue());
        }   
    }

    /**
     * Boolean; example: stored non-default true, incoming non-default false: update(false) keeps
     * the same object.
     */
    @Override
    public void visible() {
        if (propertyValue.isDefault() || props.visible.isDefault()) {
            propertyValue.setAsBoolean();
            props.visible = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.visible.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * The method is named wallPaper but the field it writes is props.wallpaper; the string rule
     * applies.
     */
    @Override
    public void wallPaper() {
        if (propertyValue.isDefault() || props.wallpaper.isDefault()) {
            props.wallpaper = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.wallpaper.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Numeric; like height, the integer comes from getIntValue() only on the update path.
     */
    @Override
    public void width() {
        if (propertyValue.isDefault() || props.width.isDefault()) {
            props.width = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.width.update(propertyValue.getIntValue());
        }    
    }

    /**
     * Numeric; shares its rule with headingAlignment, but the two fields are separate.
     */
    @Override
    public void alignment() {
        if (propertyValue.isDefault() || props.alignment.isDefault()) {
            props.alignment = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.alignment.update(propertyValue.getIntValue());
        } 
    }

    /**
     * Mapped key "background color default", the same key headingBackColor uses.
     */
    @Override
    public void backColor() {
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("background color default"));
        }
        if (propertyValue.isDefault() || props.backColor.isDefault()) {
            props.backColor = (PropertyValue) propertyValue;
        }
        else {
            // No type test precedes this update, unlike the non-colour properties.
            props.backColor.update(propertyValue.getColourValue());
        }
    }

    /**
     * Boolean, independent of shapeBold and headingBold.
     */
    @Override
    public void bold() {
        if (propertyValue.isDefault() || props.bold.isDefault()) {
            propertyValue.setAsBoolean();
            props.bold = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.bold.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * String; example: stored non-default "Name", incoming non-default "Title": copied in through
     * update.
     */
    @Override
    public void caption() {
        if (propertyValue.isDefault() || props.caption.isDefault()) {
            props.caption = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.caption.update(propertyValue.getStringValue());
        }   
    }

    /**
     * Boolean; example: stored default, incoming non-default false: the value is retagged and
     * stored.
     */
    @Override
    public void enable() {
        if (propertyValue.isDefault() || props.enable.isDefault()) {
            propertyValue.setAsBoolean();
            props.enable = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.enable.update(propertyValue.getBoolValue());
        }
    }

    /**
     * String; separate from headingFontName.
     */
    @Override
    public void fontName() {
        if (propertyValue.isDefault() || props.fontName.isDefault()) {
            props.fontName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.fontName.update(propertyValue.getStringValue());
        }     
    }

    /**
     * Mapped key "fore color default", shared with headingForeColor.
     */
    @Override
    public void foreColor() {
        // Only the exact string "DEFAULT" is mapped; any other string continues unchanged to the
        // replace-or-update decision.
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("fore color default"));
        }
        if (propertyValue.isDefault() || props.foreColor.isDefault()) {
            props.foreColor = (PropertyValue) propertyValue;
        }
        else {
            props.foreColor.update(propertyValue.getColourValue());
        }      
    }

    /**
     * String; the replace path stores the incoming object whatever its kind.
     */
    @Override
    public void graphic() {
        if (propertyValue.isDefault() || props.graphic.isDefault()) {
            props.graphic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.graphic.update(propertyValue.getStringValue());
        }      
    }

    /**
     * Boolean; the replace path retags before storing.
     */
    @Override
    public void inset() {
        if (propertyValue.isDefault() || props.inset.isDefault()) {
            propertyValue.setAsBoolean();
            props.inset = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.inset.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; non-boolean non-default input is dropped.
     */
    @Override
    public void italic() {
        if (propertyValue.isDefault() || props.italic.isDefault()) {
            propertyValue.setAsBoolean();
            props.italic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.italic.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; same rule as inset.
     */
    @Override
    public void raised() {
        if (propertyValue.isDefault() || props.raised.isDefault()) {
            propertyValue.setAsBoolean();
            props.raised = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.raised.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; distinct from scaleWallpaper.
     */
    @Override
    public void scale() {
        if (propertyValue.isDefault() || props.scale.isDefault()) {
            propertyValue.setAsBoolean();
            props.scale = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.scale.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Numeric; distinct from shapeStyle, and both use getIntValue() on the update path.
     */
    @Override
    public void shapeStyleClient() {
        if (propertyValue.isDefault() || props.shapeStyleClient.isDefault()) {
            props.shapeStyleClient = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.shapeStyleClient.update(propertyValue.getIntValue());
        }     
    }

    /**
     * Boolean; separate from headingStrikeout.
     */
    @Override
    public void strikeout() {
        if (propertyValue.isDefault() || props.strikeout.isDefault()) {
            propertyValue.setAsBoolean();
            props.strikeout = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.strikeout.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * Boolean; separate from headingUnderline.
     */
    @Override
    public void underline() {
        if (propertyValue.isDefault() || props.underline.isDefault()) {
            propertyValue.setAsBoolean();
            props.underline = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.underline.update(propertyValue.getBoolValue());
        } 
    }
    
    /**
     * Boolean; this field and noSortOnColumnClick are written independently, so nothing here keeps
     * them consistent.
     */
    @Override
    public void allowSortOnColumnClick() {
        if (propertyValue.isDefault() || props.allowSortOnColumnClick.isDefault()) {
            propertyValue.setAsBoolean();
            props.allowSortOnColumnClick = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.allowSortOnColumnClick.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void autoResizeDebugMode() {
        if (propertyValue.isDefault() || props.autoResizeDebugMode.isDefault()) {
            propertyValue.setAsBoolean();
            props.autoResizeDebugMode = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.autoResizeDebugMode.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Numeric; example: stored non-default 1, incoming non-default 2: update(2).
     */
    @Override
    public void headingAlignment() {
        if (propertyValue.isDefault() || props.headingAlignment.isDefault()) {
            props.headingAlignment = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.headingAlignment.update(propertyValue.getIntValue());
        } 
        
    }

    @Override
    public void headingBackColor() {
        // The string "DEFAULT" is swapped for the colour mapped under "background color default"
        // before the replace-or-update decision.
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("background color default"));
        }
        // The mapped object is what gets stored or updated, and it is what syncModel forwards.
        if (propertyValue.isDefault() || props.headingBackColor.isDefault()) {
            props.headingBackColor = (PropertyValue) propertyValue;
        }
        else {
            props.headingBackColor.update(propertyValue.getColourValue());
        }
    }

    /**
     * Boolean; separate from bold.
     */
    @Override
    public void headingBold() {
        if (propertyValue.isDefault() || props.headingBold.isDefault()) {
            propertyValue.setAsBoolean();
            props.headingBold = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.headingBold.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * String; a non-string update leaves the heading font unchanged.
     */
    @Override
    public void headingFontName() {
        if (propertyValue.isDefault() || props.headingFontName.isDefault()) {
            props.headingFontName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.headingFontName.update(propertyValue.getStringValue());
        } 
        
    }

    /**
     * Maps to the same key as foreColor but builds its own PropertyValue, so the two fields never
     * share the mapped object.
     */
    @Override
    public void headingForeColor() {
        if (propertyValue.isString()&& propertyValue.getStringValue().equals("DEFAULT")) {
            propertyValue = new PropertyValue(ColourMapping.get("fore color default"));
        }
        if (propertyValue.isDefault() || props.headingForeColor.isDefault()) {
            props.headingForeColor = (PropertyValue) propertyValue;
        }
        else {
            props.headingForeColor.update(propertyValue.getColourValue());
        }        
    }

    /**
     * Boolean; same rules as italic, on a separate field.
     */
    @Override
    public void headingItalic() {
        if (propertyValue.isDefault() || props.headingItalic.isDefault()) {
            propertyValue.setAsBoolean();
            props.headingItalic = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.headingItalic.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Boolean; same rules as strikeout.
     */
    @Override
    public void headingStrikeout() {
        if (propertyValue.isDefault() || props.headingStrikeout.isDefault()) {
            propertyValue.setAsBoolean();
            props.headingStrikeout = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.headingStrikeout.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Boolean; same rules as underline.
     */
    @Override
    public void headingUnderline() {
        if (propertyValue.isDefault() || props.headingUnderline.isDefault()) {
            propertyValue.setAsBoolean();
            props.headingUnderline = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.headingUnderline.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Boolean, separate from horizontalScroll.
     */
    @Override
    public void horizontalScrollbar() {
        if (propertyValue.isDefault() || props.horizontalScrollbar.isDefault()) {
            propertyValue.setAsBoolean();
            props.horizontalScrollbar = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.horizontalScrollbar.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Stored as a string; a numeric non-default value arriving after a non-default is dropped.
     */
    @Override
    public void lockColumn() {
        if (propertyValue.isDefault() || props.lockColumn.isDefault()) {
            props.lockColumn = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.lockColumn.update(propertyValue.getStringValue());
        } 
    }

    /**
     * Numeric; example: stored non-default 600, incoming non-default 800: update(800).
     */
    @Override
    public void maxHeight() {
        if (propertyValue.isDefault() || props.maxHeight.isDefault()) {
            props.maxHeight = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.maxHeight.update(propertyValue.getIntValue());
        } 
    }

    /**
     * Numeric; the same integer rule as maxHeight.
     */
    @Override
    public void maxPagingHeight() {
        if (propertyValue.isDefault() || props.maxPagingHeight.isDefault()) {
            props.maxPagingHeight = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.maxPagingHeight.update(propertyValue.getIntValue());
        } 
    }

    /**
     * Numeric; the same integer rule as maxPagingHeight.
     */
    @Override
    public void maxPagingWidth() {
        if (propertyValue.isDefault() || props.maxPagingWidth.isDefault()) {
            props.maxPagingWidth = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.maxPagingWidth.update(propertyValue.getIntValue());
        } 
    }

    /**
     * With nothing written here, setValue for this property only runs syncModel, so the controller
     * still receives the name and value.
     */
    @Override
    public void maxScreenSize() {
        // Intentionally ignored by this setter.
    }

    /**
     * Numeric; the same integer rule as maxHeight.
     */
    @Override
    public void maxWidth() {
        if (propertyValue.isDefault() || props.maxWidth.isDefault()) {
            props.maxWidth = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.maxWidth.update(propertyValue.getIntValue());
        } 
    }

    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void popupWindowResize() {
        if (propertyValue.isDefault() || props.popupWindowResize.isDefault()) {
            propertyValue.setAsBoolean();
            props.popupWindowResize = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.popupWindowResize.update(propertyValue.getBoolValue());
        } 
    }

    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void singleRowExpand() {
        if (propertyValue.isDefault() || props.singleRowExpand.isDefault()) {
            propertyValue.setAsBoolean();
            props.singleRowExpand = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.singleRowExpand.update(propertyValue.getBoolValue());
        } 
    }

	/**
	 * Boolean; held separately from dropEnabled.
	 */
	@Override
	public void dragEnabled() {
		if (propertyValue.isDefault() || props.dragEnabled.isDefault()) {
            propertyValue.setAsBoolean();
            props.dragEnabled = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.dragEnabled.update(propertyValue.getBoolValue());
        } 
	}

	/**
	 * Boolean; example: stored non-default false, incoming non-default "yes": dropped, false
	 * stays.
	 */
	@Override
	public void dropEnabled() {
		if (propertyValue.isDefault() || props.dropEnabled.isDefault()) {
            propertyValue.setAsBoolean();
            props.dropEnabled = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.dropEnabled.update(propertyValue.getBoolValue());
        }		
	}

	/**
	 * Numeric; a non-numeric limit is ignored on the update path.
	 */
	@Override
	public void dropItemLimit() {
		if (propertyValue.isDefault() || props.dropItemLimit.isDefault()) {
            props.dropItemLimit = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isNumeric())
                props.dropItemLimit.update(propertyValue.getIntValue());
        } 		
	}

	/**
	 * String; separate from dropTypeAllowed, with no link kept between them.
	 */
	@Override
	public void dragType() {
		if (propertyValue.isDefault() || props.dragType.isDefault()) {
            props.dragType = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.dragType.update(propertyValue.getStringValue());
        } 
	}

	/**
	 * String; same rule as dragType.
	 */
	@Override
	public void dropTypeAllowed() {
		if (propertyValue.isDefault() || props.dropTypeAllowed.isDefault()) {
            props.dropTypeAllowed = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.dropTypeAllowed.update(propertyValue.getStringValue());
        } 		
	}

	/**
	 * String; example: stored non-default "a", incoming non-default "b": update("b").
	 */
	@Override
	public void dragData() {
		if (propertyValue.isDefault() || props.dragData.isDefault()) {
            props.dragData = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.dragData.update(propertyValue.getStringValue());
        } 	
	}

    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void sendHiddenColumn() {
        if (propertyValue.isDefault() || props.sendHiddenColumn.isDefault()) {
            propertyValue.setAsBoolean();
            props.sendHiddenColumn = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.sendHiddenColumn.update(propertyValue.getBoolValue());
        }     
    }

    /**
     * String; separate from componentGroupType.
     */
    @Override
    public void componentGroup() {
        if (propertyValue.isDefault() || props.componentGroup.isDefault()) {
            props.componentGroup = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.componentGroup.update(propertyValue.getStringValue());
        }          
    }

    /**
     * String; same rule as componentGroup.
     */
    @Override
    public void componentGroupType() {
        if (propertyValue.isDefault() || props.componentGroupType.isDefault()) {
            props.componentGroupType = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.componentGroupType.update(propertyValue.getStringValue());
        }          
    }

    /**
     * String; example: stored default, incoming non-default "base": the incoming object is stored.
     */
    @Override
    public void templateName() {
        if (propertyValue.isDefault() || props.templateName.isDefault()) {
            props.templateName = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.templateName.update(propertyValue.getStringValue());
        }          
    }

    /**
     * String; same rule as templateName.
     */
    @Override
    public void templateGroup() {
        if (propertyValue.isDefault() || props.templateGroup.isDefault()) {
            props.templateGroup = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.templateGroup.update(propertyValue.getStringValue());
        }          
    }
    
    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void enableActions() {
        if (propertyValue.isDefault() || props.enableActions.isDefault()) {
            propertyValue.setAsBoolean();
            props.enableActions = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.enableActions.update(propertyValue.getBoolValue());
        }     
    }
    
    /**
     * String; one of three action-image fields that share this rule.
     */
    @Override
    public void deleteActionImage() {
        if (propertyValue.isDefault() || props.deleteActionImage.isDefault()) {
            props.deleteActionImage = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.deleteActionImage.update(propertyValue.getStringValue());
        }   
    }
    
    /**
     * String; same rule as deleteActionImage.
     */
    @Override
    public void updateActionImage() {
        if (propertyValue.isDefault() || props.updateActionImage.isDefault()) {
            props.updateActionImage = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.updateActionImage.update(propertyValue.getStringValue());
        }   
    }
    
    /**
     * String; same rule as deleteActionImage.
     */
    @Override
    public void cancelActionImage() {
        if (propertyValue.isDefault() || props.cancelActionImage.isDefault()) {
            props.cancelActionImage = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.cancelActionImage.update(propertyValue.getStringValue());
        }   
    }
    
    /**
     * String; non-string input on the update path leaves the header text unchanged.
     */
    @Override
    public void actionsHeader() {
        if (propertyValue.isDefault() || props.actionsHeader.isDefault()) {
            props.actionsHeader= (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.actionsHeader.update(propertyValue.getStringValue());
        }   
    }

    /**
     * Boolean; same retag and filter rules.
     */
    @Override
    public void floatingLabelMode() {
        if (propertyValue.isDefault() || props.floatingLabelMode.isDefault()) {
            propertyValue.setAsBoolean();
            props.floatingLabelMode = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isBoolean())
                props.floatingLabelMode.update(propertyValue.getBoolValue());
        }     
    }
    
    /**
     * String; example: stored non-default "a.html", incoming non-default 3: not a string, so
     * "a.html" stays.
     */
    @Override
    public void href() {
        if (propertyValue.isDefault() || props.href.isDefault()) {
            props.href = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.href.update(propertyValue.getStringValue());
        }   
    }

	/**
	 * String; like every method here, it runs only inside setValue, which calls syncModel
	 * afterwards.
	 */
	@Override
	public void headerGroup() {
        if (propertyValue.isDefault() || props.headerGroup.isDefault()) {
            props.headerGroup = (PropertyValue) propertyValue;
        }
        else {
            if (propertyValue.isString())
                props.headerGroup.update(propertyValue.getStringValue());
        }
	}

 
}

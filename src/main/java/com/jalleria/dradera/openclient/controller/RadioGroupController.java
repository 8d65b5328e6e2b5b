/*
 * Exposes a radio group and its buttons as a controller: group-level properties are read from or
 * written to the radio group entity, while generic value access goes to the child controller of
 * the selected button. Each property handler marks the property supported. In get mode it stores
 * the entity's current value in value; in set mode it writes value to the entity and clears it. A
 * child RadioButtonController, flagged as a field, is built for each button at construction, so
 * the list order matches the button indices used for selection.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IRadioButton;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.RadioButton;
import com.jalleria.dradera.openclient.statemachine.IRadioGroupDefinition;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.util.List;
import java.util.Vector;

public class RadioGroupController extends LocatedController {

    /**
     * Child controllers in button order; the index returned by getSelectedRadioButton picks one of
     * them from this list.
     */
    private List<IController> radioButtonViews;
    /**
     * Stays null when the controller is built from a definition; visible checks for that before
     * touching it.
     */
    private IRadioGroup entity;

    private static final String NAME = "RadioGroup Controller";

    public RadioGroupController( IRadioGroup val ) {
        super( val );
        entity = val;
        setField( true);
        radioButtonViews = new Vector<IController>();
        // One child controller per button, in the group's own index order, so index 0 of the list
        // is button 0 of the entity.
        for( int idx = 0; idx < val.size(); idx++) {
            final  RadioButtonController rbc = new RadioButtonController( val.get( idx));
            rbc.setField( true );
            radioButtonViews.add( rbc );
        }
    }

    /**
     * Builds the controller from a radio group definition, without a radio group entity.
     */
    public RadioGroupController( IRadioGroupDefinition val ) {
        // Passes null to the superclass and never assigns entity, so this group has no backing
        // entity; the buttons come from the definition's RadioButton hints instead.
        super( null );
        radioButtonViews = new Vector<IController>();
        this.setField( true );
        for( RadioButton rb : val.getRadioButtons() ) {
            final RadioButtonController rbc = new RadioButtonController( rb );
            rbc.setField( true );
            radioButtonViews.add( rbc );
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isSupported( EClientKernelProperties ckp) {
        boolean supported = false;
        // An index outside 0..size-1, such as -1, falls back to the superclass; with three buttons
        // and index 1, the second button's controller answers instead.
        int rbIndex = getSelectedRadioButton();
        if( rbIndex > -1 && rbIndex < radioButtonViews.size() ) {
            IController selectedRadioButton = radioButtonViews.get( getSelectedRadioButton() );
            supported = selectedRadioButton.isSupported( ckp );
        } else {
            supported = super.isSupported( ckp );
        }
        return supported;
    }

    @Override
    public void setValue( EClientKernelProperties ckp , IDataValue val ) {
        int rbIndex = getSelectedRadioButton();
        // Same routing as isSupported: a value set on the group lands on the selected button's
        // controller when the index is in range.
        if( rbIndex > -1 && rbIndex < radioButtonViews.size() ) {
            IController selectedRadioButton = radioButtonViews.get( getSelectedRadioButton() );
            selectedRadioButton.setValue( ckp, val );
        } else {
            super.setValue( ckp, val );
        }
    }

    @Override
    public IDataValue getValue(EClientKernelProperties ckp ) {
        int rbIndex = getSelectedRadioButton();
        IDataValue pv = PropertyValue.DEFAULT;
        // With no selected button in range, the superclass supplies the value; otherwise the
        // selected child does.
        if( rbIndex > -1 && rbIndex < radioButtonViews.size() ) {
            final IController selectedRadioButton =
                    radioButtonViews.get( getSelectedRadioButton() );
            pv = selectedRadioButton.getValue( ckp );
        } else {
            pv = super.getValue(ckp);
        }
        return pv;
    }

    @Override
    public void caption() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getTitle());
        } else if( isSettable() ) {
            // A default value clears the title by passing null; any other value is written in its
            // string form.
            entity.setTitle( value.isDefault() ? null : value.getStringValue() );
            value = null;
        }
    }

    @Override public void enable() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.isEnabled() );
        } else if( isSettable() ) {
            entity.setEnabled( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void visible() {
        supported = true;
        // Reads only when an entity exists; the set branch depends on value being non-null rather
        // than on isSettable.
        if( isGettable() && entity != null ) {
            value = new PropertyValue( entity.isVisible() );
        } else if( value != null && entity != null ) {
            entity.setVisible( value.getBoolValue());
            // Visibility is pushed to every button of the group as well, so the buttons hide or
            // show together with it.
            for( int idx = 0; idx < entity.size(); idx++ ) {
                final IRadioButton rb = entity.get( idx );
                rb.setVisible( value.getBoolValue());
            }
            value = null;
        }
    }

    @Override
    public void fontName() {
        supported = true;
        if( isGettable() ) {
            // Font properties live on the entity's font object rather than on the entity, here and
            // in the font handlers below.
            value = new PropertyValue( entity.getFont().getFontName());
        } else if( isSettable() ) {
            // A default value resets the font name to null, as caption does for the title.
            entity.getFont().setFontName( value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void italic() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isItalic());
        } else if( isSettable() ) {
            entity.getFont().setItalic( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void bold() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isBold());
        } else if( isSettable() ) {
            entity.getFont().setBold( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void inset() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isInset());
        } else if( isSettable() ) {
            entity.getFont().setInset( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void raised() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isRaised());
        } else if( isSettable() ) {
            entity.getFont().setRaised( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void underline() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isUnderline());
        } else if( isSettable() ) {
            entity.getFont().setUnderline( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void strikeout() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isStrikeout());
        } else if( isSettable() ) {
            entity.getFont().setStrikeout( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void scale() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getFont().isScaleToFit());
        } else if( isSettable() ) {
            entity.getFont().setScaleToFit( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void recordCount() {
        // Marks record count supported without reading or writing anything, so value is left as it
        // was.
        supported = true;
    }

    @Override
    public void shapeStyleClient() {
        supported = true;
        if( isGettable()) {
            final EBorderStyle eVal = entity.getBorderStyle();
            // Border style travels as its enum ordinal; a missing style reads as the default
            // value.
            value = (eVal == null ? PropertyValue.DEFAULT : new PropertyValue( eVal.ordinal()));
        } else if( isSettable() ){
            // For example an int value of 2 selects EBorderStyle.values()[2], and a default value
            // selects DEFAULT_STYLE.
            final EBorderStyle eVal = value.isDefault() ? EBorderStyle.DEFAULT_STYLE : EBorderStyle.values() [value.getIntValue()];
            entity.setBorderStyle( eVal );
            value = null; // Force default action
        }
    }
}

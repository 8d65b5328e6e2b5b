/*
 * Adds border style, raised and inset handling for shape entities on top of the enablable
 * controller behaviour. Each handler marks the property supported, then reads the entity into
 * value in get mode, or writes value to the entity and clears it in set mode.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IShapeScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.hints.EBorderStyle;

public abstract class ShapeController extends EnablableController {

    private IShapeScreenEntity entity;

    public ShapeController( final IShapeScreenEntity val ) {
        super( val );
        entity = val;
    }

    @Override
    public void shapeStyleClient() {
        supported = true;
        if( isGettable()) {
            final EBorderStyle eVal = entity.getBorderStyle();
            // Border style is carried as the enum ordinal: a missing style reads as the default
            // value, and a default value writes DEFAULT_STYLE.
            value = (eVal == null ? PropertyValue.DEFAULT : new PropertyValue( eVal.ordinal()));
        } else if( isSettable() ){
            final EBorderStyle eVal = value.isDefault() ? EBorderStyle.DEFAULT_STYLE : EBorderStyle.values() [value.getIntValue()];
            entity.setBorderStyle( eVal );
            value = null; // Force default action
        }
    }

    @Override
    public void raised() {
        supported = true;
        if( isGettable() ) {
            // Raised and inset are read from and set on the shape entity itself.
            value = new PropertyValue( entity.isRaised() );
        } else if( isSettable() ) {
            entity.setRaised( value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void inset() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.isInset() );
        } else if( isSettable() ) {
            entity.setInset( value.getBoolValue());
            value = null;
        }
    }

}

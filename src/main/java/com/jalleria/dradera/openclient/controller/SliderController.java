/*
 * Adds maximum width and height to the auto-completable controller for a slider, reading them from
 * the entity as ints in get mode and writing them back in set mode, after which value is cleared.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class SliderController extends AutoCompletableController {

    private static final String NAME = "Slider Controller";

    /**
     * Same slider instance passed to the superclass, kept for the size handlers.
     */
    private ISlider entity;

    public SliderController( final ISlider val ) {
        super( val );
        entity = val;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void maxWidth() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getMaxWidth() );
        } else if( isSettable() ) {
            entity.setMaxWidth( value.getIntValue() );
            value = null;
        }
    }

    @Override
    public void maxHeight() {
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( entity.getMaxHeight() );
        } else if( isSettable() ) {
            entity.setMaxHeight( value.getIntValue() );
            value = null;
        }
    }
}

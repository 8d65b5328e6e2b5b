/*
 * Reads and writes radio button properties either on an abstract-model IRadioButton or, when built
 * from a RadioButton hint, on that hint definition instead. Each constructor sets only one of
 * entity and defn. For caption, enable, visible, colours and font styles, a model-backed
 * controller defers to the inherited LabelledController handling, while a hint-backed one reads or
 * writes the hint directly. Scale and replyString handle both sources in this class. Requests
 * arrive through DRADERAController's visitor dispatch, which sets the gettable flag and the value
 * field before each call.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IRadioButton;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.hints.RadioButton;

/**
 * 
 * This allows the setting of attributes on a radio button.  A radio button
 * can come in either of two forms:
 * - as an abstract model object,
 * - as a hint definition.
 * 
 * When there is no abstract model object, the hint definition is read
 * and written instead.
 */
public class RadioButtonController extends LabelledController
{
    /**
     * Model-backed radio button; null when the hint constructor was used, and each override tests
     * it to choose between the model and the hint.
     */
    private IRadioButton entity;
    /**
     * Hint definition used in place of a model object; null when the IRadioButton constructor was
     * used.
     */
    private RadioButton defn;
    private static final String NAME = "RadioButton Screen Entity"; 


    /**
     * Constructor for the controller.
     * 
     * @param val
     *            is the radio button entity on which this controller acts
     */
    public RadioButtonController(IRadioButton val)
    {
        // Kept here with its IRadioButton type so scale and replyString can call getFont() and
        // getValue() on it.
        super(val);
        this.entity = val;
    }

    /**
     * Constructor for the controller.
     * 
     * @param rb
     *            is the hint of interest
     */
    public RadioButtonController(RadioButton rb)
    {
        // No model object: the superclass gets null, and the overrides below fall back to defn
        // because entity stays null.
        super(null);
        this.defn = rb;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return NAME;
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#scale()
     */
    public void scale() 
    {
        supported = true;
        // Writes are gated on value being non-null rather than on isSettable(). A setValue with a
        // non-null value therefore reaches the hint even though settable also depends on
        // hasEntity().
        if (isGettable())
        {
            // On the model, scale-to-fit lives on the entity's font; the hint holds it directly.
            if (entity != null)
                value = new PropertyValue(entity.getFont().isScaleToFit());
            else if (defn != null)
                value = new PropertyValue(defn.isScaleToFit());
        }
        else if (value != null) 
        {
            if (entity != null)
                entity.getFont().setScaleToFit(value.getBoolValue());
            else if (defn != null)
                defn.setScaleToFit(value.getBoolValue());
            
            // Cleared after a write so hasValue() is false once setValue returns; the value is
            // discarded even when neither entity nor defn is set.
            value = null;
        }
            
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#caption()
     */
    public void caption()
    {
        // Model-backed controllers keep the inherited caption handling; only hint-backed ones use
        // the hint's radio button label.
        if (entity != null)
            super.caption();
        else
        {
            supported = true;
            // Marked supported even when defn is null, in which case neither branch runs and
            // getValue returns null.
            if (isGettable() && defn != null)
            {          
            	value = new PropertyValue(defn.getRadioButtonLabel());
            }
            else if (value != null && defn != null)
            {
            	// Trace: setValue(ckp, v) sets value to v and gettable to false, accept lands
            	// here, the label becomes v.getStringValue(), and value is then cleared.
            	defn.setRadioButtonLabel(value.getStringValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#recordCount()
     */
    public void recordCount()
    {
        // Reported as supported, but value is always left null, so getValue returns null and a
        // supplied value is dropped.
        supported = true;
        value = null;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#rightClickMenuName()
     */
    public void rightClickMenuName() 
    {
       // Reports unsupported for radio buttons whatever an ancestor class does for this property;
       // highlightRecord and columnHeader below do the same.
       supported = false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#highlightRecord()
     */
    public void highlightRecord()
    {
        supported = false;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#columnHeader()
     */
    public void columnHeader()
    {
        supported = false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#enable()
     */
    public void enable()
    {
        // Same entity-or-hint split as caption, with the enabled flag read and written as a
        // boolean.
        if (entity != null)
            super.enable();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {           
            	value = new PropertyValue(defn.isEnabled());
            }
            else if (value != null && defn != null)
            {
            	defn.setEnabled(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#visible()
     */
    public void visible()
    {
        if (entity != null)
            super.visible();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {            
            	value = new PropertyValue(defn.isVisible());
            }
            else if (value != null && defn != null)
            {
                defn.setVisible(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#foreColor()
     */
    public void foreColor()
    {
        if (entity != null)
            super.foreColor();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {         
            	value = new PropertyValue(defn.getForeColor());
            }
            else if (value != null && defn != null)
            {
            	// Colours are read with getColourValue, not the string or boolean accessors used
            	// by the other properties.
            	defn.setForeColor(value.getColourValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#backColor()
     */
    public void backColor()
    {
        if (entity != null)
            super.backColor();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {           
            	value = new PropertyValue(defn.getBackColor());
            }
            else if (value != null && defn != null)
            {
            	defn.setBackColor(value.getColourValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#fontName()
     */
    public void fontName()
    {
        if (entity != null)
            super.fontName();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {          
            	value = new PropertyValue(defn.getFontName());
            }
            else if (value != null && defn != null)
            {
            	defn.setFontName(value.getStringValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#bold()
     */
    public void bold()
    {
        // Bold, italic, strikeout and underline all follow this pattern, each stored as a boolean
        // on the hint.
        if (entity != null)
            super.bold();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {         
            	value = new PropertyValue(defn.isBold());
            }
            else if (value != null && defn != null)
            {
            	defn.setBold(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#italic()
     */
    public void italic()
    {
        if (entity != null)
            super.italic();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {        
            	value = new PropertyValue(defn.isItalic());
            }
            else if (value != null && defn != null)
            {
            	defn.setItalic(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#strikeout()
     */
    public void strikeout()
    {
        if (entity != null)
            super.strikeout();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {        
            	value = new PropertyValue(defn.isStrikeout());
            }
            else if (value != null && defn != null)
            {
            	defn.setStrikeout(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#underline()
     */
    public void underline()
    {
        if (entity != null)
            super.underline();
        else
        {
            supported = true;
            if (isGettable() && defn != null)
            {           
            	value = new PropertyValue(defn.isUnderline());
            }
            else if (value != null && defn != null)
            {
            	defn.setUnderline(value.getBoolValue());
                value = null;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.controller.DRADERAController#replyString()
     */
    public void replyString()
    {
        supported = true;
        // The reply string comes from the entity's value for a model radio button, but from the
        // hint's return value otherwise; both are handled as strings.
        if (isGettable())
        {
            if (entity != null)
                value = new PropertyValue(entity.getValue());
            else if (defn != null)
                value = new PropertyValue(defn.getReturnValue());
        }
        else if (value != null)
        {
            // As in scale, a write needs only a non-null value, not isSettable(), and it prefers
            // the entity when both could apply.
            if (entity != null)
                entity.setValue(value.getStringValue());
            else if (defn != null)
            	defn.setReturnValue(value.getStringValue());

            // Clearing here makes hasValue() false after a successful setValue.
            value = null;
        }
    }

}

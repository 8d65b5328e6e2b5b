package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A button is an icon, so it keeps the icon's properties and adds a suppress-label flag.
 */
public interface IButton extends IIcon
{
    /**
     * Sets the suppress-label flag for this button.
     */
    public void setSuppressLabel(boolean state);
    
    /**
     * Gets the suppress-label flag for this button.
     */
    public boolean getSuppressLabel();

}

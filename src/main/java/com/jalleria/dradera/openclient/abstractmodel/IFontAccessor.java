package com.jalleria.dradera.openclient.abstractmodel;

/**
 * An object that exposes the Font property descriptor details.
 * 
 */
public interface IFontAccessor
{
    /**
     * Pairs a FontProperty with the id that getId reports.
     */
    public void setFont(FontProperty font);
    
    public FontProperty getFont();
    
    public String getId();
}

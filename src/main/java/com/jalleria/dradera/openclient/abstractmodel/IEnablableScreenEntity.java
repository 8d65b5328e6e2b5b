package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Enabled, visible and related states, each with its own setter and getter. The interface states
 * no link between the flags, so each is set independently.
 */
public interface IEnablableScreenEntity extends ILocatedScreenEntity
{

    /**
     * Sets whether this entity is enabled.
     */
    public void setEnabled(boolean state);

    /**
     * Indicates whether this entity is enabled.
     */
    public boolean isEnabled();
    
    /**
     * Sets whether this entity is visible.
     */
    public void setVisible(boolean state);

    /**
     * Indicates whether this entity is visible.
     */
    public boolean isVisible();
    
    /**
     * Sets the data-only flag for this entity.
     */
    public void setDataOnly(boolean state);

    /**
     * Gets the data-only flag for this entity.
     */
    public boolean isDataOnly();

    /**
     * Sets the highlight item flag for this entity.
     */
    public void setHighlightItem(boolean state);

    /**
     * Gets the highlight item flag for this entity.
     */
    public boolean isHighlightItem();

    /**
     * Sets the display only flag for this entity.
     */
    public void setDisplayOnly(boolean displayOnly);

    /**
     * Gets the display only flag for this entity.
     */
    public boolean isDisplayOnly();

    /**
     * Sets whether this entity has a linked field.
     */
    public void setHasLinkedField(boolean hasLinkedField);

    /**
     * Indicates whether this entity has a linked field.
     */
    public boolean hasLinkedField();

    /**
     * Sets the orphaned flag for this entity.
     */
    public void setOrphaned(boolean orphaned);
    
    /**
     * Gets the orphaned flag for this entity.
     */
    public boolean isOrphaned();
    
    /**
     * Sets the navigation field flag for this entity.
     */
    public void setNavigationField(boolean navigationField);
    
    /**
     * Gets the navigation field flag for this entity.
     */
    public boolean isNavigationField();

}

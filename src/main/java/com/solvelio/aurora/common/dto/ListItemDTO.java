package com.solvelio.aurora.common.dto;

import java.io.Serializable;

/**
 * ListItemDTO is the interface for items for the ToDoItemsList and other lists.
 */
public interface ListItemDTO extends Serializable {

    /**
     * Overrides the equals method of line item objects.
     * 
     * @param o - The object to compare.
     * @return <code>true</code> if the objects are equivalent.
     */
    @Override
    boolean equals(Object o);

    /**
     * Overrides the hashCode method of line item objects. This
     * is needed since we are overriding <code>equals()</code>, i.e. a contract of the Object
     * base class.
     * 
     * @return the object hashCode
     */
    @Override
    int hashCode();

    /**
     * Returns a String value representing the list item.
     * 
     * @return the String representation.
     */
    @Override
    String toString();

    /**
     * Gets the UID for this instance.
     *
     * @return the UID.
     */
    String getUid();

    /**
     * Returns the identified of the toDo list object.
     *
     * @return the ID.
     */
    String getId();

    /**
     * Sets the identified of the toDo list object.
     *
     * @param id - The object ID
     */
    void setId(String id);

    /**
     * Returns the title human readable of the line item.
     *
     * @return the title.
     */
    String getTitle();

    /**
     * Sets the title to a human readable form of the line item.
     *
     * @param title - The title.
     */
    void setTitle(String title);

    /**
     * Returns the icon URL source of the line item.
     *
     * @return - the URL for display management.
     */
    String getIcon();

    /**
     * Sets the icon URL of the line item.
     *
     * @param icon - The icon URL.
     */
    void setIcon(String icon);

    /**
     * Returns the tooltip value for the list item that will
     * be displayed on the mouse over.
     * @return - The tooltip string.
     */
    String getTooltip();

    /**
     * Sets the ToolTip for the List Item.
     *
     * @param tooltip - the tooltip string.
     */
    void setTooltip(String tooltip);

    /**
     * To distinguish the "type of item" from another list implementation.
     *
     * @return string name of type from enum.
     */
    String getType();
}

package com.solvelio.aurora.common;

import java.util.Date;

/**
 * The ToDoList interface for Aurora.
 */
public interface ToDoItemsManager extends AbstractManager {

    /**
     * Adds the toDo item to the list and returns its ID.
     *
     * @param title
     * @param dueDate
     * @param description
     * @return - the id of the newly added item.
     */
    int addToDoItem(String title, Date dueDate, String description);

    /**
     * Adds the toDo item to the list and returns its ID.
     *
     * @param title
     * @return - the id of the newly added item.
     */
    int addToDoItem(String title);
    
    /**
     * Removes the named toDo item from the current list.
     *
     * @param id the reference of the item to delete.
     */
    void deleteToDoItem(String id);
}

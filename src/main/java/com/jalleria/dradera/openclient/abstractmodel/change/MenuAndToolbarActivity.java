package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IMTItems;

/**
 * 
 * MenuAndToolbarActivity is a change activity
 * <p>
 * represents the notification of a change for the menu and toolbar
 * 
 *  @see IChangeActivity
 *
 */
public class MenuAndToolbarActivity implements IChangeActivity {
	/**
	 * Stored as given; this is the same item set the model returned when the activity was logged.
	 */
	private IMTItems items;

    /**
     * Constructor for a menu and toolbar activity.
     * <p>
     * The associated list of menu and toolbar items are the set of LS bases menu and toolbars.
     * 
     * @param items
     *            The associated list of menus and toolbars
     */
	public MenuAndToolbarActivity(IMTItems items) {
	    this.items = items;
	}

    /**
     * Gets the associated list of menu and toolbar items for this activity.
     * 
     * @return the associated list of menu and toolbar items
     */	
	public IMTItems getItems() {
	    return items;
	}
	
    /** 
     * This method allows the visitor of the activity to visit it
     * 
     * @param visitor
     *            The change activity visitor
     */	
	public void accept(IChangeActivityVisitor visitor) {
		visitor.visit(this);
	}
}

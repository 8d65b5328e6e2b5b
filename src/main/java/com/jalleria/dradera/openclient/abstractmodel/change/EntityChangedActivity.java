package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;

/**
 * 
 * EntityChangedActivity is a change activity
 * <p>
 * represents the notification of a change when an entity has its state change
 * 
 *  @see IChangeActivity
 *
 */
public class EntityChangedActivity implements IChangeActivity {
    private IChangeEvent ce;
    /**
     * Null when the change happened outside a paging area.
     */
    String pagingId;

    /**
     * Constructor for an entity changed activity.
     * <p>
     * The supplied {@link IChangeEvent} should hold all the relevant information about the change.
     * 
     * @param ce
     *            The change event representing the change of this activity
     */
    public EntityChangedActivity(IChangeEvent ce) {
        // A null paging id marks the change as being outside any paging area.
        this(ce, null);
    }

    /**
     * Constructor for an entity changed activity related to a change inside a paging area.
     * <p>
     * The same as for {@link #EntityChangedActivity(IChangeEvent)} plus, in addition, it allows to track the paging Id of the changed entity.
     *
     * @param ce
     *            The change event representing the change of this activity
     * @param pagingId
     *            The Id of the paging area holding the changed entity
     */
    public EntityChangedActivity(IChangeEvent ce, String pagingId) {
        this.ce = ce;
        this.pagingId = pagingId;
    }

	/**
	 * Gets the details of the change
	 * 
	 * @return The change event that holds details of the change.
	 */
	public IChangeEvent getChangeEvent() {
		return ce;
	}

    /**
     * Gets the paging Id of the changed entity.
     *
     * @return if the entity is inside a paging area, returns the ID of that paging area, otherwise returns null.
     */
    public String getPagingId() { return pagingId; }

    /**
     * This method allows the visitor of the parent interface to visit a child
     * 
     * @param visitor
     *            The change activity visitor
     */
	public void accept(IChangeActivityVisitor visitor) {
	    visitor.visit(this);
	}
}

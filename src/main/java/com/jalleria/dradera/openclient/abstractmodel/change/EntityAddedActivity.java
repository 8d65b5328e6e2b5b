package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * 
 * EntityAddedActivity is a change activity
 * <p>
 * represents the notification of a change when an entity is added to a container 
 * 
 *  @see ActivityWithEntity
 *  @see IChangeActivity
 *
 */
public class EntityAddedActivity extends ActivityWithEntity {

	/**
	 * Constructor for an entity added activity.
	 * <p>
	 * The added entity was the one added to the container.
	 * 
	 * @param cont
	 *            The associated container
	 * 
	 * @param entity
	 *            The associated entity
	 */
	public EntityAddedActivity(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
		// Both the container and the added entity are kept, because a visitor may need to know
		// where the entity was placed.
		super(cont, entity);
	}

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

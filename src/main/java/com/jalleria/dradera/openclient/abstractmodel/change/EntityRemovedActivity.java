package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * 
 * EntityRemovedActivity is a change activity
 * <p>
 * represents the notification of a change when an entity is removed from a container 
 * 
 *  @see ActivityWithEntity
 *  @see IChangeActivity
 *
 */
public class EntityRemovedActivity extends ActivityWithEntity {
	/**
	 * Constructor for an entity removed activity.
	 * <p>
	 * The removed entity was the one removed from the container.
	 * 
	 * @param cont
	 *            The associated container
	 *            
	 * @param entity
	 *            The associated entity
	 */	
	public EntityRemovedActivity(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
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

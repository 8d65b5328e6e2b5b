package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * 
 * ActivityWithEntity is a change activity with an associated visitable screen entity
 * 
 */
abstract class ActivityWithEntity extends ActivityWithContainer {
	/**
	 * Package-private so that classes in this package can read it directly without going through
	 * getEntity.
	 */
	IVisitableScreenEntity entity;

    /**
     * Constructor for activities with a screen entity
     * 
     * @param cont the container for this activity
     * 
     * @param entity the associated screen entity for this activity
     */
	public ActivityWithEntity(IScreenEntityContainer cont, IVisitableScreenEntity entity) {
		// The container is stored first, so getContainer works for every entity activity.
		super(cont);
		this.entity = entity;
	}

	/**
	 * Gets the screen entity for this activity.
	 * 
	 * @return The screen entity.
	 */
	public IVisitableScreenEntity getEntity() {
		return entity;
	}
}

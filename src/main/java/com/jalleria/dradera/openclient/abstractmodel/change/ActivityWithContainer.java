package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * ActivityWithContainer is a change activity with an associated screen entity container
 * 
 */
public abstract class ActivityWithContainer implements IChangeActivity {
	/**
	 * Set once at construction and never reassigned.
	 */
	private IScreenEntityContainer cont;

    /**
     * Constructor for activities with a screen entity container
     * 
     * @param cont the associated screen entity container for this activity
     */
	public ActivityWithContainer(IScreenEntityContainer cont) {
		this.cont = cont;
	}

	/**
	 * Gets the screen entity container for this activity.
	 * 
	 * @return The screen entity container.
	 */
	public IScreenEntityContainer getContainer() {
		return cont;
	}
}

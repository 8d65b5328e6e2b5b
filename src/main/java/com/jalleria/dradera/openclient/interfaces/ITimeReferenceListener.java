package com.jalleria.dradera.openclient.interfaces;

/**
 * The Interface ITimeReferenceListener.
 *
 */
public interface ITimeReferenceListener {
	
	/**
	 * Gets the time reference.
	 *
	 * @return the time reference
	 */
	long getTimeReference();
	
	/**
	 * Sets the time reference.
	 *
	 * @param newreference the new time reference
	 */
	void setTimeReference(long newreference);
	
	/**
	 * Checks if is show timing.
	 *
	 * @return true, if is show timing
	 */
	boolean isShowTiming();
	
	/**
	 * Sets the show timing.
	 *
	 * @param newstate the new show timing
	 */
	void setShowTiming(boolean newstate);
}

package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.recording.IRecordingElement;

/**
 * Methods to handle and deliver playback state.
 * Includes accessing both the shadow model and the recording state.
 */
public interface IPlaybackState {
	/**
	 * Return the shadow IAbstractModel that this state represents.
     *
	 * @return the shadow model.
	 */
	IAbstractModel getShadowModel();
	
	/**
	 * Return the recording element describing the current state.  This
     * may describe the current element, or the next element to execute.
	 * 
	 * @return the current recording element.
     */
	IRecordingElement getCurrentRecordingElement();
	/**
	 * Step across the playback session by one recording element, returning
     * true if the step was taken or false if there are no further recording
     * elements after the current one.
     *
	 * @return true if a step was taken.
     */
	boolean step();
	/**
	 * Close the playback session.
     */
	void close();
	/**
	 * Add an event processor to be notified when an event is processed in
     * the course of stepping through recording elements by the step() method.
	 * 
	 * @param processor the processor to add.
     */
	void addEventProcessor(IEventProcessor processor);	
	
	/**
	 * Set whether to use calendar model-calculated values for calendar
     * controls or the values in the event in the recording element.
	 * 
	 * @param useCalendarControl false for event value.
     */
	void setUseCalendarControl(boolean useCalendarControl);
}

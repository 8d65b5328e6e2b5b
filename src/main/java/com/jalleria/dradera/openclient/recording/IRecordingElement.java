package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

/**
 * A recording element of the recording produced by an Open Client run. This element holds
 * the abstract model data and the byte IO exchanged with the kernel.
 */
public interface IRecordingElement {
    /**
     * the double dispatch  to record an event at the correct point is here  
     * call the correct method on the recording element depending on what the element contains 
     * 
     * @param recorder Element recorder
     * @return recording element specific result value
     * @throws Exception on error during recording
     */
    Object accept(IRecordingElementVisitor recorder) throws Exception;
    
    /**
     * Gets the byte IO collection object for the recording element .
     * 
     * @return byte IO collection object
     */
    ByteIOCollection getIOCollector();
    
    /**
     * Sets the ByteIO collection object.
     * 
     * @param byteIO ByteIO collection object
     */
    void setIOCollector(ByteIOCollection byteIO);

    /**
     * Set the model on the recording element.
     * 
     * @param model abstract model data
     */
    void setModel(final IAbstractModel model);

    /**
     * Gets the model data from the recording element.
     * 
     * @return model data from the recording element
     */
    IAbstractModel getModel();
    
    /**
     * This method retrieves the recording's relative time from the start of the recording.
     * 
     * @return the recording's relative time from the start of the recording
     */
    long getMillisFromStart();

    /**
     * This method sets the recording's relative time from the start of the recording.
     * 
     * @param millis time from start
     */
    void setMillisFromStart(final long millis);
}

package com.jalleria.dradera.openclient.recording;

/**
 * Visitor interface for the recording elements.
 * 
 */
public interface IRecordingElementVisitor {

    /**
     * This method is called by the accept method on the Recording Element. The calling code calls the 
     *           IRecordingElement.accept(IRecordingElementVisitor) method to select the correct call.
     * 
     * @param init initial state recording
     * @throws Exception error thrown by the recording 
     */
    Object visit(RecordingInitialisation init) throws Exception;

    /**
     * This method is called by the accept method on the Recording Element. The calling code calls the 
     *          IRecordingElement.accept(IRecordingElementVisitor) method to select the correct call.
     * 
     * @param  step step recording
     * @throws Exception Errors thrown by the recording
     */
    Object visit(RecordingStep step) throws Exception;


    /**
     * This method is called by the accept method on the Recording Element. The calling code calls the 
     *           IRecordingElement.accept(IRecordingElementVisitor) method to select the correct call.
     * 
     * @param  term termination recording
     * @throws Exception Errors thrown by the recording
     */
    Object visit(RecordingTerminated term) throws Exception;

}

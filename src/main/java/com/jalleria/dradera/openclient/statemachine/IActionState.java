package com.jalleria.dradera.openclient.statemachine;

/**
 * One action step: sendOutput runs before process.
 */
public interface IActionState {
    /**
     * Processes any output that needs to be sent out before the action
     * processing is initiated.
     * @param support the support used for output.
     * @throws Exception
     */
    public void sendOutput(IActionSupport support) throws Exception;
    /**
     * Processes the action.
     * @param support the support used to perform the action.
     * @return true if processing successful.
     * @throws Exception
     */
	public boolean process(IActionSupport support) throws Exception;
}

/*
 * Declares what action states use to send output and read replies: reverse hints, string or byte
 * commands, a read step that returns a boolean, access to the state machine, and clearing
 * settings.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.reverse.IRHint;

import java.io.IOException;

public interface IActionSupport {

	public void sendRHint(IRHint hint) throws IOException;

	public int send(String cmd) throws IOException;

	public int send(byte[] cmd) throws IOException;

	public boolean readTillWaitForInput() throws IOException;

    public IStateMachine getStateMachine();

    public void clearNeedSettings();

}

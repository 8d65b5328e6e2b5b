/*
 * Watches incoming bytes for the password prompt. Once the collected bytes end with it, the state
 * answers with the password and a carriage return, then moves to the next state.
 */
package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class PasswordPromptState extends SequenceComparator
{
    IByteReceiver nextState;
    private String password;
    IByteDestination destination;
    
    public PasswordPromptState(String seq, IByteReceiver nextstate, String password, IByteDestination destination) throws InstantiationException
    {
        super(seq);
        this.nextState = nextstate;
        this.password = password;
        this.destination = destination;
    }

    @Override
    protected IByteReceiver matchFound()
    {
        // getBytes encodes with the platform default charset. The next state starts with the byte
        // after the prompt.
        destination.write(password.getBytes());
        destination.write((byte)'\r');
        return nextState;
    }
}

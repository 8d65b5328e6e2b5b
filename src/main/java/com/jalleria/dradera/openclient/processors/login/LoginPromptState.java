/*
 * Watches incoming bytes for the login prompt. Once the collected bytes end with it, the state
 * answers with the username and a carriage return, then moves to the next state.
 */
package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LoginPromptState extends SequenceComparator
{
    IByteReceiver nextState;
    private String username;
    IByteDestination destination;
    
    public LoginPromptState(String seq, IByteReceiver nextState, String username, IByteDestination destination) throws InstantiationException
    {
        super(seq);
        this.nextState = nextState;
        this.username = username;
        this.destination = destination;
    }

    @Override
    protected IByteReceiver matchFound()
    {
        // getBytes encodes with the platform default charset. The next state starts with the byte
        // after the prompt.
        destination.write(username.getBytes());
        destination.write((byte)'\r');
        return nextState;
    }

}

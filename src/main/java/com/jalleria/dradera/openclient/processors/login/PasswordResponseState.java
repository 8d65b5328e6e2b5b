/*
 * After the password has been sent, waits for either the success prompt or the failure prompt. On
 * success it sends the configured command, if there is one, with a carriage return and moves to
 * the SuccessState. On failure it moves to the exit state that the builder attached.
 */
package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.processors.guistart.SuccessState;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class PasswordResponseState extends TwoSequenceComparator
{

    SuccessState successState;
    IByteDestination destination;
    private String commandToRun;
    
    
    public PasswordResponseState(
            String seq1,
            String seq2,
            SuccessState successState,
            String command,
            IByteDestination destination) throws InstantiationException
    {
        super(seq1, seq2);
        this.successState = successState;
        this.commandToRun = command;
        this.destination = destination;
    }

    @Override
    protected IByteReceiver match2Found()
    {
        // The failure prompt sends no reply, and control goes wherever the exit state points.
        return this.exitState;
    }

    @Override
    protected IByteReceiver matchFound()
    {
        // An empty command sends nothing at all, not even the carriage return.
        if(commandToRun.length() > 0)
        {
            destination.write(commandToRun.getBytes());
            destination.write((byte)'\r');
        }
        return successState;
    }

}

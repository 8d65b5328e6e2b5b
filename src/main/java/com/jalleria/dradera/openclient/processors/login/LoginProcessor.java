/*
 * Builds the login chain that waits for the login prompt and sends the username, then waits for
 * the password prompt and sends the password, then optionally checks for a success or failure
 * prompt before handing over to a SuccessState. Each state is given its successor when it is
 * constructed, so the chain is built from the end backwards. The first state becomes the
 * Processor's start receiver.
 */
package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.processors.guistart.SuccessState;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

public class LoginProcessor extends Processor
{

    public LoginProcessor(IByteReceiver startReceiver)
    {
        super(startReceiver);
    }
    
    
    public static LoginProcessor createLoginprocessor(IConnectionConfig config, IByteDestination destination) throws InstantiationException
    {
        IByteReceiver loginFailedState = new LoginFailedState();
        
        // go backwards up input state chain
        SuccessState ss = new SuccessState();
        IByteReceiver passwordResponseState;
        
        String successPrompt = config.getSuccessPrompt();
        
        // Without a success prompt there is nothing to check after the password, so the password
        // state hands straight to the SuccessState and no command is sent.
        if(successPrompt != null && successPrompt.length() > 0)
        {
            StringBuilder command = new StringBuilder();
            command.append(config.getCommand());
            // A transfer-in string is appended after a space, so command "run" with xferin "abc"
            // gives "run abc".
            String xferin = config.getXferInString();
            if(xferin != null)
            {
                command.append(' ');
                command.append(xferin);
            }
            passwordResponseState = new PasswordResponseState(
                    config.getSuccessPrompt(),
                    config.getFailurePrompt(),
                    ss,
                    command.toString(),
                    destination);
        }
        else
            passwordResponseState = ss;
        
        IByteReceiver passwordPromptState = new PasswordPromptState(
                config.getPasswordPrompt(),
                passwordResponseState,
                config.getPassword(),
                destination);
        
        IByteReceiver loginPromptState = new LoginPromptState(
                config.getLoginPrompt(),
                passwordPromptState,
                config.getUsername(),
                destination);
        
        // A failure prompt match returns this exit state, so the failed state must be attached
        // before any bytes arrive. Every prompt passes through SequenceComparator.getBytes, so a
        // null or empty prompt makes this method throw InstantiationException.
        passwordResponseState.setExitState(loginFailedState);
        
        return new LoginProcessor(
                loginPromptState);
    }

}

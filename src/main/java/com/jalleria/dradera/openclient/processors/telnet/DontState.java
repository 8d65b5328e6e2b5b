/*
 * Handles the option byte after a DONT command. Our side of that option in the shared table is
 * switched to NO and a WONT is sent, then control returns to the exit state.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Don't processing state
 */
public class DontState extends TelnetProcessOptionState
{
    public DontState(TelnetOption[] optionTable, IByteDestination dest)
    {
        super(optionTable, dest);
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        // Bytes are signed, so option 0xFF arrives as -1 and is shifted to index 255.
        int idx = b;
        if (idx < 0) idx += 256;
        TelnetOption option = optionTable[idx];
        // From YES, a WONT is sent and the state becomes NO only when wantUs is YES or NO. Any
        // other wantUs leaves it unchanged and sends nothing.
        if (option.getUs() == ETelnetOptionState.YES)
        {
            if(option.getWantUs() == ETelnetOptionState.NO)
            {
                sendTelnetOption(TelnetConstants.WONT, b);
                option.setUs(ETelnetOptionState.NO);
            }
            else if(option.getWantUs() == ETelnetOptionState.YES)
            {
                sendTelnetOption(TelnetConstants.WONT, b);
                option.setUs(ETelnetOptionState.NO);
            }
        }
        else if(option.getUs() == ETelnetOptionState.WANT_NO)
        {
            sendTelnetOption(TelnetConstants.WONT, b);
            option.setUs(ETelnetOptionState.NO);
        }
        else if(option.getUs() == ETelnetOptionState.NO)
        {
            sendTelnetOption(TelnetConstants.WONT, b);
            option.setUs(ETelnetOptionState.NO);
        }
        
        return exitState;
    }
}

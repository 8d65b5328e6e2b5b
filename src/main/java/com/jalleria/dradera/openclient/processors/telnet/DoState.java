/*
 * Handles the option byte after a DO command by looking it up in the shared option table. When our
 * side of that option is NO, it replies WILL or WONT according to wantUs and then returns to the
 * exit state.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Do processing state
 */
public class DoState extends TelnetProcessOptionState
{
    public DoState(TelnetOption [] optionTable, IByteDestination dest)
    {
        super(optionTable, dest);
    }
    
    public IByteReceiver defaultProcess(byte b)
    {
        // Bytes are signed, so option 0xFF arrives as -1 and is shifted to index 255.
        int idx = b;
        if (idx < 0) idx += 256;
        TelnetOption option = optionTable[idx];
        // If our side is YES or in a WANT state, no reply is sent. A wantUs of WANT_YES or WANT_NO
        // also sends nothing.
        if (option.getUs() == ETelnetOptionState.NO)
        {
            if(option.getWantUs() == ETelnetOptionState.YES)
            {
                sendTelnetOption(TelnetConstants.WILL, b);
                option.setUs(ETelnetOptionState.YES);
            }
            else if(option.getWantUs() == ETelnetOptionState.NO)
            {
                sendTelnetOption(TelnetConstants.WONT, b);
                option.setUs(ETelnetOptionState.WANT_NO);
            }
        }
        
        return exitState;
    }
}

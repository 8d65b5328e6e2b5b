/*
 * Builds and runs the telnet negotiation state machine. Data bytes flow through the start state to
 * the data destination. An IAC moves control to the command state, which sends option commands to
 * the WILL, WONT, DO and DONT states and subnegotiation to the terminal-type states. The option
 * states share one option table and reply through the negotiation destination. Each state returns
 * to the start or command state through exit states that are wired at the end.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

public class TelnetNegotiator extends Processor
{

    public TelnetNegotiator(IByteReceiver startReceiver)
    {
        super(startReceiver);

    }
    
    /**
     * Builds the chain of receivers for telnet negotiation
     * @param binaryTelnet - do we want to use binary?
     * @param terminalType - send this to the server if it wants terminalType
     * @param tnNegDest    - we use for telnet communication
     * @param posProcDestination - receives the data bytes
     * @return TelnetNegotiator
     */
    public static TelnetNegotiator CreateTelnetNegotiator(
            boolean binaryTelnet, 
            String terminalType, 
            IByteDestination tnNegDest,
            IByteDestination posProcDestination)
    {
        // IAC is the byte -1, so the table holds -1 + 1 + 256 = 256 entries, one for each unsigned
        // option byte.
        TelnetOption[] optionTable = new TelnetOption[TelnetConstants.IAC + 1 + 256];
        for(int i = 0; i < optionTable.length; i++)
        {
            optionTable[i] = new TelnetOption();
        }
        
        /*
         * we want server to do suppressgoahead, and binary if asked for
         */
        optionTable[TelnetConstants.SUPPRESSGOAHEAD].setWantThem(ETelnetOptionState.YES);
        // Binary is requested from the server only when the caller asks for it.
        optionTable[TelnetConstants.BINARY].setWantThem(
                binaryTelnet ? ETelnetOptionState.YES : ETelnetOptionState.NO);
        // We want to do the echoing ourselves, and we want the server not to echo.
        optionTable[TelnetConstants.ECHO].setWantThem(ETelnetOptionState.NO);
        optionTable[TelnetConstants.ECHO].setWantUs(ETelnetOptionState.YES);
        optionTable[TelnetConstants.TERMINALTYPE].setWantUs(ETelnetOptionState.YES);
        
        // The start state shares the binary option entry and reads its them field to decide
        // whether carriage returns need telnet handling.
        IByteReceiver startState = new PassThroughStartState (optionTable[TelnetConstants.BINARY], posProcDestination);
        
        IByteReceiver willOptionState  = new WillState(optionTable, tnNegDest);
        IByteReceiver wontOptionState  = new WontState(optionTable, tnNegDest);
        IByteReceiver doOptionState    = new DoState(optionTable, tnNegDest);
        IByteReceiver dontOptionState  = new DontState(optionTable, tnNegDest);
        
        IByteReceiver terminalTypeIsState   = new TerminalTypeIsState();
        // The send state gets the option table and the negotiation destination so it can answer a
        // terminal-type request with the given terminal type.
        IByteReceiver terminalTypeSendState = new TerminalTypeSendState(
                tnNegDest, terminalType, optionTable);
        
        IByteReceiver terminalTypeState = new TerminalTypeState(
                terminalTypeIsState, terminalTypeSendState
                );
        
        IByteReceiver subnegotiationState  = new NegotiatingSubnegotiationState(terminalTypeState);
        
        // escaped IAC bytes are passed on to posProcDestination as data
        
        IByteReceiver telnetState = new NegotiatingTelnetState(
                willOptionState, 
                wontOptionState, 
                doOptionState, 
                dontOptionState, 
                subnegotiationState,
                posProcDestination
                );
        
        // The states refer to each other in a cycle, so exit states can only be set after every
        // state exists, and all of them must be set before processing starts. For example, after
        // IAC DO 24 the do state hands back to startState.
        terminalTypeIsState.setExitState(telnetState);
        terminalTypeSendState.setExitState(telnetState);
        subnegotiationState.setExitState(telnetState);
        
        startState.setExitState(telnetState);
        willOptionState.setExitState(startState);
        wontOptionState.setExitState(startState);
        doOptionState.setExitState(startState);
        dontOptionState.setExitState(startState);
        telnetState.setExitState(startState);
        
        
        return new TelnetNegotiator(startState);
    }
}

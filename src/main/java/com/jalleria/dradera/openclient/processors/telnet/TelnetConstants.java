package com.jalleria.dradera.openclient.processors.telnet;

/**
 * All the constants telnet stuff needs
 *
 */
public class TelnetConstants
{
    /*
     * No you are NOT to use
     */
    public static final byte DONT = (byte)254;

    public static final byte DO = (byte)253;

    public static final byte WONT = (byte)252;

    /*
     * I will use, yes I will use
     */
    public static final byte WILL = (byte)251;

    /*
     * byte for binary telnet communications
     */
    public static final byte BINARY = 0;

    public static final byte ECHO = 1;

    public static final byte SUPPRESSGOAHEAD = 3;

    public static final byte NEWENVIRON = 27;

    public static final byte TERMINALTYPE = 24;

    public static final byte TERMINALTYPE_IS = 0;

    public static final byte TERMINALTYPE_SEND = 1;

    /*
     * special telnet characters
     */
    public static final byte IAC = (byte)255;

    public static final byte SB = (byte)250;

    public static final byte GA = (byte)249;

    public static final byte EL = (byte)248;

    public static final byte EC = (byte)247;

    public static final byte AYT = (byte)246;

    public static final byte AO = (byte)245;

    public static final byte IP = (byte)244;

    public static final byte BREAK = (byte)243;

    public static final byte DM = (byte)242;

    public static final byte NOP = (byte)241;

    public static final byte SE = (byte)240;

}

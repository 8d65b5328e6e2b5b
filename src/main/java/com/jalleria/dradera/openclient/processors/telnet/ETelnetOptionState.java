/*
 * The four states each side of a telnet option can be in.
 */
package com.jalleria.dradera.openclient.processors.telnet;

public enum ETelnetOptionState
{
    YES, NO, WANT_YES, WANT_NO
};

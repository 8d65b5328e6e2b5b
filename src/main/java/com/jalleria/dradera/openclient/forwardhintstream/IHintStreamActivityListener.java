/*
 * Receives screen bytes, plus ANSI sequences or hints, each with raw parameter bytes.
 */
package com.jalleria.dradera.openclient.forwardhintstream;

public interface IHintStreamActivityListener {
    public void screenByte(byte b);
    public void ansiSequence(EAnsi ansiSequence, byte[] params);
    public void hint(EHint h, byte[] params);
}

/*
 * Checked exception for encoding failures. A null message is replaced by NO_MESSAGE, so the stored
 * message is never null.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class HintEncoderException extends Exception {

    private static final long serialVersionUID = 1L;
    final static String NO_MESSAGE = "";

    public HintEncoderException(final String message) {
        super(message == null ? NO_MESSAGE : message);
    }
}

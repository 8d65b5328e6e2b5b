/*
 * IOException subtype MessageReader raises when input ends before a whole message.
 */
package com.jalleria.nio.coms;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    private static final long serialVersionUID = 1L;

    public EndOfStreamException(String message) {
        super(message);
    }
}

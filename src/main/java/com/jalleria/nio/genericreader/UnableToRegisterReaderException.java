/*
 * Checked exception that GenericReader.registerReader throws when the supplied channel is not a
 * SelectableChannel, with the channel's class name in the message.
 */
package com.jalleria.nio.genericreader;

public class UnableToRegisterReaderException extends Exception {

	private static final long serialVersionUID = 1L;

    public UnableToRegisterReaderException() {
        super();
    }

    public UnableToRegisterReaderException(String message) {
        super(message);
    }

    public UnableToRegisterReaderException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnableToRegisterReaderException(Throwable cause) {
        super(cause);
    }

}

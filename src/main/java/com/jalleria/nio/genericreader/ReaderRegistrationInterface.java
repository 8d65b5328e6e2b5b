package com.jalleria.nio.genericreader;

import java.nio.channels.ReadableByteChannel;

/**
 * Implemented by the reader that owns the selector; calls only queue work for its thread.
 */
public interface ReaderRegistrationInterface {

	/**
	 * Register this <code>ReadableNotificationInterface</code> implementing object
	 * with the reader to indicate an interest in data becoming available.
	 * 
	 * @param rni The <code>ReadableNotificationInterface</code> object making the registration
	 * @param rc the <code>ReadableByteChannel</code> object that the interest is taken in
	 * @throws UnableToRegisterReaderException if the channel cannot be registered.
	 */
	public void registerReader(ReadableNotificationInterface rni,
			ReadableByteChannel rc) throws UnableToRegisterReaderException;

	/**
	 * Un-register this reader from further notifications onto the given selection key
	 * 
	 * @param sk A <code>SelectionKey</code> value obtained from a call to the readers selectableChannel.register() method.
	 */
	public void unregisterReader(Object sk);
}

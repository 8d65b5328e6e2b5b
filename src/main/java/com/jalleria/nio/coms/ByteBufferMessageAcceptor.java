package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.WritableByteChannel;

/**
 * Implementation of a MessageAcceptor that writes the
 * accepted data to a byte buffer
 */
public class ByteBufferMessageAcceptor implements MessageAcceptorInterface {
	/**
	 * Constructor
	 * @param out    The channel to write to. Cannot be null.
	 * @throws MessageAcceptorCreationException if out is null
	 */
	public ByteBufferMessageAcceptor(WritableByteChannel out) throws MessageAcceptorCreationException {
		// The null check is done once here, so acceptMessage never needs to check the channel.
		if(out==null){
			throw new MessageAcceptorCreationException("Cannot create with null writeable channel");
		}
		writeableChan=out;
	}

	@Override
	public void acceptMessage(MessageInterface msg)
			throws MessageException {

        if(msg==null){
            throw new MessageException("Unable to send null message");
        }
        byte[] msgBytes = msg.toBytes();
        // A message whose toBytes gives null is accepted as a no-op, and nothing is written.
        if(msgBytes!=null){
	     	ByteBuffer bb=ByteBuffer.wrap(msgBytes);

			try {
	            int consecutiveFailedWrites = 0;
				while(bb.hasRemaining()){
	            	// Write may move fewer bytes than remain, so the loop keeps writing until the
	            	// buffer is drained. Each zero-byte write adds to a count, and a write that
	            	// moves any bytes resets it.
	            	int bytesWritten = writeableChan.write(bb);
	                if (bytesWritten == 0){
	                	// no bytes were written
	                	if (++consecutiveFailedWrites > 1000){
	                		// its been 10 seconds since any bytes were written, chuck an exception
	                		throw new MessageException("Failed to write bytes");
	                	} else {
	                		// not time to fail yet, sleep a bit
	                		try {
								// At 10 ms a sleep, 1000 zero-byte writes in a row is roughly 10
								// seconds before the send is abandoned. An interrupt only cuts one
								// sleep short and does not stop the loop.
								Thread.sleep(10);
							} catch (InterruptedException e) {
								// ignored, keep trying to write
							}
	                	}
	                } else {
	                	consecutiveFailedWrites = 0;
	                }
	            }
			} catch (IOException e) {
				// Only the message text is carried over, so the original exception and its stack
				// trace are lost.
				throw new MessageException(e.getMessage());
			} catch (NotYetConnectedException e) {
				throw new MessageException(e.getMessage());
			}
        }
	}

	/** The channel to write to. */
	protected WritableByteChannel writeableChan;
}

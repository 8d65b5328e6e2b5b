package com.jalleria.nio.coms;

import com.jalleria.utils.general.Convert;

import java.io.IOException;

public class MessageReader implements ByteMessageSourceInterface, ExternalTimeoutInterface {
	protected static final String TIMEOUT_MSG = "Reader timed out waiting for a response.";
	protected static final String EXTERNAL_TIMEOUT_MSG = "Timed out externally";
	protected static final String INVALID_LENGTH_MSG = "Invalid parameter length in message.";
	protected static final int DEFAULT_BUFFER_LENGTH = 1024;
	protected static final int DEFAULT_TIMEOUT = 20000;

	/** How many bytes are held in the message buffer */
	private int messageBufferLength = 0;
	/** This buffer is passed to readData as a place to read bytes into. Therefore
	 * can hold the additional bytes associated with the next message if the end of
	 * the current message is not reached exactly in a read operation.
	 */
	private byte[] readBuffer = new byte[DEFAULT_BUFFER_LENGTH];
	/** Bytes read so far from the stream belonging to the next message */
	private byte[] savedBuffer;
	/** Bytes read so far from the stream belonging to the current message */
	private byte[] messageBuffer;

	/** flag ultimately set by the supervising session thread
	 * (but not our thread so check whenever practical).
	 */
	private boolean timeout = false;

	/** The transient source for bytes from which we need to instantiate a message*/
	protected ByteSourceInterface byteSource;

	/** A map indicating which message parameters have a long (4 byte) length prefix */
	protected MessageLongParamsMap longParamsMap;

	/**
	 * Constructor.
	 * For any messages that have long (default is 4 byte) parameters you must use the other constructor with map as a parameter,
	 * otherwise parsing of the incoming message header will fail, effectively hanging the connection.
	 */
	public MessageReader(ByteSourceInterface bs){
	    // An empty map means every parameter length is read as two bytes.
	    this(bs, new MessageLongParamsMap());
	}
	
    /**
     * Constructor.
     * @param map A map of all the integer values sent in a message that we want to be a long (default 4 byte).
     */
    public MessageReader(ByteSourceInterface bs, MessageLongParamsMap map){
        byteSource = bs;
        longParamsMap = map;
    }

	/**
	 * Returns the bytes of the next incoming message.
	 */
	@Override
	public byte[] getMessageBytes() throws IOException {
		if(byteSource!=null){
			messageBuffer=new byte[0];
			messageBufferLength=0;
			// Bytes left over from the previous read belong to this message, so they are moved
			// into messageBuffer before any new read starts.
			if(savedBuffer!=null && savedBuffer.length>0){
				// if some of this message is in the saved buffer then transfer to the messageBuffer now
				messageBuffer=new byte[savedBuffer.length];
				System.arraycopy(savedBuffer, 0, messageBuffer, 0, savedBuffer.length);
				messageBufferLength = messageBuffer.length;
				savedBuffer=new byte[0];
			}
			// read in data until it is complete
			readStream();
			return messageBuffer;
		} else {
			throw new IOException("Missing byteSource interface");
		}
	}

	/**
	 * Not used by this implementation.
	 */
	@Override
	public void setTimeout(int timeoutValue) {
	}

    /**
     * Causes any current read to throw an exception
     */
	@Override
	public void timeout() {
		timeout = true;
	}

	/**
	 * Read data from the input stream. When message complete return
	 * If timeout then throws an IOException with a suitable message.
	 * Although the method is synchronized, this should not matter because
	 * it should only ever be accessed from the thread on which this object
	 * runs.
	 */
	private synchronized void readStream() throws IOException {
		int length = 0;
		boolean completeMessage = false;
		boolean timeoutRead = false;
		
		// Carried-over bytes may already hold a complete message, and in that case it is returned
		// without reading from the source at all.
		if(messageBuffer.length>0){
			int messageLength = messageComplete(messageBuffer);
			if(messageLength<0){
				throw new IOException(INVALID_LENGTH_MSG);
			}
			if(messageLength>0){
				// a message is already present
				completeMessage = true;		// flag this so dont read any more data now
				if(messageLength<messageBuffer.length){
					byte[] tempBuffer = new byte[messageLength];
					System.arraycopy(messageBuffer, 0, tempBuffer, 0, messageLength);
					int savedLength = messageBuffer.length - messageLength;
					savedBuffer=new byte[savedLength];
					System.arraycopy( messageBuffer, messageLength, savedBuffer, 0, savedLength);
					messageBuffer=tempBuffer;
				} else {
					// message is the whole message already) so nothing to do
					savedBuffer=new byte[0];
				}
				messageBufferLength=0;
			} else {
				// There is some data in the messageBuffer already but this is an incomplete message.
				// So don't wait in the read operation to obtain more data until some arrives.
				timeoutRead = true;
			}
		}
		
		while(!completeMessage){
			// The flag is set by another thread and is only checked here, once per iteration, so a
			// read that is currently blocked is not interrupted by it.
			if(timeout){
				// set asynchronously
				throw new IOException(EXTERNAL_TIMEOUT_MSG);
			}
			try {
				/* Bytes read in this invocation. Implementations of ByteSourceInterface
				 * do not give us a way to determine how many bytes are available in the stream
				 * that we havent yet read, so length is either 0 (a tight spin loop),
				 * more than 0, -1 at end of stream or -2 on timeout.
				 */
				length = byteSource.readData(readBuffer, timeoutRead);
			} catch(EndOfStreamException eose){
				// we have tried to read beyond end of stream
				throw new EndOfStreamException(eose.getMessage());
			} catch(ReaderShutdownException rse){
				// the ByteMessageSource has commanded us to quit.
				throw new ReaderShutdownException(rse.getMessage());
			} catch(SelectionKeyCancelledException skce){
				// the key has been cancelled, this is probably typical of abnormal closure
				throw new SelectionKeyCancelledException(skce.getMessage());
			} catch(IOException e){
				// Anything else.
				throw new IOException(e.getMessage());
			}

			if(length==0){
				// we read no more bytes so yield to other threads for a bit
				try {Thread.sleep(1L);} catch (InterruptedException e) {}
			}

			// At end of stream no complete message can follow, so an error is raised.
			if (length ==-1){
				// end of stream
				throw new EndOfStreamException("End of stream reached before a complete message was read.");
			}
			if(length ==-2){
				// the requested read timed out, there were no bytes available at all so throw exception
				throw new IOException(TIMEOUT_MSG);
			}

			/* put latest contents into collector.
			 * When the read in the above call is a continuation of a previous read, length will be
			 * 0 if nothing was added to the buffer since the last call to byteSource.readData.
			 * If nothing is added then we don't need to performs all this copying.
			 */
			if(length>0 || messageBufferLength>0){

				if(messageBufferLength==0){
					messageBuffer = new byte[length];
					System.arraycopy(readBuffer, 0, messageBuffer, 0, length);
					messageBufferLength = length;
				} else {
					byte[] combinedBuffer = new byte[messageBufferLength + length];
					System.arraycopy(messageBuffer, 0, combinedBuffer, 0, messageBufferLength);
					System.arraycopy(readBuffer, 0, combinedBuffer, messageBufferLength, length);
					messageBuffer = combinedBuffer;
					messageBufferLength += length;
				}

				// do we have a complete message?
				int messageLength = messageComplete(messageBuffer);
				if(messageLength<0){
					throw new IOException(INVALID_LENGTH_MSG);
				}
				if(messageLength>0){
					// a whole message (or more) has been collected
					completeMessage = true;		// hence break out of loop
					// Reads can cross message boundaries. The extra bytes are kept in savedBuffer
					// for the next call to getMessageBytes.
					if(messageLength<messageBuffer.length){
						// too much. Separate off the bits belonging to the next message into savedBuffer
						// and replace messageBuffer with just the first message
						byte[] tempBuffer = new byte[messageLength];
						System.arraycopy(messageBuffer, 0, tempBuffer, 0, messageLength);
						int savedLength = messageBuffer.length - messageLength;
						savedBuffer=new byte[savedLength];
						System.arraycopy( messageBuffer, messageLength, savedBuffer, 0, savedLength);
						messageBuffer=tempBuffer;
					} else {
						// message is the whole message already) so nothing to do
						savedBuffer=new byte[0];
					}
					messageBufferLength=0;
				}
			}
		}
	}

	/**
     * Examines an array of bytes to see if a complete message has been assembled.
     * Returns the length of the first complete message, or 0 if no complete message is present,
     * or -1 if a parameter length in the message is invalid.
     */
	protected int messageComplete(byte[] message){
		// The format is a one-byte type, a two-byte parameter count, then for each parameter a
		// length prefix (two or four bytes, per longParamsMap) followed by that many bytes. For
		// example, type 1, count 1, and length 3 give 1+2+2+3 = 8 bytes.
		int[] index= {0};
		try {
			int type = Convert.ByteToInt(message, index);
			int parameterCount = Convert.WordToInt(message, index);
			int parameterSize = 0;
			for(int j=0;j<parameterCount; j++){
			    if(longParamsMap.isLongParam(type, j)){
                    parameterSize = Convert.DoubleWordToInt(message,index);
			    } else {
			        parameterSize = Convert.WordToInt(message, index);
			    }
				// This guards against negative or overflowing lengths, which would otherwise wrap
				// index around or make the method wait forever.
				if(parameterSize<0 || parameterSize>Integer.MAX_VALUE-index[0]){
					// the length cannot describe a valid message
					return -1;
				}
				index[0]=index[0]+parameterSize;
			}

			if(message.length<index[0]) {
			    // incomplete message
			    return 0;
            } else {
                // The attempt to read the message size worked and the message complete.
                return index[0];
            }
        } catch(ArrayIndexOutOfBoundsException e){
            // The attempt to read the message size failed. No message exists complete to be read.
            return 0;
        }
	}

	@Override
	public void close() {
		// call the byteSource to let it tidy up
		if(byteSource!=null){
			byteSource.close();
			// The source is set to null so that a later getMessageBytes throws IOException and a
			// second call to close does nothing.
			byteSource = null;
		}
	}

}

/*
 * Reads byte messages from the byte message source in a loop and turns each into a licence request
 * or licence response message by its leading byte. Each result goes to every registered message
 * acceptor. The loop runs until close clears the active flag, and any transport failure is
 * rethrown as a message exception, which ends processing.
 */
package com.jalleria.dradera.licenceserver.coms;

import com.jalleria.nio.coms.ByteMessageSourceInterface;
import com.jalleria.nio.coms.EndOfStreamException;
import com.jalleria.nio.coms.MessageFactoryImpl;
import com.jalleria.nio.coms.ReaderShutdownException;
import com.jalleria.nio.coms.SelectionKeyCancelledException;
import com.jalleria.dradera.licenceserver.message.LicenceMessageComponentImpl;
import com.jalleria.dradera.licenceserver.message.LicenceMessageComponentInterface;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.utils.message.EndOfStreamMessageException;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.utils.message.ReaderShutdownMessageException;
import com.jalleria.utils.message.SelectionKeyCancelledMessageException;

import java.io.IOException;

/**
 * Message factory to clients.  This also processes messages received from the
 * client.
 *
 *
 *
 */
public class LicenceServerMessageFactoryImpl extends MessageFactoryImpl {

	/**
	 * Flag indicating whether this message processor is active.
	 */
	private boolean active = true;



	/**
	 * Constructor.
	 *
	 * @param bmsi The byte message source
	 */
	public LicenceServerMessageFactoryImpl(final ByteMessageSourceInterface bmsi) {
		super(bmsi);
	}

	/**
	 * @see com.jalleria.nio.coms.MessageFactoryImpl#close()
	 */
	@Override
	public void close() {
		super.close();
		// Clearing the flag after the superclass close stops processMessages from starting another
		// read once its current pass finishes.
		active = false;
	}

	/** {@inheritDoc} */
	@Override
	public void processMessages() throws MessageException {
		while (active) {
			// This stays null when the leading byte is neither 8 nor 9, so in that case the
			// acceptors are handed null.
			MessageInterface message = null;

			try {
				byte[] messageBytes = byteMessageSource.getMessageBytes();
				//Process the bytes.
				LicenceMessageComponentInterface mci = new LicenceMessageComponentImpl(messageBytes);

				//Peek the first byte
				switch (mci.peekByte()) {
					// The whole component, leading byte included, goes to the message constructor.
					// For example, bytes starting with 9 produce a LicenceResponseMessage.
					case 8: //licence request
						message = new LicenceRequestMessage(mci);
						break;
					case 9: //licence response
						message = new LicenceResponseMessage(mci);
						break;
					default:
						break;
				}
			} catch (EndOfStreamException eose) {
				// Each transport exception maps to its message-level counterpart, so callers can
				// tell end of stream, reader shutdown and a cancelled key apart from a general I/O
				// failure.
				throw new EndOfStreamMessageException("Exception processing message : " + eose.getMessage());
			} catch (ReaderShutdownException rse) {
				throw new ReaderShutdownMessageException("Exception processing message : " + rse.getMessage());
			} catch (SelectionKeyCancelledException skce) {
				throw new SelectionKeyCancelledMessageException("Exception processing message : "
						+ skce.getMessage());
			} catch (IOException ioe) {
				throw new MessageException("Exception processing message : " + ioe.getMessage());
			}

			//Submit to message acceptors
			for (int i = 0; i < messageAcceptors.size(); i++) {
				((MessageAcceptorInterface) messageAcceptors.elementAt(i)).acceptMessage(message);
			}
		}
	}

}

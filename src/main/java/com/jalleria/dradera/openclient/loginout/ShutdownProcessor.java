/*
 * Performs a client-side shutdown on an open connection: doShutdown writes an encoded shutdown
 * request, reads and decodes server output until a close-down hint sets the shared end flag, then
 * closes the connection. The object serves as both ANSI receiver and hint actioner for its own
 * deserialiser, so decoded hints come back to its visit methods. A user message with delay 255 is
 * answered with a CR byte. Most other visited hints, a hint factory error or a read timeout close
 * the connection and throw, which doShutdown turns into a false result.
 */
package com.jalleria.dradera.openclient.loginout;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.enumerations.ILogger;
import com.jalleria.dradera.openclient.hints.AbstractHintProcessor;
import com.jalleria.dradera.openclient.hints.CloseDownHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.HintFactoryProducer;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.MultiStateQueryHint;
import com.jalleria.dradera.openclient.hints.PromptForInputViaMessageBoxHint;
import com.jalleria.dradera.openclient.hints.SendNextPacketHint;
import com.jalleria.dradera.openclient.hints.TransactionCompleteHint;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.UserMessageHint;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.deserialiser.AnsiParameters;
import com.jalleria.dradera.openclient.hints.deserialiser.IAnsiByteReceiver;
import com.jalleria.dradera.openclient.hints.deserialiser.IHintActioner;
import com.jalleria.dradera.openclient.hints.deserialiser.ProHintDeserialiser;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IRHintProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintSerialiser;
import com.jalleria.dradera.openclient.hints.reverse.ShutDownRequestRHint;
import com.jalleria.dradera.openclient.util.NullReportActivationListenerSource;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;

import java.io.IOException;

public class ShutdownProcessor extends AbstractHintProcessor implements IAnsiByteReceiver, IHintActioner {


	IConnection conn;
	ILogger logger;
	/**
	 * Set only by visit(CloseDownHint) while des.process runs, and reset to false before each read
	 * loop.
	 */
	boolean end;
	
	private IRHintProducer hintProducer;
	
	static final String MSG = "Recieved a ";
	static final String TIMEOUT = "Timed out waiting for hints after ";
	/**
	 * Single carriage-return byte sent back for a user message whose delay is 255.
	 */
	static final byte[] CR = new byte[] { (byte) 0x0d };
	/**
	 * 
	 * @param conn The connection to read from / write to.
	 * @param logger logs exceptions raised during shutdown
	 * @param producer used to encode reverse hints. 
	 */
	
	public ShutdownProcessor(IConnection conn, ILogger logger, IRHintProducer producer) {
		this.conn=conn;
		this.logger=logger;
		this.hintProducer = producer;
	}
	
	/**
	 * 
	 * @param sessionInfo The session info that this instance is associated with
	 * @param waitTime the time in milliseconds that this instance will wait for a 
	 * close down hint from the server. 
	 * @return true if there were no exceptions raised
	 */
	
	public boolean doShutdown(ISessionInfo sessionInfo, int waitTime) {
		// Any exception from writing, reading or closing is logged and makes the result false,
		// including the RuntimeExceptions thrown from the visit methods, whose paths close the
		// connection before throwing.
		boolean hadError = false;
		try {
			writeShutdownRequest(sessionInfo);
			readUntilCloseDown(sessionInfo, waitTime);
			conn.close();
		} catch (Exception e) {
			hadError=true;
			logger.exception(e);
		}
		return !hadError;
	}
	
	/**
	 * Screen output is ignored during shutdown, so this and the other ANSI callbacks, processByte
	 * and notImplemented do nothing.
	 */
	@Override
	public void cursorDown(AnsiParameters params) {
		
	}

	@Override
	public void cursorLeft(AnsiParameters params) {
		
	}

	@Override
	public void cursorRight(AnsiParameters params) {
		
	}

	@Override
	public void cursorUp(AnsiParameters params) {
		
	}

	@Override
	public void eraseScreen(AnsiParameters params) {
		
	}

	@Override
	public void eraseToEndOfLine(AnsiParameters params) {
		
	}

	@Override
	public void processByte(byte b) {
		
	}

	@Override
	public void setCursorPosition(AnsiParameters params) {
		
	}

	@Override
	public void setGraphicRendition(AnsiParameters params) {
		
	}

	@Override
	public void unknownSequence(AnsiParameters params, byte lastByte) {
		
	}

	@Override
	protected void notImplemented(IHint o) {
		
	}

	/**
	 * The connection is closed first, then the wrapped exception unwinds through des.process and
	 * readUntilCloseDown to the catch in doShutdown.
	 */
	@Override
	public void exception(HintFactoryException e) {
		conn.close();
		throw new RuntimeException(e);
	}

	@Override
	public void visit(CloseDownHint closeDownhint) {
		end=true;
	}

	@Override
	public void visit(MultiStateQueryHint multiStateQueryHint) {
		closeConnectionAndThrowRuntimeException(multiStateQueryHint);
	}

	@Override
	public void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {
		closeConnectionAndThrowRuntimeException(promptForInputViaMessageBoxHint);
	}

	@Override
	public void visit(WaitingForInputHint wfi) {
		closeConnectionAndThrowRuntimeException(wfi);
	}

	@Override
	public void visit(UserMessageHint userMessage) {
		// A delay of 255 is answered with one CR. Other delays are ignored, and a failed write
		// aborts as the rejected hints do.
		if (userMessage.getMessageDelay()==255) {
			try {
				conn.write(CR);
			} catch (IOException e) {
				closeConnectionAndThrowRuntimeException(userMessage);
			}
		}
		
	}
	
	/**
	 * For a hint whose class is ErrorMessageHint, the message is "Recieved a
	 * com.jalleria.dradera.openclient.hints.ErrorMessageHint".
	 */
	void closeConnectionAndThrowRuntimeException(IHint hint) {
		conn.close();
		throw new RuntimeException(MSG+hint.getClass().getCanonicalName());
	}

	@Override
	public void visit(UserErrorMessageHint userErrorMessage) {
		closeConnectionAndThrowRuntimeException(userErrorMessage);
	}

	@Override
	public void visit(ErrorMessageHint errorMessageHint) {
		closeConnectionAndThrowRuntimeException(errorMessageHint);
	}

	@Override
	public void visit(SendNextPacketHint hint) {
		closeConnectionAndThrowRuntimeException(hint);
	}

	@Override
	public void visit(TransactionCompleteHint hint) {
		closeConnectionAndThrowRuntimeException(hint);
	}
	
	void writeShutdownRequest(ISessionInfo sessionInfo) throws IOException {
		// Controlled shutdown is switched off on the serialiser before the request accepts it, so
		// the encoded bytes carry that setting.
		RHintSerialiser serialiser = new RHintSerialiser(new DecoderFactory().getSourceFor("utf-8"), sessionInfo);
		// The cast expects eShutDownRequest to build a ShutDownRequestRHint. Any other type raises
		// ClassCastException, which doShutdown catches.
		ShutDownRequestRHint req = (ShutDownRequestRHint) EReverseHint.eShutDownRequest.accept(hintProducer).build();
		try {
			serialiser.setControlledShutdown(false);
			req.accept(serialiser);
			conn.write(serialiser.getEncodedBytes());
		} catch (HintEncoderException e) {
			throw new IOException(e.getMessage());
		}	
	}
	
	void readUntilCloseDown(ISessionInfo sessionInfo, int waitTime) throws IOException {
		// Passing this in both roles routes decoded screen bytes and hints back to this object.
		ProHintDeserialiser des = ProHintDeserialiser.buildDeserialiser(this, this, new NullReportActivationListenerSource(), HintFactoryProducer.getInstance(), sessionInfo);
		byte[] buff = new byte[2000];
		int bytesRead = 0;
		end=false;
		// End is tested before each read, so no read follows a close-down. A read result of zero
		// or less also stops the loop.
		while (!end && (bytesRead=conn.read(buff, waitTime))>0) {
			des.process(buff, 0, bytesRead);
		}
		// For example, waitTime 5000 gives "Timed out waiting for hints after 5000ms". Other
		// non-positive results return normally, and doShutdown closes the connection.
		if (bytesRead==IConnection.TIMED_OUT) {
			conn.close();
			throw new RuntimeException(TIMEOUT+waitTime+"ms");
		}
	}

}

package com.jalleria.dradera.licenceserver.clientapi;

import com.jalleria.nio.coms.ByteBufferMessageAcceptor;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.dradera.licenceserver.clientapi.event.ConnectionLostEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicenceRequestTimedOutEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicenceUpdateEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventListener;
import com.jalleria.dradera.licenceserver.clientapi.states.ServerClientInterface;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceStore;
import com.jalleria.dradera.licenceserver.coms.LicenceServerMessageFactoryImpl;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is responsible for all external communication with the server. It is a thin layer for sending and receiving messages to/from the server.
 * It also acts as the message delivery notifier for the response message sent back by the server. 
 */
public class ServerClient implements MessageAcceptorInterface, ServerClientInterface {

	protected static final Logger	logger 				= LogManager.getLogger(ServerClient.class.getCanonicalName());
	private static final String		CLASSNAME			= "ServerClient";
	private static final String		LOG_CATEGORY		= "Licensing";
	
	/** NIO layer controller */
	private GenericReader 					reader;
	private SocketChannel	 				socketChannel;
	private MessageAcceptorInterface 		messageSendAcceptor;
	private LicenceServerMessageFactoryImpl messageFactory;
	
	/** Stores the last request sent to the server. */
	private LicenceRequestMessage lastRequest;
	
	/** Server address and port */
	private InetAddress 					serverAddr;
	private int 							serverPort;		
	
	/** Representation of the current licence state. It is reconstructed every time a response/update is received from the server. */
	private LicenceStore licenceStore;

	/** Notifier and Listener */
	private LicenceResponseMessage		response;
	private LicensingEventListener		licenceEventListener;

	/** Thread to listen to the ByteBuffer (NIO) layer for incoming messages */
	private class MessageProcessor implements Runnable{
		/**
		 * Runs until the message factory stops processing; a normal return only logs, it raises no
		 * event.
		 */
		public void run() {
			try{
				messageFactory.processMessages();
				Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "MessageProcessor::run","message processing thread exiting");
			}
			catch(MessageException me){
				try{
					Thread.sleep(1000);
				}
				catch(InterruptedException ie){}
				//report the lost connection
				licenceEventListener.licensingEvent(new ConnectionLostEvent());
			}	
		}		
	}	
	
	public ServerClient(InetAddress serverAddr, int serverPort, LicensingEventListener licenceEventListener){
		this.licenceEventListener = licenceEventListener;
		this.serverPort = serverPort;
		this.serverAddr = serverAddr;
		licenceStore = new LicenceStore();
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "Constructor",
				"Constructed ServerClient instance to address " + serverAddr.getHostAddress() + " on port " + serverPort );
	}
		
	/**
	 * A non-null reader marks the client as open, so a second open without close is rejected.
	 */
	public synchronized void open() throws IOException, MessageAcceptorCreationException, UnableToRegisterReaderException, LicenceApiException {
		if(reader != null ){
			throw new LicenceApiException("Already open!");
		}
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::open","entry");
		//Setup NIO layer + message processing mechanism
		reader = new GenericReader();
		reader.start();
		//create a channel to the server
		socketChannel = SocketChannel.open();
		// The connect happens while the channel is still blocking, so it is complete before
		// non-blocking mode and reader registration.
		socketChannel.connect(new InetSocketAddress(serverAddr, serverPort));
		socketChannel.configureBlocking(false);
		messageSendAcceptor = new ByteBufferMessageAcceptor(socketChannel);
		//register to receive notifications from the socket 
		NotifiableByteSourceImpl bsi = new NotifiableByteSourceImpl();	
		reader.registerReader(bsi,socketChannel);		
		//connect the reader with the generic message reader and message factory
		messageFactory = new LicenceServerMessageFactoryImpl(new MessageReader(bsi));		
		//connect this class to process received messages
		messageFactory.registerMessageAcceptor(this);
		// Daemon thread, so a still-running processor does not keep the JVM alive.
		Thread messageProcessingThread = new Thread(new MessageProcessor());
		messageProcessingThread.setDaemon(true);
		messageProcessingThread.start();
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::open","completed, message processing thread started");
	}
	
	/**
	 * Each resource is released only if present, so close is safe to call on a client that never
	 * opened or is already closed.
	 */
	public synchronized void close(){
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::close","entry");
		try{
			if(messageFactory != null){
				messageFactory.deregisterMessageAcceptor(this);
			}
			if(messageFactory != null){
				messageFactory.close();
			}				
			if(reader != null){
				reader.abortReader();
			}
			if(socketChannel != null){
				socketChannel.close();
			}
		}
		catch(IOException ioe){
			Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::close","close exception : "+ioe);
		}
		finally{
			reader = null;
			messageFactory = null;
			socketChannel = null;
		}		
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::close","completed");
	}	
	
	/**
	 * Fire-and-forget: the reply, if any, arrives later through acceptMessage.
	 */
	public void sendAsyncRequest(LicenceRequestMessage request) throws MessageException, LicenceApiException {
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::sendAsyncRequest","entry");
		if(reader == null){
			throw new LicenceApiException("Client not open");
		}
		lastRequest = request;
		messageSendAcceptor.acceptMessage(request);

	}


	/**
	 * Returns the reply, or null if none arrived within RESPONSE_TIMEOUT or the wait was
	 * interrupted; a timeout also raises a timed-out event.
	 */
	public LicenceResponseMessage sendRequest(LicenceRequestMessage request) throws LicenceApiException, MessageException {
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::sendRequest","entry");
		if(reader == null){
			throw new LicenceApiException("Client not open");
		}
		lastRequest = request;
		synchronized(this){
			// Clearing response before sending marks the next incoming message as the reply to
			// this request rather than an unsolicited update.
			response = null;
			messageSendAcceptor.acceptMessage(request);
			try{
				Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::sendRequest","message sent, waiting ...");
				// Waiting releases the monitor so acceptMessage can store the reply and call
				// notify.
				this.wait(LicensingInterface.RESPONSE_TIMEOUT);
				if(response == null){
					Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::sendRequest", "wait timed out");					
					//publish a timed out event to the listener
					licenceEventListener.licensingEvent(new LicenceRequestTimedOutEvent());
				}
			}
			catch(InterruptedException ie){}
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::sendRequest","complete, message received");
		}
		return response;
	}

	/** 
	 * message reception in response to processMessage()
	 */
	public void acceptMessage(MessageInterface message) {
		// Only response messages are handled; any other type is ignored.
		if(message instanceof LicenceResponseMessage){
			synchronized(this){
				// A non-null response means no request is waiting for one, so this message counts
				// as a server update or keep-alive.
				boolean messageUpdateOrKeepAlive = (response != null);
				response = (LicenceResponseMessage)message;
				// The licence store is rebuilt from every response, whether reply or update.
				licenceStore = new LicenceStore(response);
				Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "ServerClient::acceptMessage","message received " + response.toString()); 
				//depending on whether this is an update or a response, notify the waiting class or
				//generate an event for the core api
				if(messageUpdateOrKeepAlive){
					if(licenceEventListener != null){
						licenceEventListener.licensingEvent(new LicenceUpdateEvent());
					}
				}
				else{
					// Wakes the thread blocked in sendRequest; the stored response stays set, so
					// later messages count as updates.
					this.notify();
				}
			}
		}		
	}

	/**
	 * This will return the LicenceStore (class representing the client Licence) state that was last received from the server. There is 
	 * no guarantee that this represents the actual licence.
	 */
	public LicenceStore getLicenceStore() {
		return licenceStore;
	}
	
	public LicenceRequestMessage getLastRequest() {
		return lastRequest;
	}		
}

/*
 * Drives kernel sessions the way an interactive client would: it connects, runs the logon exchange
 * and the startup handshake, then queues input events such as field exits, clicks and special keys
 * and sends them as one batch to the selected session. Sessions live in a map under increasing
 * integer keys, and most calls act on the session picked by currentSessionId, which connect sets
 * to the new session. Settings such as IP, user agent, client version, date control, client type,
 * timeout and logging are read while a session is built, so they must be set before connect to
 * affect it. Sessions opened with logging on keep their own logger, whose timings getLogSummary
 * reports in seconds.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.comms.ConnectionException;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.LoggingConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.ConnectionConfig;
import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.jalleria.dradera.openclient.hints.reverse.ClientOption;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
import com.jalleria.dradera.openclient.hints.reverse.EClientOption;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintSerialiser;
import com.jalleria.dradera.openclient.hints.reverse.ShutDownRequestRHint;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.statemachine.IFunction;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.util.RandomNumberString;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;
import com.jalleria.dradera.pwtbot.logging.ArrayListLogger;
import com.jalleria.dradera.pwtbot.logging.ELogType;
import com.jalleria.dradera.pwtbot.logging.EventLoggerConnection;
import com.jalleria.dradera.pwtbot.logging.ILogger;
import com.jalleria.dradera.pwtbot.logging.LogEvent;
import com.jalleria.dradera.pwtbot.logging.LogSummariser;
import com.jalleria.dradera.pwtbot.logging.LogSummary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ClientBot extends ModelInvestigator {

	/**
	 * Values for setClientType; the constructor selects OC_TYPE, and each new session copies the
	 * value into its hint processor.
	 */
	public static final int OC_TYPE = 3;
	public static final int MFC_TYPE = 1;

	/**
	 * Divisor that turns nanoseconds into seconds, so 2,500,000,000 ns prints as 2.5.
	 */
	static final double ONE_THOUSAND_MILLION = 1000000000.0;
	static final char SPACE = ' ';
	static final String AGENT_DEFAULT = "Client Bot";
	static final String VERSION_DEFAULT = "0.0.9";
	
	Sessions sessions = new Sessions();
	/**
	 * -1 means no session is selected, so getModel throws until connect or selectSession picks a
	 * live one.
	 */
	int currentSessionId = -1;
	/**
	 * Milliseconds that writeShutdownRequest keeps reading after sending the shutdown request;
	 * zero or less skips that wait.
	 */
	int shutDownWait = 1000;
	
	/**
	 * Shared queue filled by the add and click methods; sendEvents clears it in a finally block,
	 * so events never carry over to the next send, even after a failure.
	 */
	protected Events events = new Events();
	protected EventProcessors eventProcessors = new EventProcessors();
	FieldExitProcessor exitProcessor = new FieldExitProcessor();
	DataSetter dataSetter = new DataSetter();
	
	/**
	 * A null IP makes Options send a new RandomNumberString(15) value instead.
	 */
	String  ip;
	String  userAgent;
	String  clientVersion;
	String  useDateControl;
	int     clientType;
	String  logonLog;
	boolean logging;
	/**
	 * Held in milliseconds, so setTimeout(5) stores 5000; each new session copies it for its
	 * reads.
	 */
	int     readTimeout;
	
	/**
	 * Null arguments select the defaults, so a fresh bot has timeout 0, a generated IP, the
	 * default agent and version, date control "Y" and the OC client type.
	 */
	public ClientBot() {
		setTimeout(0);
		setIP( null );
		setUserAgent( null );
		setClientVersion( null );
		useDateControl( true );
		setClientType( ClientBot.OC_TYPE );
	}
	
	/**
	 * Builds a plain telnet config; the returned id is that of the new session, which is also
	 * selected.
	 */
	public int connect( String host, int port, String userName, String password ) throws ConnectionException, IOException {
		IConnectionConfig config = new ConnectionConfig();
		config.setSessionType( ESessionType.TELNET_SESSION );
		config.setHostname( host );
		config.setPort( port );
		config.setUsername( userName );
		config.setPassword( password );
		return connect( config );
	}

	/**
	 * Same as connect, but the prompts, success and failure texts and command go into a
	 * login-session config that the startup step receives.
	 */
	public int connectUnix( String host, int port, String userName, String password,
			String loginPrompt, String passwordPrompt, String successPrompt, String failurePrompt,
			String command ) throws ConnectionException, IOException {

		IConnectionConfig config = new ConnectionConfig();
		config.setSessionType( ESessionType.TELNET_LOGIN_SESSION );
		config.setHostname( host );
		config.setPort( port );
		config.setUsername( userName );
		config.setPassword( password );
		config.setLoginPrompt( loginPrompt );
		config.setPasswordPrompt( passwordPrompt );
		config.setSuccessPrompt( successPrompt );
		config.setFailurePrompt( failurePrompt );
		config.setCommand( command );
		return connect( config );
	}

	/**
	 * currentSessionId is left unchanged, so model calls throw until another session is selected
	 * or connected.
	 */
	public void disconnect() {
		close( currentSessionId );
	}

	public void disconnectAll() {
		// Keys are copied out first because close removes map entries, which would break iteration
		// directly over keySet.
		Iterator<Integer> keys = sessions.keySet().iterator();
		ArrayList<Integer> toClose = new ArrayList<Integer>();
		while ( keys.hasNext() )
			toClose.add( keys.next() );
		for ( int key : toClose )
			close( key );
	}

	public boolean isClosed() {
		// No selected session counts as closed.
		boolean closed = true;
		Session session = sessions.get( currentSessionId );
		if ( session != null )
			closed = session.proSession.isClosed();
		return closed;
	}
	
	public void setShutdownWait( int millis ) {
		shutDownWait = millis;
	}

	public int getSelectedSessionId() {
		return currentSessionId;
	}

	public boolean selectSession( int sessionId ) {
		// An unknown id keeps the current selection and returns false.
		boolean changed = false;
		if ( sessions.get( sessionId ) != null ) {
			currentSessionId = sessionId;
			changed = true;
		}
		return changed;
	}

	public int size() {
		// Counts open sessions, not queued events.
		return sessions.size();
	}

	public boolean enter() throws Exception {
		// The result comes from queueing the RETURN exit for the focused entity; a failed send
		// throws instead of returning false.
		boolean entered = events.add( exitProcessor.exit( getFocusEntity(), EDataReasonType.RETURN ) );
		sendEvents();
		return entered;
	}

	public boolean enterData(String data) throws Exception {
		boolean dataEntered = setData(data);
		// Enter is sent only when setData accepted the data for the focused entity.
		if (dataEntered) {
			dataEntered = enter();
		}
		return dataEntered;
	}

	public boolean setData(String data) {
		return dataSetter.setData( data, getFocusEntity() );
	}

	public boolean esc() throws Exception {
		// 27 is the ASCII code for Escape
		return sendSpecialKey( 27, false, false, false );
	}

	public boolean dismissUserMessage() throws Exception {
		// Sends a bare ReturnEvent, without the field exit that enter queues.
		events.add( new ReturnEvent() );
		return sendEvents();
	}

	public boolean sendSpecialKey(int code, boolean alt, boolean ctrl, boolean shift) throws Exception {
		addSpecialKeyEvent( code, alt, ctrl, shift );
		return sendEvents();
	}

	public boolean click(String id) throws Exception {
		// The field exit with reason CLICKED is queued ahead of the click, so it comes first in
		// the batch; the click uses type 1, row 0 and empty data.
		events.add( exitProcessor.exit( getFocusEntity(), EDataReasonType.CLICKED ) );
		events.add( new ClickEvent( id, 1, 0, "" ) );
		return sendEvents();
	}

	public boolean addFieldDataEvent(String id, String data, int reason) {
		// These add methods only queue; nothing reaches the kernel until sendEvents.
		return events.add( new FieldDataEvent( id, data, reason ) );
	}

	public boolean addClickEvent(String id, int type, int row, String data) {
		return events.add( new ClickEvent( id, type, row, data ) );
	}

	public boolean addSpecialKeyEvent(int code, boolean alt, boolean ctrl, boolean shift) throws Exception {
		return events.add( new SpecialKeyEvent( code, alt, ctrl, shift ) );
	}

	public boolean sendEvents() throws Exception {
		boolean eventsSent = false;
		try {
			Session session = sessions.get( currentSessionId );
			// A logging session gets a LoggingEventProcessor for this batch only, because the
			// processor list is cleared afterwards.
			if (session.logger != null)
				eventProcessors.add( new LoggingEventProcessor( session.logger ) );
			session.proSession.handleEvents( events, eventProcessors );
			// True only when handleEvents returned normally; any exception propagates after both
			// queues are cleared.
			eventsSent = true;
		} finally {
			events.clear();
			eventProcessors.clear();
		}
		return eventsSent;
	}

	public void setIP( String ip ) {
		this.ip = ip;
	}

	public void setUserAgent( String agent ) {
		userAgent = agent != null ? agent : AGENT_DEFAULT;
	}

	public void setClientVersion( String version ) {
		clientVersion = version != null ? version : VERSION_DEFAULT;
	}

	public void useDateControl( boolean useDate ) {
		useDateControl = useDate ? "Y" : "N";
	}

	public String getLSTagName() {
		String tagName = null;
		ProSession session = sessions.get( currentSessionId ).proSession;
		// Walks from the state machine's current function to its current logical screen; returns
		// null when either is absent.
		IFunction func = session.getHintProcessor().getStateMachine().getCurrentFunction();
		if (func != null) {
			ILogicalScreen ls = func.getCurrentLS();
			if (ls != null)
				tagName = ls.getTagName();
		}
		return tagName;
	}

	public void setLogging(boolean doLogging) {
		logging = doLogging;
	}

	public ArrayListLogger getLogger() {
		// Null when no session is selected or the session was opened with logging off.
		ArrayListLogger logger = null;
		Session s = sessions.get( currentSessionId );
		if (s != null)
			logger = s.logger;
		return logger;
	}

	public String getLogSummary() {
		// Prints total, write, read and processing times in seconds, separated by spaces, and
		// appends connect time only when it is non-zero.
		LogSummary ls = new LogSummariser().summarise( getLogger() );
		StringBuilder sb = new StringBuilder();
		sb.append( ls.getTotalNanos() / ONE_THOUSAND_MILLION );
		sb.append( SPACE );
		sb.append( ls.getIOWriteNanos() / ONE_THOUSAND_MILLION );
		sb.append( SPACE );
		sb.append( ls.getIOReadNanos() / ONE_THOUSAND_MILLION );
		sb.append( SPACE );
		sb.append( ls.getProcessingNanos() / ONE_THOUSAND_MILLION );
		if (ls.getConnectNanos() != 0) {
			sb.append( SPACE );
			sb.append( ls.getConnectNanos() / ONE_THOUSAND_MILLION );
		}
		return sb.toString();
	}

	public void clearLog() {
		ArrayListLogger logger = getLogger();
		if (logger != null)
			logger.clear();
	}

	public String getLastLogonLog() {
		// Raw logon exchange from the most recent connect attempt, kept even when that attempt
		// failed.
		return logonLog;
	}

	public void setTimeout(int seconds) {
		// Only sessions connected afterwards see the new value, because each session copies it at
		// construction.
		readTimeout = seconds * 1000;
	}

	public void setClientType( int type ) {
		clientType = type;
	}

	@Override
	protected IAbstractModel getModel() {
		IAbstractModel model = null;
		Session session = sessions.get( currentSessionId );
		// A missing session throws BotRuntimeException instead of returning null, for example
		// before connect or after disconnect.
		if (session != null)
			model = session.proSession.getAbstractModel();
		else
			throw new BotRuntimeException( "Invalid session " + currentSessionId );
		return model;
	}
	
	protected IVisitableScreenEntity getFocusEntity() {
		// Looks up the entity with the id from getFocusId in the model's current container.
		return getModel().getCurrentContainer().getScreenEntity( getFocusId() );
	}
	
	protected int connect( IConnectionConfig config ) throws ConnectionException, IOException {
		ArrayListLogger logger = null;
		// The logger exists only when logging was on at connect time, and it brackets building the
		// raw connection with start and complete events.
		if (logging) {
			logger = new ArrayListLogger();
			logger.add( new LogEvent( ELogType.IO_CONNECT_START ) );
		}
		IConnection connection = buildConnection( config );
		if (logging) {
			logger.add( new LogEvent( ELogType.IO_CONNECT_COMPLETE ) );
			// From here on, logon and the session use the wrapped connection.
			connection = new EventLoggerConnection( connection, logger );
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// baos collects the logon traffic and is saved to logonLog in the finally block, whether
		// logon succeeds or fails.
		LoggingConnection logonWrapper = new LoggingConnection( connection, baos );
		try {
			new StartupProcessor().start( logonWrapper, config );
		} catch ( Exception e ) {
			// A failed logon closes the connection before rethrowing, so no session is stored.
			connection.close();
			throw e;
		} finally {
			logonLog = baos.toString();
		}
		ProSession session = new ProSessionWithTimeout( connection, config, readTimeout );
		// A listener that does nothing is registered only while startup runs and is removed in
		// finally, even if startup fails.
		NullChangeListner l = new NullChangeListner();
		session.getAbstractModel().getClientObject().addChangeListener( l );
		try {
			session.setBufferSize( 20000 );
			// Startup sends the client options from getOptions, so IP, agent, version and date
			// settings take effect here.
			session.doStartup( getOptions() );
		} catch ( Exception e ) {
			session.close();
			throw e;
		} finally {
			session.getAbstractModel().getClientObject().removeChangeListener( l );
		}
		// The session is stored and selected only after startup succeeds, so a failed connect
		// leaves the earlier selection in place.
		int key = sessions.add( new Session( session, logger ) );
		selectSession( key );
		return getSelectedSessionId();
	}
	
	protected void close(int index) {
		Session session = sessions.get( index );
		// Unknown indices are ignored; the shutdown request is written before close because it
		// needs the open connection.
		if (session != null) {
			writeShutdownRequest( session.proSession.getConnection(), session.proSession.getSessionInfo() );
			session.proSession.close();
			sessions.remove( index );
		}
	}
	
	protected void writeShutdownRequest( IConnection conn, ISessionInfo sessionInfo ) {
		RHintSerialiser serialiser = new RHintSerialiser( new DecoderFactory().getSourceFor( "utf-8" ), sessionInfo );
		ShutDownRequestRHint req = (ShutDownRequestRHint) EReverseHint.eShutDownRequest.accept( RHintFactoryProducer.getInstance() ).build();
		try {
			// When hasUserMessage is true, a carriage return is written before the shutdown
			// request.
			if (hasUserMessage())
				conn.write( new byte[] { (byte) '\r' } );
			req.accept( serialiser );
			conn.write( serialiser.getEncodedBytes() );
			if (shutDownWait > 0) {
				// Reads and discards replies with a 100 ms read timeout until shutDownWait has
				// passed, so 1000 gives about ten reads if each waits the full timeout.
				long someTimeInTheFuture = System.currentTimeMillis() + shutDownWait;
				byte[] b = new byte[ 5000 ];
				while (System.currentTimeMillis() < someTimeInTheFuture)
					conn.read( b, 100 );
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Overridable hooks that let a subclass supply different client options or a different
	 * connection.
	 */
	protected IClientOptionsSource getOptions() {
		return new Options();
	}
	
	protected IConnection buildConnection( IConnectionConfig config) throws ConnectionException {
		return new SocketKernelConnection( config );
	}

	/**
	 * Read during doStartup, so it uses the bot's fields as they are at connect time; a null IP
	 * gets a new generated value on each connect.
	 */
	class Options implements IClientOptionsSource {
		@Override
		public void addOptions(ClientOptionList list) {
			list.add( new ClientOption( EClientOption.IP, ip == null ? new RandomNumberString( 15 ).next() : ip ) );
			list.add( new ClientOption( EClientOption.UA, userAgent ) );
			list.add( new ClientOption( EClientOption.CV, clientVersion ) );
			list.add( new ClientOption( EClientOption.DT, useDateControl ) );
		}
	}

	/**
	 * Keys come from a counter that only grows, so ids are never reused: with sessions 0 and 1
	 * open, closing 1 and connecting again gives 2.
	 */
	class Sessions extends HashMap<Integer,Session> {
		private static final long serialVersionUID = 1L;
		int count = 0;
		int add( Session session ) {
			int key = count++;
			put( key, session );
			return key;
		}
	}
	
	class Session {
		ProSession    proSession;
		ArrayListLogger logger;
		Session( ProSession session, ArrayListLogger logger ) {
			this.proSession = session;
			this.logger = logger;
		}
	}

	class ProSessionWithTimeout extends ProSession {
		int timeout;
		
		public ProSessionWithTimeout( IConnection connection, IConnectionConfig config, int timeout) {
			super( connection, config );
			this.timeout = timeout;
			// The client type is copied from the bot when the session is built, so later
			// setClientType calls don't change this session.
			getHintProcessor().setClientType( ClientBot.this.clientType );
		}
		
		@Override
		protected int readFromKernel( byte[] buff ) throws IOException {
			int len = connection.read( buff, timeout );
			// The connection returns -2 on a read timeout, which becomes an unchecked
			// BotRuntimeException.
			if (-2 == len)
				throw new BotRuntimeException( "Read timed out." );
			return len;
		}
		
	    @Override
	    protected boolean continueWithIO() {
	        return !kernelIsWaiting && !isKernalInModalMode();
	    }
		
	}

	/**
	 * Logs HANDLE_EVENT_START and HANDLE_EVENT_COMPLETE around a batch; start removes and end adds
	 * it as a change listener on the client object, and its change method ignores every event.
	 */
	static class LoggingEventProcessor implements IEventProcessor, IChangeListener {
		
		ILogger logger;
		
		LoggingEventProcessor( ILogger logger ) {
			this.logger = logger;
		}

		@Override
		public void end(IAbstractModel model) {
			model.getClientObject().addChangeListener( this );
			logger.add( new LogEvent( ELogType.HANDLE_EVENT_COMPLETE ) );
		}

		@Override
		public void start(IAbstractModel model) {
			logger.add( new LogEvent( ELogType.HANDLE_EVENT_START ) );
			model.getClientObject().removeChangeListener( this );
		}

		@Override
		public void change(IChangeEvent ev) {
			// Ignore all change events by doing nothing.
		}
		
	}
	
	/**
	 * Discards every change event; connect uses it only while startup runs.
	 */
	static class NullChangeListner implements IChangeListener {
		@Override
		public void change(IChangeEvent ev) {}
	}
}

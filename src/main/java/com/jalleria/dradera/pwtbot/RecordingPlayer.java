/*
 * Replays a recorded session against a live host, one recording element per step(), by acting as
 * the visitor for those elements. The initialisation element builds a connection config from the
 * recording's parameters, with any value set on this player taking precedence. It then checks the
 * host kernel version, connects, and files the pending playback state under the new session id.
 * Step elements translate recorded event ids onto the live model and send them, and the
 * termination element sends its last events and closes the session. A recording path must be set
 * before step() or run(), because until then there is no playback state to read.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.comms.ConnectionException;
import com.jalleria.dradera.openclient.config.ConnectionConfig;
import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.util.resourceLocators.ObjectDefinitionLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.SyncMethodIdResolverSourceImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * The RecordingPlayer class inherits from ClientBot but connects to a session
 * using the connection parameters from a supplied recording.
 */
public class RecordingPlayer extends ClientBot implements IRecordingElementVisitor {
	
	// RecordingParameters keys
	static final String SESSION_TYPE	= "SessionType";
	static final String HOST_NAME 		= "Hostname";
	static final String PORT			= "Port";
	static final String USER_NAME		= "Username";
	static final String PASSWORD		= "Password";
	static final String LOGIN_PROMPT	= "LoginPrompt";
	static final String PASSWORD_PROMPT	= "PasswordPrompt";
	static final String SUCCESS_PROMPT	= "SuccessPrompt";
	static final String FAILURE_PROMPT	= "FailurePrompt";
	static final String COMMAND			= "Command";
	static final String XFER_IN			= "XFER_IN";
	static final String CODE_PAGE		= "CODE_PAGE";
	static final String USE_CALENDAR_CONTROL = "CALENDAR_CONTROL_ACTIVE";
	/**
	 * Unlike the other keys, this one has no player-side override; buildConfig parses its value as
	 * a boolean, so an absent value gives false.
	 */
	static final String LEGACY_RENDER_MODE = "LEGACY_RENDER_MODE"; 
	
	/** parameters for connection */
	String			host, userName, password, loginPrompt, passwordPrompt,
					successPrompt, failurePrompt, command, xferin, codePage;
	/**
	 * A Boolean rather than a boolean so that null can mean "not set here, use the recording's
	 * value".
	 */
	Boolean			useCalendarControl;
	/**
	 * -1 means unset; getValue(int, int) treats any negative value as unset.
	 */
	int				port;
	/**
	 * null means the session type comes from the recording via SessionTypeConverter.
	 */
	ESessionType	sessionType;
	
	/** Holds the state of all the connected sessions */
	PlaybackStates	playbacks = new PlaybackStates();
	
	/**
	 * Playback state set before its session is connected. It is moved into
	 * playbacks once the recording's initialisation has connected the session.
	 */
	IPlaybackState	lastSetState = null;
	
	/** Track the versions of recording and current server kernel */
	int recordingVersion = 6;
	/**
	 * Queries the live host's kernel version from a connection config, before any connection is
	 * made, so that it can be checked against recordingVersion.
	 */
	LiveConnectionKernelTypeFinder kernelTypeFinder = new LiveConnectionKernelTypeFinder();
	
	/**
	 * Constructs a RecordingPlayer
	 */
	public RecordingPlayer() {
		// Needed so that port starts at -1 rather than 0, since getValue would treat 0 as a real
		// override of the recording's port.
		reset();
	}
	
	/**
	 * Sets the host name to connect to
	 * @param host
	 */
	public void setHost(String host) {
		this.host = host;
	}
	
	/**
	 * Sets the port number to connect to
	 * @param port
	 */
	public void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * Chooses a telnet login session (Unix) or a plain telnet session
	 * @param isUnix
	 */
	public void setSessionType(boolean isUnix) {
		this.sessionType = isUnix ? ESessionType.TELNET_LOGIN_SESSION : ESessionType.TELNET_SESSION;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLoginPrompt(String loginPrompt) {
		this.loginPrompt = loginPrompt;
	}

	public void setPasswordPrompt(String passwordPrompt) {
		this.passwordPrompt = passwordPrompt;
	}

	public void setSuccessPrompt(String successPrompt) {
		this.successPrompt = successPrompt;
	}

	public void setFailurePrompt(String failurePrompt) {
		this.failurePrompt = failurePrompt;
	}

	public void setCommand(String command) {
		this.command = command;
	}
	
	/**
	 * @param xferin
	 */
	public void setXferIn(String xferin) {
		this.xferin = xferin;
	}
	
	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
	
	public void useCalendarControl(boolean use) {
		useCalendarControl = use;
	}
	
	public void setRecordingPath(String path) {
		// The version is read from the recording file itself; visit(RecordingInitialisation) later
		// compares it with the host's and uses it to choose the client type.
		recordingVersion = new RecordingKernelTypeFinder().getVersion(path);
		
		// With no playback yet for the current session, the new state is parked in lastSetState
		// until initialisation connects; otherwise it replaces the connected session's state.
		IPlaybackState cs = playbacks.get(currentSessionId);
		
		if (cs == null) {
			this.lastSetState = new PlaybackState(path);
		}
		else {
			playbacks.put(currentSessionId, new PlaybackState(path));
		}
	}
	
	/**
	 * Returns the overrides to unset values (null, or -1 for port) so buildConfig falls back to
	 * the recording, and drops any pending state; playbacks and recordingVersion are left
	 * unchanged.
	 */
	public void reset() {
		lastSetState	= null;
		host			= null;
		port			= -1;
		sessionType		= null;
		userName		= null;
		password		= null;
		loginPrompt		= null;
		passwordPrompt	= null;
		successPrompt	= null;
		failurePrompt	= null;
		command			= null;
		codePage		= null;
		useCalendarControl = null;
	}
	
	/**
	 * Steps the current recording
	 * @return whether there are further steps to play
	 */
	public boolean step() {
		Session s = sessions.get(currentSessionId);
		if (s != null && s.logger != null) {
			s.logger.clear();
		}
		
		try {
			// Visits return true for initialisation and steps and false for termination; a null
			// element also ends playback, and any exception, including a missing playback state,
			// is rethrown as BotRuntimeException carrying the stack trace text.
			IRecordingElement re = getCurrentState().getCurrentRecordingElement();
			return re != null ? (boolean)re.accept(this) : false;
		}
		catch (Exception e) {
			// Report the failure with its full stack trace
			StringWriter sw = new StringWriter();
			PrintWriter  pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			pw.flush();
			pw.close();
			throw new BotRuntimeException(sw.toString());
		}
	}
	
	/**
	 * Counts only the steps that returned true: for initialisation, three steps and a termination,
	 * the loop runs five times and returns 4.
	 */
	public int run() {
		int count = 0;
		
		while(step()) {
			++count;
		}
		
		return count;
	}
	
	@Override
	public Object visit(RecordingInitialisation init) throws Exception {

		IConnectionConfig config = buildConfig(init.getConnectionParams());
		
		int hostVersion = kernelTypeFinder.getVersion(config);
		
		// Depends only on the recording's version: 6 selects MFC_TYPE, and any other version
		// selects OC_TYPE.
		setClientType(recordingVersion == 6 ? MFC_TYPE : OC_TYPE);
		
		// For example, a version 5 host with a version 6 recording fails here before connecting; a
		// newer host is accepted.
		if (hostVersion < recordingVersion) {
			throw new BotRuntimeException("Connecting to version " +
					hostVersion + " kernel with a version " + 
					recordingVersion + " recording.");
		}
		
		// Taken before connecting while lastSetState still holds it, then filed under the session
		// id that connect returns.
		IPlaybackState state = getCurrentState();
		int s = connect(config);
		this.playbacks.put(s, state);
				
		// Uses the merged config, so the player's calendar override wins over the recording.
		state.setUseCalendarControl(config.isCalendarControlActive());
		state.step();
		
		// Clearing this makes getCurrentState resolve through playbacks, and lets processEvents
		// send events from now on.
		lastSetState = null;
		
		return true;
	}

	@Override
	public Object visit(RecordingStep step) throws Exception {
		processEvents(step.getEvents());
		return true;
	}
	
	@Override
	public Object visit(RecordingTerminated visitable) throws Exception {
		processEvents(visitable.getEvents());
		// Through the close override, this also closes and removes the session's playback state.
		close(currentSessionId);
		return false;
    }

	@Override
	protected void close(int index) {
		// The session is closed first, then its playback state, if one exists, is closed and
		// forgotten.
		super.close(index);
		
		IPlaybackState state = playbacks.get(index);
		
		if (state != null) {
			state.close();
			playbacks.remove(index);
		}
	}

	protected void processEvents(Events eventsToSend) throws Exception {
		IPlaybackState state = getCurrentState();
		
		// If state is still the pending one, no session is connected yet, so nothing is sent and
		// the state is not advanced.
		if (state != lastSetState) {
			// Maps event ids from the recording's shadow model onto the live session's model.
			EventIDTranslator trans = new EventIDTranslator();
			trans.setModels(state.getShadowModel(), getModel());
			eventsToSend = trans.translate(eventsToSend);
		
			// The inherited events buffer is refilled with the translated batch before sendEvents
			// sends it.
			events.clear();
			for (int i = 0; i < eventsToSend.size(); ++i) {
				events.add(eventsToSend.get(i));
			}
			
			sendEvents();
			state.step();
		}
	}
	
	/**
	 * A pending state takes precedence until initialisation clears it.
	 */
	protected IPlaybackState getCurrentState() {
		return lastSetState != null ? lastSetState : playbacks.get(currentSessionId);
	}
	
	protected IConnectionConfig buildConfig(ConnectionParams recordingParams) {
		ConnectionConfig config = new ConnectionConfig();
		
		// Each setting takes the player's override when set, otherwise the recording's value.
		config.setSessionType(	getValue(sessionType,	SessionTypeConverter.convert(recordingParams.get(SESSION_TYPE))));
		config.setHostname(		getValue(host,			recordingParams.get(HOST_NAME)));
		// The recording's port is parsed even when an override is set, so a missing or non-numeric
		// Port throws NumberFormatException.
		config.setPort(			getValue(port,			Integer.parseInt(recordingParams.get(PORT))));
		config.setUsername(		getValue(userName,		recordingParams.get(USER_NAME)));
		config.setPassword(		getValue(password,		recordingParams.get(PASSWORD)));
		config.setLoginPrompt(	getValue(loginPrompt,	recordingParams.get(LOGIN_PROMPT)));
		config.setPasswordPrompt(getValue(passwordPrompt, recordingParams.get(PASSWORD_PROMPT)));
		config.setSuccessPrompt(getValue(successPrompt, recordingParams.get(SUCCESS_PROMPT)));
		config.setFailurePrompt(getValue(failurePrompt, recordingParams.get(FAILURE_PROMPT)));
		config.setCommand(		getValue(command,		recordingParams.get(COMMAND)));
		config.setXferInString(	getValue(xferin,		recordingParams.get(XFER_IN)));
		config.setCodePage(		getValue(codePage,		recordingParams.get(CODE_PAGE)));
		
		// A calendar setting chosen on this player overrides the recording's, and an absent key
		// means false.
		boolean useCalendar = getValue(useCalendarControl, recordingParams.get(USE_CALENDAR_CONTROL));
		config.setCalendarControlActive(useCalendar);
		// Applies the same calendar choice to this bot as to the config.
		useDateControl(useCalendar);
		
		config.setLegacyRenderMode(Boolean.parseBoolean(recordingParams.get(LEGACY_RENDER_MODE)));
		
		return config;
	}
	
	/**
	 * We override this method so that we can tell the resolver which ids to use
	 * for synchronous methods.
	 */
	@Override
	protected int connect(IConnectionConfig config) throws ConnectionException, IOException {
		// The base class connects first; the new session then has its synchronous-method resolver
		// replaced by one that locates object definitions.
		int sessionId = super.connect(config);
		
		Session session = sessions.get(sessionId);
		
		// Object definitions are looked up from the request's resource server path and resource
		// path list, under "/appObjects".
		ObjectDefinitionLocator objectLocator = new ObjectDefinitionLocator(
				new File(mvRequest.getResourceServerPath()), null, 
				mvRequest.getResourcePathList(), "/appObjects");

		SyncMethodIdResolverSourceImpl resolver = 
				new SyncMethodIdResolverSourceImpl(objectLocator);
		
		session.proSession.
				getHintProcessor().getStateMachine().setSynchronousMethodResolverSource(resolver);
		
		return sessionId;
	}
	
	String getValue(String v, String defaultValue) {
		// An empty override counts as unset: setHost("") leaves the recording's host in use.
		return v != null && v.length() > 0 ? v : defaultValue;
	}
	
	int getValue(int v, int defaultValue) {
		// setPort(0) overrides the recording, but -1 falls back to it.
		return v > -1 ? v : defaultValue;
	}
	
	boolean getValue(Boolean v, String defaultValue) {
		// With no override, the recording's text is parsed: "TRUE" gives true, while "yes" or a
		// missing key gives false.
		return v != null ? v : (defaultValue != null ? Boolean.parseBoolean(defaultValue) : false);
	}
	
	ESessionType getValue(ESessionType value, ESessionType defaultValue) {
		return value == null ? defaultValue : value;
	}
	
	/**
	 * Maps a session id to that session's playback state.
	 */
	class PlaybackStates extends HashMap<Integer, IPlaybackState> {};
}

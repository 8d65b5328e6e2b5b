package com.jalleria.dradera.openclient;

import com.jalleria.dradera.openclient.abstractmodel.AbstractModelImpl;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.SessionInfoImpl;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.IEvent;
import com.jalleria.dradera.openclient.events.PagingViewportSizeEvent;
import com.jalleria.dradera.openclient.events.PollEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SettingsResponseEvent;
import com.jalleria.dradera.openclient.events.TimeoutEvent;
import com.jalleria.dradera.openclient.events.TransactionEvent;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.HintMonitor;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.deserialiser.ProHintDeserialiser;
import com.jalleria.dradera.openclient.hints.deserialiser.report.ReportBaseState;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.hints.reverse.IRHint;
import com.jalleria.dradera.openclient.hints.reverse.IRHintProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintSerialiser;
import com.jalleria.dradera.openclient.hints.reverse.ReverseHintMonitor;
import com.jalleria.dradera.openclient.servlet.ChangeHandler;
import com.jalleria.dradera.openclient.statemachine.ActionQueue;
import com.jalleria.dradera.openclient.statemachine.ColumnSortInfoAction;
import com.jalleria.dradera.openclient.statemachine.IActionSupport;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IFunction;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;
import com.jalleria.dradera.openclient.statemachine.IVisitableEventAction;
import com.jalleria.dradera.openclient.statemachine.LogicalScreenSavedSettings;
import com.jalleria.dradera.openclient.statemachine.MenuHintMonitor;
import com.jalleria.dradera.openclient.statemachine.SendString;
import com.jalleria.dradera.openclient.statemachine.Terminator;
import com.jalleria.dradera.openclient.temp.HintAndAnsiProcessor;
import com.jalleria.dradera.openclient.temp.IHadCloseDown;
import com.jalleria.dradera.openclient.temp.IHadEndLS;
import com.jalleria.dradera.openclient.temp.IHadMessage;
import com.jalleria.dradera.openclient.temp.IHadModalMessage;
import com.jalleria.dradera.openclient.temp.IHadRequestColumnSortInfo;
import com.jalleria.dradera.openclient.temp.IHadStartLS;
import com.jalleria.dradera.openclient.temp.IHadTransactionComplete;
import com.jalleria.dradera.openclient.temp.IHadWaiting;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements a DRADERA Open Client session. Methods are provided to
 * process data coming from DRADERA and to send data to DRADERA. Data coming from
 * DRADERA is deserialised and processed, building up a model of the DRADERA
 * Application's user interface. Data sent to DRADERA is produced from events,
 * for example keystrokes or mouse clicks.
 *
 * A Session requires a connection to send/receive data along. An IConnection
 * interface is used to decouple this class from the connection.
 *
 * Data from the connection is read into the session by calling one of the
 * processUntilHadWaiting or readTillWaitForInput methods. Data keeps being read
 * from that connection until it is indicated by DRADERA that data should be sent back.
 *
 * When an event occurs that requires data to be sent to the DRADERA application,
 * the session is presented with IEvent objects which are turned into actions by
 * the state machine and then processed.
 */
public class ProSession implements IHadWaiting, IHadCloseDown, IHadMessage, IActionSupport, IHadStartLS, IHadEndLS,
		IHadModalMessage, IHadRequestColumnSortInfo, IHadTransactionComplete {

	/**
	 * Default read size in bytes, used when setBufferSize is given zero or a negative value.
	 */
	protected static final int BUFFER_LEN = 6;

	/** allows for a string to output whenever debugging this class */
	public String debugPrefix = "";

	protected int bufferSize = BUFFER_LEN;

	protected static final String UNEXPECTED = "Unexpected end of file.";

	static final String RETURN = "\r";
	static final String ASCENDING = "asc";
	static final String DESCENDING = "desc";

	public static final int NO_MODAL_MODE = 0;
	public static final int USER_MESSAGE_MODAL_MODE = 1;
	public static final int ERROR_MESSAGE_MODAL_MODE = 2;
	public static final int COLLECTING_SORT_INFO_MODAL_MODE = 3;
	public static final int SENDING_SORT_INFO_MODAL_MODE = 4;

	protected IConnection connection;
	protected IAbstractModel abstractModel;
	/** processes incoming hints ==> abstract model */
	protected HintAndAnsiProcessor hintAndAnsiProcessor;
	/** wrapped in hintAndAnsiProcessor */
	protected ProHintDeserialiser deserialiser;
	/** property encoder for outgoing RHints */
	protected RHintSerialiser rHintSerialiser;

	/** if non null then session must inform when it has been closed */
	protected ISessionClosedListener closedListener;
	/** server configuration. */
	protected IConnectionConfig config;
	protected IRHintProducer rhintProducer;
	protected ISessionInfo sessionInfo;
	protected String connectionKey;
	/** true if kernel is waiting for input */
	protected boolean kernelIsWaiting = true;
	/**
	 * One of the *_MODAL_MODE constants; NO_MODAL_MODE (0) means events flow normally.
	 */
	protected int kernalModalMode = NO_MODAL_MODE;
	/** next action must be a return key */
	protected boolean modalReturnKey = false;
	/** true is timeout received but kernal sent some data */
	protected boolean timeoutOccurred = false;
	/** to prevent 2 closedListener.closed() calls */
	private boolean closed = false;
	/** true to monitor hint flow */
	protected boolean isMonitoringHints = false;
	protected ActionQueue actionQueue;
	protected Events eventQueue = new Events();
	/**
	 * -1 means no logical screen currently needs settings.
	 */
	protected int needSettingsLSNumber = -1;
	/** true if paging is active and a polling timer is required */
	protected boolean doPolling = false;
	/** true is should use threads to handle the event processing */
	protected boolean useEventThreads = false;
	/** true is event processing is still running */
	protected boolean eventProcessBusy = false;
	/** event processor is likely the change handler ajax processor */
	protected IEventProcessor savedEventProcessor = null;
	protected Exception handleEventThreadException = null;
	/** how many seconds before first time out take place */
	protected int handleEventTimeoutInSeconds = 20;
	/** the thread that's handling events asynchronously */
	protected Thread handleEventThread = null;

	protected String guid;
	protected IPPMManager ppmManager;
	protected static final Logger logger = LogManager.getLogger(ProSession.class.getCanonicalName());
	protected String className = "ProSession";

	/**
	 * Constructor requiring a connection on which to send/receive data to DRADERA and the connection configuration.
	 *
	 * @param connection connection to DRADERA APPLICATION
	 * @param config server configuration
	 * @throws NullPointerException if connection is null.
	 */
	public ProSession(IConnection connection, IConnectionConfig config) {

		// A null connection is rejected before any other field is built, so a constructed session
		// always has a connection.
		if (connection != null) {

			this.connection = connection;
			this.config = config;
			sessionInfo = new SessionInfoImpl();
			abstractModel = new AbstractModelImpl();
			abstractModel.setSessionInfo(sessionInfo);

			// The order matters: the serialiser needs the processor's encode/decode source, and
			// the processor then needs the serialiser before the deserialiser is taken from it.
			hintAndAnsiProcessor = new HintAndAnsiProcessor(abstractModel, config);
			rHintSerialiser = new RHintSerialiser(hintAndAnsiProcessor.getEncodeDecodeSource(), sessionInfo);
			hintAndAnsiProcessor.setRHintProcessor(rHintSerialiser);
			deserialiser = hintAndAnsiProcessor.getDeserialiser(sessionInfo);

			rhintProducer = RHintFactoryProducer.getInstance();
			actionQueue = new ActionQueue();

		} else
			throw (new NullPointerException());
	}

	public IConnection getConnection() {
		return (connection);
	}

	/** Gets informed by this session when that session has shut-down */
	public void setSessionClosedListener(ISessionClosedListener listener) {
		closedListener = listener;
	}

	/**
	 * Sets size of buffer to read incoming data.
	 */
	public void setBufferSize(int size) {
		// A size of zero or less falls back to BUFFER_LEN, so the read buffer is never empty.
		bufferSize = size > 0 ? size : BUFFER_LEN;
	}

	public IAbstractModel getAbstractModel() {
		return (abstractModel);
	}

	public ActionQueue getActionQueue() {
		return actionQueue;
	}

	public ISessionInfo getSessionInfo() {
		return sessionInfo;
	}

	public boolean getPolling() {
		return doPolling;
	}

	public HintAndAnsiProcessor getHintProcessor() {
		return hintAndAnsiProcessor;
	}
	
	public void setHintMonitoriing(boolean isMonitoringHints) {
		this.isMonitoringHints = isMonitoringHints;
		HintMonitor.setEnabled(isMonitoringHints);
		ReverseHintMonitor.setEnabled(isMonitoringHints);
	}

	/**
	 * To be called to retrieve all the data the remote server provides when a transaction starts.
	 * @throws IOException
	 */
	public void doStartup(IClientOptionsSource source) throws IOException {

		hintAndAnsiProcessor.setClientOptionsSource(source);
		// Client options are available only while the startup data is read and are cleared
		// afterwards.
		processUntilHadWaiting();
		hintAndAnsiProcessor.setClientOptionsSource(null);
	}

	/**
	 * Starts reading IO from the server and calls the kernel to render that
	 * content.
	 * @throws IOException If problems occurred with the IO.
	 */
	public void processUntilHadWaiting() throws IOException {

		byte[] buff = new byte[bufferSize];
		// Cleared first so continueWithIO loops until a hint handler sets kernelIsWaiting again.
		kernelIsWaiting = false;

		// This session listens only while reading; the finally block removes the same listeners,
		// even when the read fails.
		hintAndAnsiProcessor.addHadWaitingListener(this);
		hintAndAnsiProcessor.addHadMessageListener(this);
		hintAndAnsiProcessor.addHadModalMessageListener(this);
		hintAndAnsiProcessor.addHadCloseDownListener(this);
		hintAndAnsiProcessor.addHadLSListener(this);
		hintAndAnsiProcessor.addHadEndLSListener(this);
		hintAndAnsiProcessor.addHadRequestColumnSortInfoListener(this);
		hintAndAnsiProcessor.addHadTransactionCompleteListener(this);

		int bytesRead;
		long rBytesCounter = 0;
		try {
			while (continueWithIO()) {
				bytesRead = readFromKernel(buff);
				// A negative count means the connection has ended before the kernel asked for
				// input, so the session is closed and the read fails.
				if (bytesRead < 0) {
					close();
					throw (new IOException(UNEXPECTED));
				} else {
					deserialiser.process(buff, 0, bytesRead);
					// While a report is being received the buffer grows to 1024 bytes and stays at
					// that size for the rest of this call.
					if ((deserialiser.getCurrentReceiver() instanceof ReportBaseState) && (buff.length != 1024)) {
						buff = new byte[1024];
					}
					// Reverse hints produced while decoding are sent straight away and the
					// serialiser is reset, so the same bytes are never written twice.
					byte[] rBytes = rHintSerialiser.getEncodedBytes();
					rBytesCounter = rBytes.length;
					if (rBytesCounter > 0) {
						connection.write(rBytes);
						rHintSerialiser.reset();
					}
				}
			}
		} finally {
			hintAndAnsiProcessor.removeHadWaitingListener(this);
			hintAndAnsiProcessor.removeHadMessageListener(this);
			hintAndAnsiProcessor.removeHadModalMessageListener(this);
			hintAndAnsiProcessor.removeHadCloseDownListener(this);
			hintAndAnsiProcessor.removeHadLSListener(this);
			hintAndAnsiProcessor.removeHadEndLSListener(this);
			hintAndAnsiProcessor.removeHadRequestColumnSortInfoListener(this);
			hintAndAnsiProcessor.removeHadTransactionCompleteListener(this);
			// Restores the monitors to this session's setting in case hint processing changed
			// them.
			HintMonitor.setEnabled(isMonitoringHints);
			ReverseHintMonitor.setEnabled(isMonitoringHints);
			if (HintMonitor.isEnabled())
				System.out.println("ProSession.processUntilHadWaiting: exit because"
						+ ioExitReason());
		}
	}

	/**
	 * This processes a collection of events by using the given processor to process them (sending some Open Client
	 * to DRADERA in response to the event). While the kernel is in a modal mode, only the events that end that mode
	 * are processed and the others are queued.
	 * @param events one or more events
	 * @param processor where to process the action from the state machine
	 * @throws Exception
	 */
	public void handleEvents(Events events, IEventProcessor processor) throws Exception {
		// When a previous threaded event is still running, the new events are not queued at all;
		// see the else branch.
		if (!eventProcessBusy) {
			modalReturnKey = false;
			timeoutOccurred = false;
			// A timeout that arrives while the kernel has unread data ends the modal mode, so the
			// pending data can be read.
			if (isKernalInModalMode()) {
				for (int i = 0; i < events.size(); i++) {
					IEvent event = events.get(i);
					if (event instanceof TimeoutEvent && connection.hasBytesToRead()) {
						setKernalModalMode(NO_MODAL_MODE);
						break;
					}
				}
			}
			if (isKernalInModalMode()) {
				for (int i = 0; i < events.size(); i++) {
					IEvent event = events.get(i);
					boolean isModalTerminatorEvent = false;
					// Only a return event ends a user or error message; only a settings response
					// ends sort-info collection. SENDING_SORT_INFO_MODAL_MODE has no terminator
					// here.
					switch (getKernalModalMode()) {
						case USER_MESSAGE_MODAL_MODE:
							if (event instanceof ReturnEvent) {
								isModalTerminatorEvent = true;
								modalReturnKey = true;
							}
							break;
						case ERROR_MESSAGE_MODAL_MODE:
							if (event instanceof ReturnEvent) {
								eventQueue.clear();
								// An error message throws away every queued and remaining event,
								// so only the return key is sent.
								i = events.size();
								isModalTerminatorEvent = true;
								modalReturnKey = true;
							}
							break;
						case COLLECTING_SORT_INFO_MODAL_MODE:
							if (event instanceof SettingsResponseEvent)
								isModalTerminatorEvent = true;
							break;
					}
					if (isModalTerminatorEvent) {
						// The terminator goes to the head so it is processed before any event
						// queued while the mode was active.
						eventQueue.add(0, event); // move to front to terminate modal state
						setKernalModalMode(NO_MODAL_MODE);
						continue;
					} else {
                        // Polls and timeouts are dropped in modal mode rather than queued.
                        if (event instanceof PollEvent) {
                            continue;
                        } else if (event instanceof TimeoutEvent) {
                            continue;
                        } else {
                            eventQueue.add(event);
                        }
                    }
				}
				// When no terminator was found, a poll at the head keeps reading kernel output
				// during the modal state.
				if (isKernalInModalMode())
					eventQueue.add(0, new PollEvent());
			} else {
                for (int i = 0; i < events.size(); i++) {
                    IEvent event = events.get(i);
                    // A timeout counts only when the kernel has sent data; it is queued, the rest
                    // of the batch is dropped and hadWaiting is told to keep reading.
                    if (event instanceof TimeoutEvent) {
                        if (connection.hasBytesToRead()) {
                            eventQueue.add(event);
							events.clear();
							timeoutOccurred = true;
							break;
						} else {
                            continue;
                        }
                    } else {
                        eventQueue.add(event);
					}
				}
			}
		} else {
			// The earlier event is still running, so this call does nothing and the passed events
			// are lost.
			if (handleEventThread.isAlive()) {
				return;
			} else {
				eventProcessBusy = false;
				// rethrow the exception thrown by the event handler thread
				if (handleEventThreadException != null)
					throw (handleEventThreadException);
				if (isKernalInModalMode()) {
					return;
				} else {
					// the earlier event processing took too long; carry on with the saved processor
					processor = savedEventProcessor;
					// still need to process eventQueue events
				}
			}
		}
		while (eventQueue.size() > 0) {
			IEvent event = eventQueue.remove(0);
			if (event instanceof SettingsResponseEvent) {
				clearNeedSettings();
			}
            // Saved so a later call can resume with the same processor after a threaded event
            // overruns.
            savedEventProcessor = processor;
			if (useEventThreads) {
				handleEventThread = new Thread(new HandleEvent(event, processor));
				handleEventThread.start();
				// Waits at most handleEventTimeoutInSeconds; e.g. the default 20 gives a 20000 ms
				// join.
				handleEventThread.join(handleEventTimeoutInSeconds * 1000);
				if (handleEventThread.isAlive()) {
					// The thread keeps running; later calls to handleEvents check it and pick up
					// its exception or result.
					eventProcessBusy = true;
                    LogSupport.log(logger, "debug", connectionKey, className,
							getStateMachine().getCurrentFunctionName(), "handle event",
							"event processing has exceeded initial timeout of " + handleEventTimeoutInSeconds + " seconds");
					return;
				} else {
					eventProcessBusy = false;
					// rethrow the exception thrown by the event handler thread
					if (handleEventThreadException != null)
						throw (handleEventThreadException);
				}
			} else {
				handleEvent(event, processor);
			}
			// if we are in a modal state, processing of outstanding events is halted
			if (isKernalInModalMode())
				break;
		}
	}

	/**
	 * Processes an event using the action returned from the state machine.
	 * @param event
	 * @param processor
	 * @throws Exception
	 */
	public void handleEvent(IEvent event, IEventProcessor processor) throws Exception {
		if (HintMonitor.isEnabled())
			System.out.println("ProSession.handleEvent: " + event.toString().substring(40));
		processor.start(getAbstractModel());
		IVisitableEventAction action = hintAndAnsiProcessor.getStateMachine().getActionForEvent(event);
		// After a modal message the return key is sent in place of the state machine's action,
		// ahead of any queued work.
		if (modalReturnKey) {
			if (actionQueue.size() > 0) {
				actionQueue.addActionAtHead(new SendString(RETURN));
			} else {
				actionQueue.addAction(new Terminator(RETURN));
			}
			modalReturnKey = false;

		} else {
			actionQueue.addAction(action);
			// Polling is needed only for a paging viewport change sent while the kernel is still
			// producing output.
			doPolling = (event instanceof PagingViewportSizeEvent) && !kernelIsWaiting;
		}
		// Loop counts at which an error is logged; passing the last one (1000000) aborts with an
		// exception.
		int count = 0, logPoint = 0, logPoints[] = { 1000, 10000, 100000, 1000000 };
		while (actionQueue.size() > 0) {
			// leave the loop when the action is not done and no more data is available
			if (actionQueue.get(0).process(this)) {
				actionQueue.remove(0);
			} else {
				// An unfinished action in sort-info sending mode ends that mode and is retried on
				// the next pass.
				if (isKernalInModalMode(SENDING_SORT_INFO_MODAL_MODE)) {
					setKernalModalMode(NO_MODAL_MODE);
				} else {
					// An unfinished action with no data waiting leaves the loop and stays queued
					// for a later event.
					if (connection.hasBytesToRead() == false)
						break;
					if (++count > logPoints[logPoint] && logger.isErrorEnabled()) {
						LogSupport.log(logger, "error", connectionKey, className,
								getStateMachine().getCurrentFunctionName(), "action processing",
								"loop count of " + count + ", event: " + event.toString() + ", action: "
										+ actionQueue.get(0).toString());
						logPoint++;
						if (logPoint >= logPoints.length)
							throw (new Exception("actionQueue process looping exceeded loop count of " + logPoints[logPoint - 1]));
					}
				}
			}
		}
		// After an error message only the head action is kept, so nothing else reaches the kernel
		// before the return key.
		if (isKernalInModalMode(ERROR_MESSAGE_MODAL_MODE)) {
			eventQueue.clear(); // don't handle any further user events
			while (actionQueue.size() > 1) {
				actionQueue.remove(actionQueue.size() - 1);
			}
		}
		processor.end(getAbstractModel());
	}

	public void handleTransactionEvents (Events events) {
		IEvent startTransaction = null;
		boolean hadOCBStart = false;
		boolean hadOCBtoOCS = false;
		for(int j = 0; j < events.size(); j++) {
			// Every event in the list is cast to TransactionEvent; any other type throws
			// ClassCastException.
			TransactionEvent ev = (TransactionEvent)events.get(j);
			// ppmManager must have been set beforehand, as it is used here without a null check.
			ppmManager.processPPMEvent(ev.getEventType(), ev.getTimestamp());
			// Only the first OCB_START starts a transaction, and only the first OCB_TO_OCS starts
			// OCS timing.
			if (ev.getEventType().equals("OCB_START") && !hadOCBStart) {
				hadOCBStart = true;
				startTransaction = ev;
			}
			if (ev.getEventType().equals("OCB_TO_OCS") && !hadOCBtoOCS) {
				hadOCBtoOCS = true;
				ppmManager.processPPMEvent("OCS_START");
			}
			IStateMachine sm = hintAndAnsiProcessor.getStateMachine();
			// give the state machine the performance monitoring manager
			if (sm != null && !sm.hasPPMManager())
				sm.setPPMManager(ppmManager);
		}

		// The transaction action is queued only; any exception while building it is ignored.
		if (startTransaction != null) {
			IVisitableEventAction action;
			try {
				IStateMachine sm = hintAndAnsiProcessor.getStateMachine();
				action = sm.getActionForEvent(startTransaction);
				actionQueue.addAction(action);
			} catch (Exception e) {
			}
		}
	}

	public boolean isClosed() {
		return closed;
	}

	public int getKernalModalMode() {
		return kernalModalMode;
	}

	public void setKernalModalMode(int kernalModalMode) {
		this.kernalModalMode = kernalModalMode;
	}

	public boolean isKernalInModalMode() {
		if (kernalModalMode == NO_MODAL_MODE)
			return (false);
		else
			return (true);
	}

	public boolean isKernalInModalMode(int kernalModalMode) {
		return kernalModalMode == this.kernalModalMode;
	}

	public void close() {
		// The closed flag makes close idempotent, so the connection is closed and the listener
		// told only once.
		if (!closed) {
			connection.close();
			if (closedListener != null) {
				closedListener.closed(this);
			}
		}
		closed = true;
	}

	/**
	 * @return the eventProcessBusy
	 */
	public boolean isEventProcessBusy() {
		return eventProcessBusy;
	}

	/**
	 * @param useEventThreads the useEventThreads to set
	 */
	public void setUseEventThreads(boolean useEventThreads) {
		this.useEventThreads = useEventThreads;
	}

	/**
	 * @param handleEventTimeoutInSeconds the handleEventTimeoutInSeconds to set
	 */
	public void setHandleEventTimeoutInSeconds(int handleEventTimeoutInSeconds) {
		this.handleEventTimeoutInSeconds = handleEventTimeoutInSeconds;
	}

	public ChangeHandler getChangeHandler() {
		// Throws ClassCastException if the saved processor is not a ChangeHandler, and returns
		// null before any event.
		return (ChangeHandler) savedEventProcessor;
	}

	public void setupPerformanceMonitoring(Properties properties) {
		ppmManager = new PPMManager();
		ppmManager.setupPerformanceMonitoring(properties);
		ppmManager.setTransactionDetails(guid);
	}
	
	public void shutdownPerformanceMonitoring() {
		if(ppmManager != null)
			ppmManager.shutdownPerformanceMonitoring();
	}

	public IPPMManager getPPMManager() {
		if(ppmManager == null) {
			// Created lazily so callers always get a manager, even without
			// setupPerformanceMonitoring.
			ppmManager = new PPMManager();
		}
		return ppmManager;
	}

	public void setPPMManager(IPPMManager ppmManager) {
		this.ppmManager = ppmManager;
	}
	
	/** Paragraphs that implement the hint handlers follow */

	/** IHadWaiting */
	@Override
	public void hadWaiting(HintAndAnsiProcessor proc) {

		// The kernel asked for input, but reading continues while it still has data to send.
		kernelIsWaiting = true;

		// After a timeout the session keeps reading while data remains; once it drains the timeout
		// flag is cleared.
		if (timeoutOccurred) {
			try {
				if (connection.hasBytesToRead()) {
					kernelIsWaiting = false;
				} else {
					timeoutOccurred = false; // that's that
				}
			} catch (Exception ex) {
			}
		}
		try {
			// In modal mode pending data is not read here, so the modal prompt is returned to the
			// caller.
			if (connection.hasBytesToRead() && !isKernalInModalMode())
				kernelIsWaiting = false;
		} catch (Exception ex) {
		}
		
		// Focus and menu are refreshed only when the kernel stops for input, so the model shown
		// matches the finished screen.
		abstractModel.getCurrentContainer().setFocusEntityID(hintAndAnsiProcessor.getStateMachine().getFocusedFieldId());
		MenuHintMonitor mon = hintAndAnsiProcessor.getStateMachine().getMenuHintMonitor();
		if (mon.menuHasChanged())
			abstractModel.setMTItems(mon.buildMenu(config));
		actionQueue.hadWaiting();
	}

	@Override
	public void hadSetPropertyForEmbeddedObject(HintAndAnsiProcessor proc) {

		kernelIsWaiting = true;
	}

	@Override
	public void hadTransactionComplete(HintAndAnsiProcessor proc) {
		kernelIsWaiting = true;
	}

	/** IHadCloseDown */
	@Override
	public void hadShutDown(HintAndAnsiProcessor proc) {
		// kernal needs input but will just shut-down
		kernelIsWaiting = true;
		close(); // close out the connection as this is the end of the session
	}

	/** IHadMessage */
	@Override
	public void hadMessage(HintAndAnsiProcessor proc) {

		IUserMessagePrompt prompt = abstractModel.getPrompt();
		if (prompt != null) {
			abstractModel.getCurrentContainer().setFocusEntityID(prompt.getId());
			// Query prompts and file reads stop reading so the client can answer; other prompts
			// leave the loop running.
			if (prompt instanceof IMultiStateQueryPrompt) {
				/* wait for the application */
				kernelIsWaiting = true;
			} else if (prompt instanceof IFileRead) {
				/* wait for the application */
				kernelIsWaiting = true;
			}
		}
	}

	@Override
	public void hadInvokeMethodInClientHint(InvokeMethodInClientHint hint) {

		// An object ID of zero marks a client-level method and the property name is expected to be
		// a BytePropertyName.
		if (hint.getObjectID() != 0) {

			IFormatItem searchResult;
			searchResult = hintAndAnsiProcessor.getStateMachine().findFormatItemTagID(hint.getObjectID());

			if ((searchResult != null) && (searchResult.getScreenEntity() instanceof IEmbeddedObject)) {

				IEmbeddedObject eo = (IEmbeddedObject) searchResult.getScreenEntity();

				if (hint.getIVisitablePropertyNameType() instanceof LongPropertyName) {
					long methodID = ((LongPropertyName) hint.getIVisitablePropertyNameType()).getPropertyName();
					// Reading stops only for synchronous methods, which expect a reply before the
					// kernel continues.
					kernelIsWaiting = eo.getSynchronousMethodResolver().isSynchronous(methodID);
				}
			}

		} else {

			BytePropertyName bpn = (BytePropertyName) hint.getIVisitablePropertyNameType();
			kernelIsWaiting = EClientKernelProperties.eMethodOpenAjaxPublishSync == bpn.getPropertyName();

		}
	}

	/** IHadStartLS */
	@Override
	public void hadStartLS(StartLogicalScreenHint hint) {

		// nothing to do from protocol version 7.3 onwards
		if (hint == null || abstractModel.getSessionInfo().isProtocolSupportedAtVersion(7, 3))
			return;

		IFunction function = hintAndAnsiProcessor.getStateMachine().getCurrentFunction();
		if (function != null) {
			ILogicalScreen logicalScreen = function.getLogicalScreen(hint.getLsNumber());
			if (logicalScreen != null && logicalScreen.isLinkedPagingScreen()
					&& logicalScreen.getProperties().isRememberSettings()) {
				LogicalScreenSavedSettings settings = logicalScreen.getSavedSettings();
				if (settings.hasCollectedSettings()) {
					// need to send settings
					try {
						// Descending sends two clicks on the same column, ascending a column click
						// then a zero click, and none only a zero click.
						int rhintCount = 2;
						IRHint columnRHint = EReverseHint.eMouseClickInsideField.accept(rhintProducer).build(
								settings.getColumn(), 0, EClickType.UNKNOWN, EClickActionType.CLICK_ON_HEADING_COLUMNS, 0, null, 0);
						IRHint zeroRHint = EReverseHint.eMouseClickInsideField.accept(rhintProducer).build(0, 0,
								EClickType.UNKNOWN, EClickActionType.CLICK_ON_HEADING_COLUMNS, 0, null, 0);
						if (DESCENDING.equalsIgnoreCase(settings.getDirection())) { // desc
							columnRHint.accept(hintAndAnsiProcessor.getRHintProcessor()); // click on column heading
							columnRHint.accept(hintAndAnsiProcessor.getRHintProcessor()); // click on column heading again
						} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) { // asc
							columnRHint.accept(hintAndAnsiProcessor.getRHintProcessor()); // click on column heading
							zeroRHint.accept(hintAndAnsiProcessor.getRHintProcessor()); // click on "no column" heading
						} else { // none
							zeroRHint.accept(hintAndAnsiProcessor.getRHintProcessor());
							rhintCount = 1;
						}
						// re-prime the wait counter to match the number of responses now expected
						// after having sent the RHints
						int actionProcessWaits = actionQueue.getCurrentActionProcessCount();
						// The wait count is raised only when an action is already waiting, e.g. 1
						// waiting plus 2 hints gives 3.
						if (actionProcessWaits > 0) { // get the current wait count
							actionQueue.setCurrentActionProcessCount(actionProcessWaits + rhintCount); // existing wait plus the RHints sent
						}
					} catch (HintEncoderException hee) {
						// The listener interface has no checked exception, so an encoding failure
						// is wrapped.
						throw (new RuntimeException(hee));
					}
				}
			}
		}
	}

	/** IHadEndLS */
	@Override
	public void hadEndLS(EndOfLogicalScreenHint hint) {

		// Before 7.3 the end of a logical screen caps the wait count at 1, so the current action
		// can finish.
		if (abstractModel.getSessionInfo().isProtocolSupportedAtVersion(7, 3))
			return;

		// reduce the count down to 1, so that we'll actually finish off the action
		int actionProcessWaits = actionQueue.getCurrentActionProcessCount();
		if (actionProcessWaits > 1) { // get the current wait count
			actionQueue.setCurrentActionProcessCount(1); // ensure the count is down to 1
		}
	}

	@Override
	public void hadModalMessage(IHint hint) {
		// Error messages use a stricter modal mode that clears queued user events in handleEvents.
		if (hint instanceof ErrorMessageHint || hint instanceof UserErrorMessageHint) {
			setKernalModalMode(ERROR_MESSAGE_MODAL_MODE);
		} else {
			setKernalModalMode(USER_MESSAGE_MODAL_MODE);
		}
	}

	@Override
	public void hadRequestColumnSortInfo(RequestColumnSortInfoHint hint) {

		IFunction function = hintAndAnsiProcessor.getStateMachine().getCurrentFunction();
		if (function != null) {
			ILogicalScreen currentLS = function.getCurrentLS();
			if (currentLS != null) {
				ILogicalScreen logicalScreen = currentLS;
				// Saved settings come from the linked paging screen when the current screen
				// contains one.
				if (currentLS.containsLinkedPagingScreen()) {
					logicalScreen = currentLS.getContainedLinkedPagingScreen();
				}
				if (logicalScreen != null && logicalScreen.getProperties().isRememberSettings()) {
					LogicalScreenSavedSettings settings = logicalScreen.getSavedSettings();
					if (settings.hasCollectedSettings()) {
						IVisitableEventAction action;
						if (DESCENDING.equalsIgnoreCase(settings.getDirection())) { // desc
							// Descending sends the column twice, ascending the column then 0, and
							// none just 0.
							action = new ColumnSortInfoAction(settings.getColumn(), settings.getColumn(), true);
						} else if (ASCENDING.equalsIgnoreCase(settings.getDirection())) { // asc
							action = new ColumnSortInfoAction(settings.getColumn(), 0, true);
						} else { // none
							action = new ColumnSortInfoAction(0, true);
						}
						try {
							// The sort action goes to the head so it reaches the kernel before
							// other queued actions.
							actionQueue.addActionAtHead(action); // queue this up before any other outstanding actions
						} catch (Exception ex) {
							throw (new RuntimeException(ex));
						}
						setKernalModalMode(SENDING_SORT_INFO_MODAL_MODE);
					} else {
						// With no saved settings the session waits for a settings response from
						// the client.
						setKernalModalMode(COLLECTING_SORT_INFO_MODAL_MODE);
					}
				}
			}
		}
	}

	/**
	 * Reads input from the connection until the kernel waits for input and
	 * then returns whether the server is waiting on more input.
	 *
	 * @return true if the kernel is waiting for input or shows a modal message
	 * @throws IOException If a problem occurred reading content from the connection
	 */
	@Override
	public boolean readTillWaitForInput() throws IOException {

		kernelIsWaiting = false;

		processUntilHadWaiting();

		// The && bind tighter than ||, so the sort-info modes are excluded only from the modal
		// test, not when the kernel is waiting.
		return (kernelIsWaiting || (isKernalInModalMode())
				&& (getKernalModalMode()) != COLLECTING_SORT_INFO_MODAL_MODE
				&& (getKernalModalMode()) != SENDING_SORT_INFO_MODAL_MODE);
	}

	@Override
	public IStateMachine getStateMachine() {
		return hintAndAnsiProcessor.getStateMachine();
	}

	@Override
	public int send(String data) throws IOException {
		if (ReverseHintMonitor.isEnabled())
			ReverseHintMonitor.displaySendData(data.getBytes());
        if (logger.isTraceEnabled()) {
            String response = data.replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r");
            LogSupport.log(logger, "trace", connectionKey, className, getStateMachine().getCurrentFunctionName(), "reverse hint string", response);
        }
		// Text is encoded with the processor's encode/decode source before writing.
		return connection.write(hintAndAnsiProcessor.getEncodeDecodeSource().encode(data));
	}

	@Override
	public int send(byte[] data) throws IOException {
		if (ReverseHintMonitor.isEnabled())
			ReverseHintMonitor.displaySendData(data);
		if (logger.isTraceEnabled()) {
			String response = new String(data, "UTF8").replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r");
			LogSupport.log(logger, "trace", connectionKey, className, getStateMachine().getCurrentFunctionName(),
					"reverse hint string", response);
		}
		return connection.write(data);
	}

	@Override
	public void sendRHint(IRHint rhint) throws IOException {

		try {

			// Every reverse hint sent directly is marked as controlled shutdown before encoding.
			rHintSerialiser.setControlledShutdown(true);
			rhint.accept(rHintSerialiser);

		} catch (HintEncoderException e) {
			throw (new IOException(e.getMessage()));
		}

		byte[] rhintBytes = rHintSerialiser.getEncodedBytes();

		if (rhintBytes.length > 0) {
			connection.write(rhintBytes);
			rHintSerialiser.reset();
		}
	}

	@Override
	public void clearNeedSettings() {
	}

	/**
	 * Tests whether processing should continue with this session.
	 * @return true to continue, false to stop
	 */
	protected boolean continueWithIO() {
		// Reading stops as soon as any handler reports that the kernel waits for input.
		return (!kernelIsWaiting);
	}

	/**
	 * Returns a reason for why IO should be exited.
	 */
	protected String ioExitReason() {
		return (kernelIsWaiting ? " kernelIsWaiting" : " don't know");
	}

	/**
	 * Reads content from the server connection into the supplied buffer.
	 *
	 * @param buff to read content into.
	 * @return number of characters read or -1 if the connection has closed.
	 * @throws IOException if an error occurred whilst reading
	 */
	protected int readFromKernel(byte[] buff) throws IOException {
		return (connection.read(buff));
	}

	class HandleEvent implements Runnable {
		IEvent event;
		IEventProcessor processor;

		public HandleEvent(IEvent event, IEventProcessor processor) {
			this.event = event;
			this.processor = processor;
		}

		@Override
		public void run() {
			// Reset at the start of each run so a stale exception is not rethrown for this event.
			handleEventThreadException = null;
			try {
				handleEvent(event, processor);
			} catch (Exception e) {
				handleEventThreadException = e;
			}
		}
	}

	public boolean isProcess() {
		return continueWithIO();
	}

}

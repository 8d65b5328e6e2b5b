/*
 * Runs a client session for web requests on top of the base session and keeps the web-side state
 * for it: serial numbers, the resource mapper, page template, report storage, upload limit, lock
 * and the responses kept from the last exchange. Kernel reads go through a poll controller: in
 * poll mode a read that times out swaps in the timed-out controller and ends the I/O loop, and the
 * waiting, message and shutdown hints put back the normal one. Logical screens with
 * remember-settings that have no saved settings are noted, so a later step can collect them
 * through getIdForSettings. Report output goes to sinks from the report storage, and each finished
 * report is passed to the report logger given to handleEvents.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.ISessionClosedListener;
import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.abstractmodel.IFileReaderConfigSource;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.hints.IHadStatus;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.statemachine.IFunction;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.temp.HintAndAnsiProcessor;
import com.jalleria.dradera.openclient.util.RandomNumberString;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ProWebSession extends ProSession implements ISessionClosedListener, ProWebSessionMBean,
		IReportActivationListener, IHadStatus, IFileReaderConfigSource {

	/**
	 * Returned by getTemplateStrings while no template is set; the first piece is empty, and the
	 * body piece holds the placeholder and report divs.
	 */
	static final SplitPage DEFAULT_STRINGS = new SplitPage("",
			"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" " + "\"http://www.w3.org/TR/html4/strict.dtd\">" +
			"<html><head><title>DRADERA Open Client</title>",
			"</head><body>" +
			"<div id=\"PLACEHOLDER_DIV\"></div>" +
			"<div id=\"REPORT_DIV\"></div>",
			"</body></html>");
	
	/**
	 * noPoll is the controller in normal use; poll replaces it when a poll-mode read times out or
	 * a status hint arrives, and resetPoll switches back and resets poll.
	 */
	NormalStatePollController noPoll = new NormalStatePollController();
	TimedOutPollController poll = new TimedOutPollController();

	/**
	 * Set in the constructor through getNextSerialNumber, so isCurrentSerialNumber has a value to
	 * compare from the start.
	 */
	String currentSerialNumber;
	RandomNumberString rand;
	IResourceMapper mapper;
	/**
	 * Starts true in the constructor and changes only through setFirstGet.
	 */
	boolean firstGet;
	SplitPage templateStrings;
	WebSessions sessions;
	IWebConnectionConfig config;
	String unavailableUrl;
	IReportStorage reportStorage;
	String reportContextPath;
	/**
	 * Non-null only while handleEvents(events, processor, reportLogger) runs; reportFinished
	 * reports to it only in that window.
	 */
	IReportLogger currentReportLogger;
	IFileReader fileReader;
	private int sessionIndex = 0;
	private String sessionKey = "";
	/**
	 * Counted in bytes: 10 * 1000 * 1000 = 10,000,000.
	 */
	private int uploadMax = 10 * 1000 * 1000; // 10 megabytes is default

	protected IPollController currentPollController = noPoll;
	/**
	 * When false, readFromKernel falls back to the base read, and status hints leave the poll
	 * controller alone.
	 */
	protected boolean doPoll = false;
	
	/**
	 * Taken by lock(waitTime) and released by unlock(); a caller unlocks only after lock returned
	 * true.
	 */
	final ReentrantLock lock = new ReentrantLock();
	String hostURI;
	protected Commands embeddedObjectCommands;
	/**
	 * These three flags are cleared at the start of each processUntilHadWaiting, and any one of
	 * them set makes continueWithIO stop the loop.
	 */
	protected boolean hadStatusMessage;
	protected boolean timedOut;
	protected boolean definingActivePagingWithRememberSettings;
	protected ModelActivityLog log ;
	String documentDomain;
	protected String connectKey;
	protected File rootFolder;
	/**
	 * The previous* fields keep the last exchange; previousSerialNumber is set each time
	 * getNextSerialNumber replaces the current one.
	 */
	String previousResponse;
	Events previousEvents;
	String previousSerialNumber;

	public ModelActivityLog getActiviyLog() {
		return log ;
	}

	public void setActivityLog(ModelActivityLog log) {
		this.log = log ;
		
	}

	public Commands getEmbeddedObjectCommands() {
		return embeddedObjectCommands;
	}

	@Override
	public void doStartup(IClientOptionsSource source) throws IOException {
		// The local log shadows the field; it sees only model changes made during super.doStartup,
		// because it is attached just before that call and detached just after.
		ModelActivityLog log = new ModelActivityLog();
		log.attachTo(getAbstractModel());
		super.doStartup(source);
		log.detachFrom(getAbstractModel());
		EmbeddedObjectChangeEventSelector sel = new EmbeddedObjectChangeEventSelector();
		// Keeps only the embedded-object change events, which the builder then turns into commands
		// added to embeddedObjectCommands, using the mapper field as it is set at this point.
		log = sel.selectFrom(log);
		ChangeCommandBuilder ccb = new ChangeCommandBuilder(mapper, this);
		ccb.addCommands(log, embeddedObjectCommands);
	}
	
	public ProWebSession(IConnection connection, IWebConnectionConfig config) {
		super(connection, config);
		// Registers this session as its own close listener, so closed() runs its cleanup when the
		// base session closes.
		this.actionQueue = new WebSessionActionQueue(this);
		this.setSessionClosedListener(this);
		this.config = config;
		firstGet = true;
		rand = new RandomNumberString(32);
		getNextSerialNumber();
		embeddedObjectCommands = new Commands();
	}


	public void handleEvents(Events events, IEventProcessor processor,
			IReportLogger reportLogger) throws Exception {
		// The logger is in force only for this one handleEvents call and is cleared afterwards.
		this.currentReportLogger = reportLogger;
		handleEvents(events, processor);
		this.currentReportLogger = null;
	}

	@Override
	public void processUntilHadWaiting() throws IOException {
		// Ensure that hadStatus won't stop waiting for IO unless the status
		// hint was received in the current I/O loop.
		try {
			hintAndAnsiProcessor.addHadStatusListener(this);
			// Cleared here so a stop left over from the previous loop doesn't end this one at
			// once; needSettingsLSNumber is reset to -1, meaning no screen needs settings.
			hadStatusMessage = false;
			timedOut = false;
			needSettingsLSNumber = -1;
			definingActivePagingWithRememberSettings = false;
			super.processUntilHadWaiting();
		} finally {
			// Removed in finally, so status hints reach this session only during this loop, even
			// if it throws.
			hintAndAnsiProcessor.removeHadStatusListener(this);
		}
	}
	
	public boolean getDefiningActivePagingWithRememberSettings() {
		return definingActivePagingWithRememberSettings;
	}
	
	public IPollController getCurrentPollController() {
		// doPolling is a one-shot request: it is cleared on read, and it switches to the poll
		// controller only in poll mode when that controller isn't already polling.
		if (doPolling) {
			doPolling = false;
			if (!currentPollController.isPolling() && doPoll) {
				currentPollController = poll;
				poll.reset();
			}
		}
		return currentPollController;
	}
	
	public void setPollMode(boolean doPoll) {
		this.doPoll = doPoll;
	}

	public boolean getPollMode() {
		return doPoll;
	}
	
	public void setHostURI(String uri) {
		this.hostURI = uri;
	}
	
	public String getHostURI() {
		return hostURI;
	}

	public void setGuid(String guid) {
		this.guid = guid;

	}

	public String getGuid() {
		return guid;
	}
	
	public boolean isLiteClient() {
		return config.isLiteClient();
	}
	
	public boolean isLiteClientLoading() {
		return config.isLiteClientLoading();
	}

	public String getLiteClientConfig() {
		return config.getLiteClient();
	}

	/**
	 * Sets the document domain (if known)
	 */
	public void setDocumentDomain(String documentDomain) {
		this.documentDomain =documentDomain; 
	}

	/**
	 * Returns the document domain (if known).
	 */
	public String getDocumentDomain() {
		return documentDomain;
	}
	
	public File getRootFolder() {
		return rootFolder;
	}
	
	public void setRootFolder(File rootFolder) {
		this.rootFolder = rootFolder;
	}
	
	public void setSessionIndex(int index) {
		this.sessionIndex = index;
	}

	public int getSessionIndex() {
		return sessionIndex;
	}

	public void setSessionKey(String key) {
		this.sessionKey = key;
		// The key is passed to the abstract model and the hint serialiser as well, so all three
		// carry the same value.
		abstractModel.setSessionKey(key);
		rHintSerialiser.setSessionKey(key);
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public int getUploadMax() {
		return uploadMax;
	}

	public void setUploadMax(int uploadMax) {
		this.uploadMax = uploadMax;
	}

	public IWebConnectionConfig getConfig() {
		return config;
	}

	public String getCurrentSerialNumber() {
		return currentSerialNumber;
	}

	public String getNextSerialNumber() {
		// The replaced number is kept in previousSerialNumber, so the number before the latest
		// change can still be read.
		previousSerialNumber = currentSerialNumber;
		currentSerialNumber = rand.next();
		return currentSerialNumber;
	}

	public boolean isCurrentSerialNumber(String code) {
		// A null code gives false, because equals is called on the current number.
		return currentSerialNumber.equals(code);
	}

	public IResourceMapper getResourceMapper() {
		// Fails with an unchecked exception instead of returning null while no mapper is set.
		if (mapper != null) {
			return mapper;
		}
		throw new RuntimeException("ResourceMapper not set.");
	}

	public void setResourceMapper(IResourceMapper mapper) {
		this.mapper = mapper;
	}

	public boolean lock(int waitTime) throws InterruptedException {
		// Waits up to waitTime seconds and returns false if the lock isn't free by then; a zero
		// wait only tries once.
		return lock.tryLock(waitTime, TimeUnit.SECONDS);
	}

	public void unlock() {
		lock.unlock();
	}

	public boolean isFirstGet() {
		return firstGet;
	}

	public void setFirstGet(boolean firstGet) {
		this.firstGet = firstGet;
	}

	public SplitPage getTemplateStrings() {
		return (templateStrings == null ? DEFAULT_STRINGS : templateStrings);
	}

	public void setTemplateStrings(SplitPage template) {
		this.templateStrings = template;
	}

	public void setUnavailableUrl(String url) {
		unavailableUrl = url;
	}

	public String getUnavailableUrl() {
		return unavailableUrl;
	}

	public void setReportStorage(IReportStorage storage) {
		reportStorage = storage;
		// Makes this session the report activation listener, so the model asks it for report
		// listeners; closed() removes it again.
		abstractModel.setReportActivationListener(this);
	}

	public IReportStorage getReportStorage() {
		return reportStorage;
	}

	public void setReportContextPath(String reportContextPath) {
		this.reportContextPath = reportContextPath;
	}

	public String getReportContextPath() {
		return reportContextPath;
	}

	public void setConnectKey(String connectKey) {
		this.connectKey = connectKey;
	}

	public String getConnectKey() {
		return connectKey;
	}
	
	public String getConnectionKey() {
		return connectionKey;
	}

	public void setFileReader(IFileReader fileReader) {
		this.fileReader = fileReader;
	}

	public IFileReader getFileReader() {
		return fileReader;
	}

	public void setSessionInfo(String connectionKey, WebSessions sessions) {
		this.connectionKey = connectionKey;
		this.sessions = sessions;
	}
	
	public void clearNeedSettings() {
		needSettingsLSNumber = -1;
	}
	
	public boolean needSettings() {
		// -1 means no screen is waiting for settings; any logical screen number of zero or more
		// means one is.
		return needSettingsLSNumber > -1;
	}
	
	/**
	 * Builds the id as function name, screen tag and "-PagingArea", adding "-W" and the container
	 * count when there is more than one container; for example F1, LS2 and 2 containers give
	 * "F1-LS2-PagingArea-W2". An id from the screen's paging area replaces this, and without a
	 * pending screen, function or logical screen the result is "".
	 */
	public String getIdForSettings() {
		String id = "";
		if (needSettings()) {
			IFunction function = getStateMachine().getCurrentFunction();
			if (function != null) {
				ILogicalScreen ls = function.getLogicalScreen(needSettingsLSNumber); 
				if (ls != null) {
					String popupPostfix = "";
	            	if (abstractModel != null) {
	            		int secSize = abstractModel.getScreenEntityContainerCount();
	            		if (secSize > 1) {
	            			popupPostfix = "-W" + secSize;
	            		}
	            	}
					id = function.getName() + "-" + ls.getTagName() + "-PagingArea" + popupPostfix;
	            	if (ls.getPagingAreaModel() != null) {
						IPagingArea pa = ls.getPagingAreaModel().getPagingArea();
						if (pa != null) {
							id = pa.getId();
						}
					}
				}
			}
		}
		return id;
	}

	/**
	 * The registry entry is removed and both connectionKey and sessions are cleared, so a second
	 * call leaves the registry alone.
	 */
	public void closed(ProSession proSession) {
		if (reportStorage != null) {
			reportStorage.removeReportsForSession(connectionKey);
		}
		abstractModel.setReportActivationListener(null);
		if (connectionKey != null && sessions != null) {
			sessions.remove(connectionKey);
			connectionKey = null;
			sessions = null;
		}
	}

	/**
	 * Each listener wraps a sink that the report storage creates under this session's
	 * connectionKey; closed() uses the same key to remove the reports.
	 */
	public IReportListener getPrinterListener(String printerName) {
		return new StorageReportListener(reportStorage.newPrintSink(
				connectionKey, printerName));
	}

	public IReportListener getScreenListener(int lineCount, int columnCount,
			boolean pause, boolean ignoreColumnWidth, String outputType) {
		// Only outputType reaches the sink; the line and column counts, pause and column-width
		// arguments are not used.
		return new StorageReportListener(reportStorage.newReportSink(
				connectionKey, outputType));
	}

	public IReportListener getFileListener(String fileName, String outputType) {
		return new StorageReportListener(reportStorage.newFileSink(
				connectionKey, fileName, outputType));
	}

	@Override
	public void hadInvokeMethodInClientHint(InvokeMethodInClientHint hint) {
		super.hadInvokeMethodInClientHint(hint);
		// Only resets polling while the kernel is waiting, unlike the waiting, message and
		// shutdown hints, which always reset it.
		if (kernelIsWaiting) {
			resetPoll();
		}
	}

	@Override
	public void hadWaiting(HintAndAnsiProcessor proc) {
		super.hadWaiting(proc);
		resetPoll();
	}
	
	@Override
	public void hadMessage(HintAndAnsiProcessor proc) {
		super.hadMessage(proc);
		resetPoll();
	}

	@Override
	public void hadShutDown(HintAndAnsiProcessor proc) {
		super.hadShutDown(proc);
		resetPoll();
	}

	/**
	 * Acts only in poll mode: the flag ends the current I/O loop through continueWithIO, and the
	 * poll controller takes over unless it is already polling.
	 */
	public void hadStatusMessage() {
		if (doPoll) {
			hadStatusMessage = true;
			if (!currentPollController.isPolling()) {
				currentPollController = poll;
				poll.reset();
			}
		}
	}
	
	public void hadStartLS(StartLogicalScreenHint hint) {
		super.hadStartLS(hint);
		// Sessions whose protocol supports version 7.3 skip the remember-settings tracking below.
		if (abstractModel.getSessionInfo().isProtocolSupportedAtVersion(7, 3)) {
			return;
		}
		IFunction function = getStateMachine().getCurrentFunction() ;
		if (function!=null) {
			ILogicalScreen ls = function.getLogicalScreen(hint.getLsNumber());
			if (ls != null && ls.getProperties().isRememberSettings()) {
				ILogicalScreen currentLs = function.getCurrentLS() ;
				if (!ls.getSavedSettings().hasCollectedSettings()) {
					needSettingsLSNumber = hint.getLsNumber();
					// When the new screen is the linked paging screen inside the current one, the
					// flag ends the I/O loop so the settings can be set up first.
					if (currentLs != ls && currentLs.getContainedLinkedPagingScreen()==ls) {
						definingActivePagingWithRememberSettings = true;
					}
				}
			}
		}
	}
	
	public void hadRequestColumnSortInfo(RequestColumnSortInfoHint hint) {
		super.hadRequestColumnSortInfo(hint);

		IFunction function = getStateMachine().getCurrentFunction();
		if (function != null) {
			ILogicalScreen currentLs = function.getCurrentLS();
			if (currentLs != null) {
				// The screen checked is the linked paging screen contained in the current screen
				// if there is one, and otherwise the current screen itself.
				ILogicalScreen pagingLs = currentLs;
				if (currentLs.containsLinkedPagingScreen()) {
					pagingLs = currentLs.getContainedLinkedPagingScreen();
				}
				if (pagingLs != null
						&& pagingLs.getProperties().isRememberSettings()
						&& !pagingLs.getSavedSettings()
								.hasCollectedSettings()) {
					needSettingsLSNumber = pagingLs.getLSNumber();
					if (currentLs.containsLinkedPagingScreen()) {
						definingActivePagingWithRememberSettings = true;
					}
				}
			}
		}

	}
	
	protected int readFromKernel(byte[] buff) throws IOException {
		if (doPoll) {
			timedOut = false;
			// The timeout comes from whichever controller is active, so it changes with each swap
			// and incDelay.
			int bytesRead = connection.read(buff, currentPollController.getReadTimeout());
			// -2 signals that the read timed out
			if (bytesRead == IConnection.TIMED_OUT) {
				// A timeout is reported as 0 bytes and sets timedOut to end the loop; a controller
				// already polling lengthens its delay, and otherwise polling starts from a reset
				// poll controller.
				timedOut = true;
				bytesRead = 0;
				if (currentPollController.isPolling()) {
					currentPollController.incDelay();
				} else {
					currentPollController = poll;
					poll.reset();
				}
			} else if (bytesRead > 0) {
				// Any data received resets the active controller's delay.
				currentPollController.reset();
			}
			return bytesRead;
		}
		return super.readFromKernel(buff);
	}
	
	protected boolean continueWithIO() {
		// The loop goes on only while none of the stop conditions holds; ioExitReason lists the
		// ones that ended it.
		return !kernelIsWaiting && !isKernalInModalMode() &&
			   !hadStatusMessage && !timedOut &&
			   !definingActivePagingWithRememberSettings;
	}

	/**
	 * Lists each stop condition that holds, each starting with a space; for example a timeout
	 * while the kernel waits gives " kernelIsWaiting timedOut", and no condition gives " don't
	 * know".
	 */
	protected String ioExitReason() {
		StringBuffer exitReason = new StringBuffer();
		if (kernelIsWaiting) {
			exitReason.append(" kernelIsWaiting");
		}
		if (isKernalInModalMode()) {
			exitReason.append(" kernelInModalMode for ");
			switch (getKernalModalMode()) {
			case USER_MESSAGE_MODAL_MODE:
				exitReason.append("user message");
				break;
			case ERROR_MESSAGE_MODAL_MODE:
				exitReason.append("error message");
				break;
			case COLLECTING_SORT_INFO_MODAL_MODE:
				exitReason.append("collecting column sort info");
				break;
			case SENDING_SORT_INFO_MODAL_MODE:
				exitReason.append("sending column sort info");
				break;
			}
		}
		if (hadStatusMessage) {
			exitReason.append(" hadStatusMessage");
		}
		if (timedOut) {
			exitReason.append(" timedOut");
		}
		if (definingActivePagingWithRememberSettings) {
			exitReason.append(" definingActivePagingWithRememberSettings");
		}
		return (exitReason.length() > 0 ? exitReason.toString()
				: " don't know");
	}

	void resetPoll() {
		currentPollController = noPoll;
		poll.reset();
	}

	/**
	 * Turns report listener calls into report sink calls; put wraps any sink exception in a
	 * RuntimeException, and page break, suspend and resume do nothing.
	 */
	class StorageReportListener implements IReportListener {
		IReportSink sink;

		StorageReportListener(IReportSink sink) {
			this.sink = sink;
		}

		public void put(char c) {
			try {
				sink.write(c);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		public void setByteData(byte[] byteData) throws IOException {
			sink.setByteData(byteData);
		}
		
		public boolean hasByteData() {
			return sink.hasByteData();
		}

		public void reportFinished() {
			sink.finished();
			if (currentReportLogger != null) {
				// The logged reference is reportContextPath followed by the sink's own reference.
				currentReportLogger.addReport(reportContextPath
						+ sink.getReference(), sink.getOutputType());
			}
		}

		public void insertPageBreak() {
		}

		public void suspended() {
		}

		public void resumed() {
		}
	}
	
	public String getPreviousResponse() {
		return previousResponse;
	}

	public void setPreviousResponse(String resp) {
		this.previousResponse = resp ;		
	}

	public Events getPreviousEvents() {
		return previousEvents;
	}

	public void setPreviousEvents(Events events) {
		this.previousEvents = events;		
	}

	public Object getPreviousSerialNumber() {
		return previousSerialNumber ;
	}
	
}

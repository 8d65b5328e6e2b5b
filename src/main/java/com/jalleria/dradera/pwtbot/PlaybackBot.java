package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.comms.ConnectionException;
import com.jalleria.dradera.openclient.comms.IByteIOListener;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIOCollectorSource;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;
import com.jalleria.dradera.pwtbot.api.comparison.IActivityComparator;
import com.jalleria.dradera.pwtbot.api.comparison.IEventSource;
import com.jalleria.dradera.pwtbot.comparison.Comparator;
import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.IEntityComparator;
import com.jalleria.dradera.pwtbot.comparison.IEntityComparatorSink;
import com.jalleria.dradera.pwtbot.comparison.IEntityMultiPropertyComparator;
import com.jalleria.dradera.pwtbot.comparison.IModelComparator;
import com.jalleria.dradera.pwtbot.comparison.diff.DifferenceIO;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.menusandtoolbars.IMenuAndToolbarComparator;
import com.jalleria.dradera.pwtbot.comparison.report.ReportContentComparator;
import com.jalleria.dradera.pwtbot.comparison.report.WhitespaceLineComparator;
import com.jalleria.dradera.pwtbot.logging.ScreenEntityEventProcessor;
import com.jalleria.dradera.pwtbot.runs.TestrunFileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements a playback bot that plays back a recording using its shadow ProSession
 * object. Defines new <code>addComparator()</code>, <code>compare()</code>, and
 * <code>nextResult()</code> methods that together are used to compare output from
 * a live kernel with output from the recorded one.
 */
public class PlaybackBot extends RecordingPlayer implements IComparisonListener, IEventSource {
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#getVersion()
    */
    public String getVersion(){
      return Version.getApplicationNameString();
   }
    
   /**
    * Returns the application name and version of ProbotSSO.
    * @return SSO version string
    */
   public String getSSOVersion() {
      return ProbotSS0Version.getApplicationNameString();
   }
   
   /**
    * A simple wrapper to <code>Thread.sleep(...)</code>.
    * @param milliseconds time to wait for.
    */
   public void sleep(long milliseconds) {
      try {
         Thread.sleep(milliseconds);
      } catch (Exception e) { /* do nothing */ };
   }


   /**
    * Sets the path to the Runs folder for key-timestamped comparison
    * of differences.
    * @param path
    */
   public void setRunKeyPath(String path){
      runDiffs = new DifferenceIO(new File(path));
   }
   

  /**
    * Adds a comparator to be used in comparison playbacks
    * @param className the comparator's Java class name.
    * @throws ClassNotFoundException
    * @throws IllegalAccessException
    * @throws InstantiationException
    */
   public void addComparator(String className)
   throws ClassNotFoundException, IllegalAccessException,
         InstantiationException
   {
      // The class must have an accessible no-argument constructor; one object can land in several
      // lists, since the model checks and the entity checks below are independent.
      Object o = Class.forName(className).newInstance();
      
      if (o instanceof IModelComparator) {
         if (o instanceof IActivityComparator) {
            ((IActivityComparator)o).setLogsSource(this);
         }
         
         // A model comparator that is also an entity sink goes only to the sink list, never to
         // both.
         if (o instanceof IEntityComparatorSink) {
            entityComparatorSinks.add((IEntityComparatorSink)o);
         } else {
            modelComparators.add((IModelComparator)o);
         }
      }
      
      if (o instanceof IEntityComparator) {
         entityComparators.add((IEntityComparator)o);
      } else if (o instanceof IEntityMultiPropertyComparator) {
         multiPropertyEntityComparators.add((IEntityMultiPropertyComparator)o);
      } else if (o instanceof ReportContentComparator) {
         // Only one report comparator is kept; a later one replaces the earlier and is given a
         // whitespace line comparator.
         reportComp = (ReportContentComparator)o;
         reportComp.setLineComparator(new WhitespaceLineComparator());
      } else if (o instanceof IMenuAndToolbarComparator) {
         // Only one menu and toolbar comparator is kept; a later one replaces the earlier.
         menuComp = (IMenuAndToolbarComparator)o;
      }
   }

  /**
    * Clears all the data structures for any comparisons to remove any
    * comparators that have been registered.
   */
   public void clearComparators(){
      modelComparators.clear();
      entityComparatorSinks.clear();
      entityComparators.clear();
      multiPropertyEntityComparators.clear();
      reportComp = null;
      menuComp = null;
   }
   
   /**
    * Performs a comparison <b>after</b> each step() on the current state of an actual versus the expected
    * @return true if there were no differences
    */
   public boolean compare() {
      // reset local members
      comparisonResults = null;
      // comparing() callbacks during this call count up from zero, so the count covers only this
      // comparison.
      comparisonCount = 0;
      
      Comparator comp =
         new Comparator(
            modelComparators,
            entityComparatorSinks,
            entityComparators,
            multiPropertyEntityComparators);
      comp.setComparisonListener(this);
      
      if (menuComp != null)
         menuComp.setComparisonListener(this);

      // Assumes a playback exists for the current session; with none, state is null and the next
      // line throws.
      IPlaybackState state = playbacks.get(currentSessionId);
      Differences results =
         comp.compare(state.getShadowModel(), getModel());
      // Computed before report and menu differences are added, so only model differences can stop
      // later steps.
      hadPromptDifference = hasPromptDifference(results);
 
      checkReportsAndFiles(results);
      checkMenus(state.getShadowModel(), getModel(), results);

      // Throws IllegalStateException unless setRunKeyPath() has been called, even when there are
      // no differences.
      DifferenceIO dio = getRunDiffIO();
      ArrayList<String> keys = new ArrayList<String>();
      // Each difference is written out through the run folder and its returned key is what
      // nextResult() hands back.
      for (int i = 0; i < results.size(); i++){
         keys.add(dio.toFile(results.get(i)));
      }
      comparisonResults = new String[results.size()];
      keys.toArray(comparisonResults);
      // Restarts nextResult() at the first key of this comparison.
      failureIndex = 0;
      
      // done...
      return comparisonResults.length == 0;
   }
   

   /**
    * Allows access to the last state of having an expected difference type has been from the last call to compare()
    * @return true if the last call to compare() flagged a difference
    */
   public boolean hadPromptOrWindowCountDifference() {
      // True when the last compare() found a PROMPT or WINDOW_COUNT difference; step() then stops
      // playback.
      return hadPromptDifference;
   }
   
   /**
    * Implemented from IComparisonListener to listen to comparison events
    * - counts calls to this method for data logging purposes
    */
   public void comparing() {
      // count
      comparisonCount++;
   }
   
   /**
    * Returns the number of calls to <code>comparing()</code> from the last
    * call to <code>compare()</code>. Once <code>nextResult()</code> begins
    * to return empty results, this number does not change.
    * @return the number of calls to <code>comparing()</code> from the last
    * call to <code>compare()</code>.
    */
   public int getComparisonCount() {
      return comparisonCount;
   }
   
   /**
    * Based on the results collected following a diff operation, returns
    * each result in turn.
    * @return the next comparison result or an empty string if no more
    * exist.
    */
   public String nextResult() {
      // Returns "" when nothing is left; the first call past the end also drops the array, so
      // later calls return "" without reading it.
      String failure = EMPTY;
      if (null != comparisonResults) {
         if (failureIndex < comparisonResults.length) {
            failure = comparisonResults[failureIndex++];
         } else { // finished
            comparisonResults = null;
         }
      }
      return failure;
   }
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#processEvents(com.jalleria.dradera.openclient.events.Events)
    */
   protected void processEvents(Events eventsToSend) throws Exception {
        
      // if a dynamic fields was set replace the event
      if (fieldData != null) {
         // Only the first FieldDataEvent gets fieldData; the loop breaks after one swap.
         for (int i = 0; i < eventsToSend.size(); i++) {
            if (eventsToSend.get(i) instanceof FieldDataEvent) {
                FieldDataEvent original = (FieldDataEvent) eventsToSend.get(i);
                FieldDataEvent updated = new FieldDataEvent(original.getWidgetID(), 
                                                     fieldData, 
                                                     original.getReason().getCode());
                // The replacement is inserted at the same index before the original is removed, so
                // event order is kept.
                eventsToSend.add(i, updated);
                eventsToSend.remove(original);
   
                break;
            }
         }
      }
      
      // now call super
      eventProcessors.add(sessionEventProcessor);
      // The session processor is added on every call, before the events go to the base class.
      super.processEvents(eventsToSend);
   }
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#step()
    */
   public boolean step(){
      
      // Report collections are emptied per step so a comparison sees only reports raised by this
      // step.
      sessionReports.clear();
      shadowReports.clear();
      
      // set this up for any reports...
      IPlaybackState state = getCurrentState();
      // Shadow reports and shadow events are routed here before stepping, so they are captured for
      // the next compare().
      if (state != null) {
         state.getShadowModel().setReportActivationListener(shadowReports);
         state.addEventProcessor(shadowEventProcessor);
      }

      boolean stepResult;
      // Once a prompt or window-count difference is seen, later steps disconnect rather than
      // replay against a diverged screen.
      if (!hadPromptDifference) {
         stepResult = super.step();
      } else { // don't try to play any further results!!
         disconnectAll();
         stepResult = false;
      }

      return stepResult;
   }
   
   /**
    * Sets a the data to be used if the field comparator is enabled and then
    * indicates to the bot to continue playback to the next comparison point.
    * @param fieldData the fieldData to send to the kernel
    * @return the success of the recording step playback.
    */
   public boolean stepUsing(String fieldData) {
      // save the date and call step()
      this.fieldData = fieldData;
      // fieldData lives only for this one step and is cleared after it, so later plain step()
      // calls send recorded data.
      boolean stepResult = step();
      this.fieldData = null;
      
      return stepResult;
   }
   
   /**
    * Must be called before setTestSuiteRecordingPath(), which throws otherwise.
    */
   public void setLiveRoot(String rootPath) {
      liveManager = new TestrunFileManager(new File(rootPath));
   }
   
   public void setTestCaseRecordingPath(String testCaseName, String recordingPath) {
      setTestSuiteRecordingPath(EMPTY, testCaseName, recordingPath);
   }
   
   /**
    * Sets up live recording: the replayed session is written under the live root as suite/case, or
    * just case when the suite is "".
    */
   public void setTestSuiteRecordingPath(String testSuiteName, String testCaseName, String recordingPath) {
      hadPromptDifference = false;
      
      if (liveManager == null) throw new IllegalStateException(LIVE_ROOT_NOT_SET);
      
      String livePath = 
         EMPTY.equals(testSuiteName) ? testCaseName : testSuiteName + "/" + testCaseName;
      liveManager.setTestCaseName(livePath);
      
      currentRecordingName = new File(recordingPath).getName();
      
      // A fresh byte collector per recording; buildConnection() attaches it to the new socket
      // connection.
      byteIOSource = new ByteIOSource();
      super.setRecordingPath(recordingPath);
   }
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#setRecordingPath(java.lang.String)
    */
   public void setRecordingPath(String recordingPath) {
      // Plain playback turns live recording off; buildConfig() and the visit methods then skip all
      // writing.
      hadPromptDifference = false;
      liveManager = null;
      liveConnectionParams = null;
      currentRecordingName = null;
      byteIOSource = null;
      super.setRecordingPath(recordingPath);
   }
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#disconnectAll()
    */
   public void disconnectAll() {
      // Closing errors are ignored so the base disconnect always runs.
      if (liveWriter != null) {
         try { liveWriter.close(); } catch (IOException e) { /* ignore */ }
         liveWriter = null;
      }
      
      super.disconnectAll();
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.api.comparison.IEventSource#getActualLog()
    */
   public ModelActivityLog getActualLog() {
      return getEventLog();
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.api.comparison.IEventSource#getExpectedLog()
    */
   public ModelActivityLog getExpectedLog() {
      return shadowEventProcessor.getLog();
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor#visit(com.jalleria.dradera.openclient.recording.RecordingInitialisation)
    */
   public Object visit(RecordingInitialisation init) throws Exception {
      super.visit(init);
      
      // set up live or comparison
      ClientBot.Session s = sessions.get(getSelectedSessionId());
      // The live session's reports go to sessionReports, the counterpart of shadowReports in
      // step().
      s.proSession.getAbstractModel().setReportActivationListener(sessionReports);
      
      // set up streams for combining...
      if (liveManager != null) {
         liveWriter = liveManager.getWriter(currentRecordingName);
         // liveConnectionParams was set by buildConfig() when live recording is on; the element
         // goes out with the bytes collected so far.
         write(new RecordingInitialisation(liveConnectionParams,  null));
      }

      // continue...
      return true;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor#visit(com.jalleria.dradera.openclient.recording.RecordingStep)
    */
   public Object visit(RecordingStep step) throws Exception {
      super.visit(step);
      if (liveManager != null) {
         // Recorded events are rewritten with the live bytes, not the original recording's.
         write(new RecordingStep(step.getEvents(), null));
      }
      return true;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.recording.IRecordingElementVisitor#visit(com.jalleria.dradera.openclient.recording.RecordingTerminated)
    */
   public Object visit(RecordingTerminated term) throws Exception {
      super.visit(term);
      if (liveManager != null) {
         // Terminating closes the live file; returning false ends the visit.
         write(new RecordingTerminated(term.getEvents(), null));
         liveWriter.close();
         liveWriter = null;
      }
      
      return false;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#buildConnection(com.jalleria.dradera.openclient.config.IConnectionConfig)
    */
   protected IConnection buildConnection(IConnectionConfig config) throws ConnectionException {
      SocketKernelConnection conn =
         new SocketKernelConnection(config);
      // Collects every byte read from or written to the kernel so write() can attach them to the
      // element.
      conn.addByteIOListener(byteIOSource);
      return conn;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.RecordingPlayer#buildConfig(com.jalleria.dradera.openclient.recording.ConnectionParams)
    */
   protected IConnectionConfig buildConfig(ConnectionParams params) {
      IConnectionConfig config = super.buildConfig(params);
      if (liveManager != null) {
         liveConnectionParams = new ConnectionParams(new WebConfig(config));
      }
      
      return config;
   }

   /**
    * Reports are compared only if a report comparator is registered and either side raised a
    * report.
    */
   protected void checkReportsAndFiles(Differences diffs) {
      if (
         reportComp != null && 
         (shadowReports.size() > 0 || sessionReports.size() > 0)
      ) {
         ReportCollectionProcessor rcp =
            new ReportCollectionProcessor(reportComp, this);
         rcp.compare(shadowReports, sessionReports, diffs);
      }
   }
   protected boolean hasPromptDifference(Differences diffs) {
      boolean hasPromptDifference = false;
      for (IDifference diff : diffs) {
         if (diff.getType() == EDifferenceType.PROMPT ||
             diff.getType() == EDifferenceType.WINDOW_COUNT) {
            hasPromptDifference = true;
            break;            
         }
      }
      return hasPromptDifference;
   }
   
   protected void checkMenus(IAbstractModel expected, IAbstractModel actual, Differences diffs) {
      if (menuComp != null) {
         menuComp.compare(
            expected.getMTItems(), 
            actual.getMTItems(), 
            diffs);
      }
   }

   /**
    * Attaches the bytes since the last element, then clears the collector so each element carries
    * only its own traffic.
    */
   protected void write(IRecordingElement el) throws Exception {
   
      // add it to the session bytes
      el.setIOCollector(byteIOSource.getIOCollector());
      liveWriter.write(el);
      byteIOSource.getIOCollector().clear();
   }
   
   protected DifferenceIO getRunDiffIO() {
      if (null == runDiffs) throw new IllegalStateException("setRunKeyPath has not been called");
      return runDiffs;
   }

   class ByteIOSource implements IByteIOCollectorSource, IByteIOListener {
      ByteIOCollection collection = new ByteIOCollection();

      public ByteIOCollection getIOCollector() {
         return collection;
      }

      public void bytesRead(byte[] bytes, int offset, int len) {
         // Only the first len bytes are kept; offset is not used.
         collection.add(new FromKernelData(bytes, len));
      }

      public void bytesWritten(byte[] bytes, int offset, int len) {
         collection.add(new ToKernelData(bytes));
      }
   }

   static final String EMPTY = "";
   static final String LIVE_ROOT_NOT_SET = "Live root path not set.";

   String recordingPath = null;
   ArrayList<IModelComparator> modelComparators = new ArrayList<IModelComparator>();
   ArrayList<IEntityComparatorSink> entityComparatorSinks = 
      new ArrayList<IEntityComparatorSink>();
   ArrayList<IEntityComparator> entityComparators = new ArrayList<IEntityComparator>();
   ArrayList<IEntityMultiPropertyComparator> multiPropertyEntityComparators = 
      new ArrayList<IEntityMultiPropertyComparator>();
   ReportsAndFiles sessionReports = new ReportsAndFiles();
   ReportsAndFiles shadowReports = new ReportsAndFiles();
   ScreenEntityEventProcessor shadowEventProcessor = 
      new ScreenEntityEventProcessor();
   
   String comparisonResults[];
   int failureIndex;
   int comparisonCount;
   ReportContentComparator reportComp; // only one!
   IMenuAndToolbarComparator menuComp; // only one
   TestrunFileManager liveManager;
   ConnectionParams liveConnectionParams;
   String currentRecordingName;
   RecordingElementObjectOutputStreamWriter liveWriter;
   ByteIOSource byteIOSource;
   DifferenceIO runDiffs;
   boolean hadPromptDifference;
   String fieldData;

  /**
    * Creates the bot with a timeout of 30. Note that the comparators should be
    * reset between tests by <code>clearComparators()</code>.
   */
   public PlaybackBot() {
      // Comparators are not cleared between tests; clearComparators() must be called.
      setTimeout(30);
   }
}

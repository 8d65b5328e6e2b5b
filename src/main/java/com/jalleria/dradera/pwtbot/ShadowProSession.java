/*
 * Replays a recorded terminal session through the ProSession machinery instead of a live host, by
 * swapping the byte source of a RecordingContentConnection for each recorded element.
 * setRecordingElementSource reads the first element ahead, and each step() call hands the held
 * element to one of the three visit methods and then reads the next one. The initialisation
 * element builds the connection config from the recorded parameters and runs startup. Step and
 * termination elements feed in their recorded bytes and replay their events, and start and end
 * events are forwarded to the one registered event processor. setUseCalendarControl takes effect
 * only if it is called before the initialisation element is visited.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.ConnectionConfig;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.hints.reverse.RHintSerialiser;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.dradera.openclient.temp.HintAndAnsiProcessor;

import java.io.IOException;

public class ShadowProSession extends ProSession implements IRecordingElementVisitor, IEventProcessor
{

   /**
    * Keys that buildConfig reads from the recorded ConnectionParams; USE_CALENDAR_CONTROL is not
    * read there, because the calendar flag comes from setUseCalendarControl instead.
    */
   static final String SESSION_TYPE = "SessionType";
   static final String HOST_NAME = "Hostname";
   static final String PORT = "Port";
   static final String USER_NAME = "Username";
   static final String PASSWORD = "Password";
   static final String LOGIN_PROMPT = "LoginPrompt";
   static final String PASSWORD_PROMPT = "PasswordPrompt";
   static final String SUCCESS_PROMPT = "SuccessPrompt";
   static final String FAILURE_PROMPT = "FailurePrompt";
   static final String COMMAND = "Command";
   static final String XFER_IN = "XFER_IN";
   static final String CODE_PAGE = "CODE_PAGE";
   static final String USE_CALENDAR_CONTROL = "CALENDAR_CONTROL_ACTIVE";
   static final String LEGACY_RENDER_MODE = "LEGACY_RENDER_MODE";
   /**
    * Field initialisers run after the super constructor, so this cast sees the connection
    * ProSession holds once it has been built with the RecordingContentConnection below.
    */
   RecordingContentConnection rcc = (RecordingContentConnection) connection;
   RecordingElementObjectInputStreamReader recordingSource;
   IEventProcessor eventProcessor;
   /**
    * The element the next step() call will dispatch, read one ahead so getNextRecordingStep can
    * report it before it runs.
    */
   IRecordingElement nextRecordingStep;
   boolean useCalendarControl;
   
   public ShadowProSession()
   {
      // The empty config only covers construction; visit(RecordingInitialisation) replaces it with
      // one built from the recording.
      super( new RecordingContentConnection(), new EmptyConfig() );
      debugPrefix = "Shadow";
   }


   public void setRecordingElementSource( RecordingElementObjectInputStreamReader recordingSource )
   {
      this.recordingSource = recordingSource;
      try
      {
         // Any read failure is rethrown as a BotRuntimeException that carries only the original
         // message.
         nextRecordingStep = recordingSource.next();
      }
      catch( Exception e )
      {
         throw new BotRuntimeException( e.getMessage() );
      }
   }


   /**
    * Execute the next recording step.
    * 
    * @return Whether the dialogue is continuing (true) or not (false)
    */
   public boolean step()
   {
      boolean ok = false;
      try
      {
         // A null element is not dispatched, so step() returns false for it.
         if( nextRecordingStep != null )
            ok = (Boolean) nextRecordingStep.accept( this );
         // The source is advanced even after a termination element, so the read-ahead always
         // reflects what follows the element just run.
         nextRecordingStep = recordingSource.next();
         return ok;
      }
      catch( Exception e )
      {
         throw new BotRuntimeException( e.getMessage() );
      }
   }


   public IAbstractModel getModel()
   {
      return abstractModel;
   }
   

   public IRecordingElement getNextRecordingStep()
   {
      return nextRecordingStep;
   }
   

   @Override
   public void close()
   {
      try
      {
         // An IOException from closing the recording is ignored so that super.close() still runs.
         recordingSource.close();
      }
      catch( IOException e )
      {
      }
      super.close();
   }


   public void setUseCalendarControl( boolean useCalendar )
   {
      this.useCalendarControl = useCalendar;
   }


   protected boolean continueWithIO()
   {
      // I/O stops once readFromKernel has met a time-out and set kernelIsWaiting, or while the
      // kernel is modal.
      return !kernelIsWaiting && !isKernalInModalMode();
   }


   public Object visit( RecordingInitialisation init ) throws Exception
   {
      // The config has to exist before the processor, serialiser and deserialiser are built,
      // because each of them is created from it or from the processor.
      config = buildConfig( init.getConnectionParams() );
      hintAndAnsiProcessor = new HintAndAnsiProcessor( abstractModel, config );
      // Method resolution is forced to be asynchronous for the replayed session.
      hintAndAnsiProcessor.getStateMachine().setSynchronousMethodResolverSource( AlwaysAsyncResolver.STATIC_INSTANCE );
      rHintSerialiser = new RHintSerialiser( hintAndAnsiProcessor.getEncodeDecodeSource(), sessionInfo );
      hintAndAnsiProcessor.setRHintProcessor( rHintSerialiser );
      deserialiser = hintAndAnsiProcessor.getDeserialiser(sessionInfo);
      // The connection is pointed at the recorded bytes before startup, so StartupProcessor and
      // doStartup read the recording rather than a host.
      rcc.setByteIO( init.getIOCollector() );
      new StartupProcessor().start( rcc, config );
      doStartup( new EmptyOptions() );
      // Set after startup has run, on the state machine of the processor built above.
      this.getHintProcessor().getStateMachine().setCalendarControlActive( useCalendarControl );
      return true;
   }


   public Object visit( RecordingStep step ) throws Exception
   {
      rcc.setByteIO( step.getIOCollector() );
      // Passing this as the processor routes start and end events through the forwarding methods
      // below.
      handleEvents( step.getEvents(), this );
      return true;
   }


   public Object visit( RecordingTerminated term ) throws Exception
   {
      rcc.setByteIO( term.getIOCollector() );
      handleEvents( term.getEvents(), this );
      // Returning false makes step() report that the dialogue has ended.
      return false;
   }


   class EmptyOptions implements IClientOptionsSource
   {

      @Override
      public void addOptions( ClientOptionList optionList )
      {
      }
   }


   static class EmptyConfig extends ConnectionConfig
   {

   }


   @Override
   public void end( IAbstractModel model )
   {
      if( eventProcessor != null )
         eventProcessor.end( model );

   }


   @Override
   public void start( IAbstractModel model )
   {
      if( eventProcessor != null )
         eventProcessor.start( model );
   }


   public void addEventProcessor( IEventProcessor ep )
   {
      // Replaces any earlier processor, because only one is held; passing null stops forwarding.
      eventProcessor = ep;
   }


   @Override
   protected int readFromKernel( byte[] buff ) throws IOException
   {
      int len = connection.read( buff, 1 );
      // -2 signals that the recorded input is exhausted for this step
      if( len == IConnection.TIMED_OUT )
      {
         // A time-out is reported as zero bytes read, and the flag it sets makes continueWithIO
         // return false.
         kernelIsWaiting = true;
         len = 0;
      }
      return len;
   }

   
   protected IConnectionConfig buildConfig( ConnectionParams recordingParams )
   {
      ConnectionConfig config = new ConnectionConfig();
      config.setSessionType( SessionTypeConverter.convert( recordingParams.get( SESSION_TYPE ) ) );
      config.setHostname( recordingParams.get( HOST_NAME ) );
      // A missing or non-numeric port throws NumberFormatException, which step() rethrows as
      // BotRuntimeException.
      config.setPort( Integer.parseInt( recordingParams.get( PORT ) ) );
      config.setUsername( recordingParams.get( USER_NAME ) );
      config.setPassword( recordingParams.get( PASSWORD ) );
      config.setLoginPrompt( recordingParams.get( LOGIN_PROMPT ) );
      config.setPasswordPrompt( recordingParams.get( PASSWORD_PROMPT ) );
      config.setSuccessPrompt( recordingParams.get( SUCCESS_PROMPT ) );
      config.setFailurePrompt( recordingParams.get( FAILURE_PROMPT ) );
      config.setCommand( recordingParams.get( COMMAND ) );
      config.setXferInString( recordingParams.get( XFER_IN ) );
      config.setCodePage( recordingParams.get( CODE_PAGE ) );
      config.setCalendarControlActive( useCalendarControl );
      // parseBoolean gives true only for "true" in any letter case, so "TRUE" gives true while
      // "yes" or a missing value gives false.
      config.setLegacyRenderMode( Boolean.parseBoolean( recordingParams.get( LEGACY_RENDER_MODE ) ));
      return config;
   }
}

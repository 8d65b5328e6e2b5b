package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;

import java.io.File;
import java.io.IOException;

/**
 * Playback and collation of information from a recording rather than a live Kernel.
 * 
 * This class allows wrappers for the ModelInvestigator to query data from a
 * DRADERA Assure recording. The step() and setRecordingPath() methods must be called
 * in conjunction with counting loops/iteration around query methods to enumerate
 * elements from DRADERA Assure Entities. 
 */
public class RecordingInspector extends ModelInvestigator {

   /**
    * Sets the path of the recording to query and steps through to the first
    * event sent by the player.
    * @param path path of the recording
    * @return true if the playback was initialised OK.
    */
   public boolean setRecordingPath(String path) {
      // Any earlier recording is closed first; a null or missing path leaves no session, so the
      // final step() returns false.
      resetRecording();
      if(path != null) {
         File f = new File(path);
         if(f.exists()) {
            try {
               recording = RecordingElementObjectIO
                  .getElementReader(f.getParentFile(), f.getName());
               shadowSession = new ShadowProSession();
               shadowSession.setRecordingElementSource(recording);
               
               // Stepping past the offset, then zeroing the count makes getStepCount() count from
               // the offset point.
               recordingProperties = RecordingProperties.getPropertiesForRecording(f);
               int offset = recordingProperties.getOffset();
               if (offset > 0) {
                  // The loop leaves offset at -1.
                  while (--offset >= 0)
                     step();
                  // reset step count
                  stepCount = 0;
               }

            } catch(Exception e) { /* do nothing */ };
         }
      }
      
      // Moves to the first element after any offset, as the Javadoc promises.
      return step();
   }
   
   /*
    * For the next recording element, update values based on associated events,
    * including setting model entity attributes. Returns <code>false</code>
    * if there is nothing left to playback.
    */
   public boolean step(){
      boolean ok = false;
      try {
         if(shadowSession != null) {
            // The count grows even when the step fails or the recording is at its end.
            stepCount++;
            shadowSession.addEventProcessor(sessionEventProcessor);
            ok = shadowSession.step();
            accumulateObjectChangeEvents();
         }
      } catch(Exception e) { /* do nothing */ };
      return ok;
   }
   
   /**
    * Returns the number of time since the recording was initialised that
    * <code>step()</code> has been called.
    * @return the number step() calls
    */
   public int getStepCount() { return stepCount; }
   
   /**
    * Generates a String of events comprising the next recording step.
    * @return the next step in string form.
    */
   public String getNextStepEventString(){
      // Throws NullPointerException if no recording is set.
      IRecordingElement el  = shadowSession.getNextRecordingStep();
      if (el != null) {
         try {
            return (String)el.accept(
               new IRecordingElementVisitor() {
                  public Object visit(RecordingTerminated term) throws Exception {
                     return ""; // end of recording, do not return null
                  }

                  public Object visit(RecordingStep step) throws Exception {
                     return new EventStringProducer()
                        .listEvents(step.getEvents(), shadowSession.getModel());
                  }

                  public Object visit(RecordingInitialisation init) throws Exception {
                     return ""; // No events to note for this
                  }} );

         } catch(Exception e) {
            throw new BotRuntimeException(e.getMessage());
         }
      }
      return "";
   }
   
   /**
    * Returns the value of a recording property
    * @param name property name
    * @return value or null if not set
    */
   public String getProperty(String name) {
      String value = null;
      if (recordingProperties != null) {
         value = recordingProperties.getProperty(name);
      }
      return value;
   }
   
   /**
    * Sets a recording property.
    * @param name property name
    * @param value property value
    */
   public void setProperty(String name, String value) {
      if (recordingProperties != null) {
         recordingProperties.setProperty(name, value);
      }
   }
   
   /**
    * Returns any recording offset set via {@link RecordingProperties}
    * @return any recording offset set via {@link RecordingProperties}
    */
   public int getOffset() {
      // -1 means no recording is loaded, unlike 0 which is a loaded recording with no offset.
      return recordingProperties != null ?
         recordingProperties.getOffset() : -1;
   }
   
   /** 
    * Saves the current recording properties to archive.
    * 
    * @return true if the save occurred
    */
   public boolean saveProperties() {
      boolean saved = false;
      if (recordingProperties != null) {
         try {
            recordingProperties.archive();
            saved = true;
         } catch (IOException e) { /* do nothing */ }
      }
      return saved;
   }
   
   /**
    * Implemented from ModelInvestigator
    */
   protected IAbstractModel getModel() {
      IAbstractModel model = null;
      if(shadowSession != null) {
         model = shadowSession.getModel();
      } else {
         // Query methods throw rather than return null when no recording has been set.
         throw new BotRuntimeException("No recording set.");
      }
      return model;
   }
   
   /**
    * Close any existing recordings.
    */
   void resetRecording() {
      if(recording != null) {
         try {
            recording.close();
         } catch (Exception e) { /* do nothing */ }
      }
      recording = null;
      shadowSession = null;
      stepCount = 0;     
      recordingProperties = null;
   }
   
   /** Recording data */
   RecordingElementObjectInputStreamReader recording;
   /** Accumulates session information */
   ShadowProSession shadowSession;
   /** Properties of the current recording */
   RecordingProperties recordingProperties;
   /** Step counter */
   private int stepCount = 0;

}

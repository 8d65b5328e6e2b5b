/*
 * Replays one recording file on two separate readers: one tracks the current recording element,
 * the other feeds a ShadowProSession that rebuilds the expected model. step() advances both
 * together, so getCurrentRecordingElement() and getShadowModel() stay aligned. close() drains any
 * remaining steps before closing both readers.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;

import java.io.File;
import java.io.IOException;

/**
 * Initialise a recording playback at the source with an optional
 * offset. See property offset for details of how to set this.
 */
public class PlaybackState implements IPlaybackState {
   
   public PlaybackState(String recordingPath) {
      try {
         File f = new File(recordingPath);
         source = RecordingElementObjectIO
            .getElementReader(f.getParentFile(), f.getName());
         // Holds the first element before any step, so a recording with zero steps still has a
         // current element.
         currentStep = source.next();
         shadow = new ShadowProSession();
         // A second reader is opened on the same file because the shadow session consumes its
         // elements on its own.
         shadow.setRecordingElementSource(
            RecordingElementObjectIO
               .getElementReader(f.getParentFile(), f.getName()));
         
         RecordingProperties props = RecordingProperties.getPropertiesForRecording(f);
         int offset = props.getOffset();
         // Skips the offset at construction, e.g. an offset of 3 makes --offset yield 2, 1 and 0,
         // so three steps run before the loop stops at -1.
         if (offset > 0) {
            while (--offset >= 0)
               step();
         }
      } catch (Exception e) {
         // Only the message of the cause is kept in the wrapping exception.
         throw new BotRuntimeException(e.getMessage());
      }
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.IPlaybackState#getCurrentRecordingElement()
    */
   public IRecordingElement getCurrentRecordingElement() {
      return currentStep;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.IPlaybackState#getShadowModel()
    */
   public IAbstractModel getShadowModel() {
      return shadow.getAbstractModel();
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.IPlaybackState#step()
    */
   public boolean step() {
      if (source != null) {
         try {
            shadow.step();
            currentStep = source.next();
         } catch (Exception e) {
            throw new BotRuntimeException(e.getMessage());
         }
      }
      // True while the source still yields elements, and false once it returns null at the end.
      return currentStep != null;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.IPlaybackState#close()
    */
   public void close() {
      // Errors while draining are ignored so that the readers are still closed.
      try {
         while (step()) ;  // pick up any last data
      } catch (Exception e) { /* ignore */ }
      
      try {
         source.close();
         shadow.close();
      } catch (IOException e) { /* do nothing */ }
   }
   
   public void addEventProcessor(IEventProcessor ep) {
      shadow.addEventProcessor(ep);
   }

   /*
    * (non-Javadoc)
    * @see com.jalleria.dradera.pwtbot.IPlaybackState#setUseCalendarControl(boolean)
    */
   public void setUseCalendarControl(boolean useCalendar) {
      shadow.setUseCalendarControl(useCalendar);
   }

   RecordingElementObjectInputStreamReader source;
   IRecordingElement currentStep;
   ShadowProSession shadow;
}

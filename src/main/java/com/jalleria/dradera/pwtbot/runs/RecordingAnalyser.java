/*
 * Reads a serialised recording and reports, through AnalysysResults, whether it holds an
 * initialisation or termination element and how many elements follow the recording's configured
 * offset. analyse resets the shared flags and counter, then feeds each element to this visitor,
 * whose visit methods set the flags. One instance can therefore be reused, but its calls must not
 * overlap.
 */
package com.jalleria.dradera.pwtbot.runs;

import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.dradera.pwtbot.RecordingProperties;

import java.io.File;
import java.io.IOException;

public class RecordingAnalyser implements IRecordingElementVisitor
{
	boolean hasConnect;
	boolean hasDisconnect;
	int count;

	public AnalysysResults analyse(File recordingPath) throws IOException
	{
		hasConnect = false;
		hasDisconnect = false;
		count = 0;
		// A missing file is not an error: it yields false flags and a count of zero.
		if (recordingPath.exists()){
		    RecordingElementObjectInputStreamReader rec = RecordingElementObjectIO.getElementReader(recordingPath.getParentFile(), recordingPath.getName());
            try
            {
                // skip the elements before the recording's offset, then count up to the end
                RecordingProperties props = RecordingProperties.getPropertiesForRecording(recordingPath);
                int offset = props.getOffset();
                while ( offset-- > 0)
                    rec.next();

                IRecordingElement el;
                while ((el = rec.next()) != null)
                {
                    el.accept(this);
                    // Every element is counted, including initialisation and termination ones;
                    // e.g. offset 2 over 10 elements gives 8.
                    count++;
                }

            }
            catch (Exception e)
            {
                // Any failure, including one from the properties lookup, surfaces as IOException,
                // and the reader is still closed.
                throw new IOException(e);
            }
            finally
            {
                rec.close();
            }
		}

		return new AnalysysResults(recordingPath, hasConnect, hasDisconnect, count);
	}

	@Override
	public Object visit(RecordingInitialisation init) throws Exception
	{
		hasConnect = true;
		return null;
	}

	@Override
	public Object visit(RecordingStep step) throws Exception
	{
		return null;
	}

	@Override
	public Object visit(RecordingTerminated term) throws Exception
	{
		hasDisconnect = true;
		return null;
	}

}

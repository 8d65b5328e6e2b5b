/*
 * Copies the leading elements of a serialised recording into a new recording file, and writes a
 * properties file beside the output that records the start offset. Reader and writer are each
 * opened from the parent directory and file name of their path. Streams are closed and the
 * properties archived in a finally block, even when copying fails.
 */
package com.jalleria.dradera.pwtbot.splitter;

import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;
import com.jalleria.dradera.pwtbot.RecordingProperties;

import java.io.File;
import java.io.IOException;

public class RecordingSplitter {
    /**
     * A negative start or length throws ArrayIndexOutOfBoundsException carrying the bad value.
     * Copying always begins at the first element: start 5 with length 10 copies elements 0 to 14
     * and stores offset 5. It stops early if the source runs out.
     */
    public void extract(String sourcePath, int start, int length, String outputPath) throws IOException, ClassNotFoundException {
        if (start > -1) {
        	if (length > -1) {
                File dest = new File(outputPath);
                File source = new File(sourcePath);
                RecordingElementObjectInputStreamReader reader = RecordingElementObjectIO.getElementReader(source.getParentFile(), source.getName());
                RecordingElementObjectOutputStreamWriter writer = RecordingElementObjectIO.getElementWriter(dest.getParentFile(), dest.getName());
                RecordingProperties props = getProperties(dest);
                props.setOffset(start);
                try {
                	// If start+length overflows to a negative number, the loop copies nothing.
                	int len = start+length;
                    IRecordingElement el;
                    // The count is checked before reader.next, so no extra element is read once
                    // the limit is reached.
                    while (len-- > 0 && (el = reader.next()) != null) {
                        writer.write(el);
                    }
                } finally {
                	// The writer is closed before the properties are archived, so the output is
                	// complete when its properties are saved.
                	writer.close();
                    reader.close();
                    props.archive();
                }
        	} else throw new ArrayIndexOutOfBoundsException(length);
        } else throw new ArrayIndexOutOfBoundsException(start);
    }

    protected RecordingProperties getProperties(File output) throws IOException {
    	// Every ".ocgz" in the name is swapped for the properties extension, so part.ocgz becomes
    	// "part" plus that extension in the same directory.
    	File props = new File( output.getParentFile(), output.getName().replace(".ocgz", RecordingProperties.EXTENSION) );
    	return new RecordingProperties(props);
    }
}

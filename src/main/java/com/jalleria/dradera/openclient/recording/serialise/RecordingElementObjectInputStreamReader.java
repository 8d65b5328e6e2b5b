/*
 * Reads recording elements one at a time from an XStream object stream. When the stream yields a
 * configurator, it is applied to this XStream before the following object is read. End of stream
 * closes the source and returns null.
 */
package com.jalleria.dradera.openclient.recording.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Reader;

public class RecordingElementObjectInputStreamReader extends RecordingElementObjectIO implements IRecordingElementSource {

	/**
	 * Created once in the constructor; every call to next reads from it.
	 */
	ObjectInputStream ois;

	public RecordingElementObjectInputStreamReader( Reader reader ) 
		throws IOException {
		// The format header is read and applied in next().
		ois = createObjectInputStream( reader );
	}


	@Override
	public IRecordingElement next() throws IOException, ClassNotFoundException {
		IRecordingElement element = null;
		try {
			Object o = ois.readObject();
			// The header is handled wherever it appears, and its aliases are set before the next
			// object is read so that object's tags resolve.
			if (o instanceof IXStreamConfigurator) {
				((IXStreamConfigurator)o).configure( this );
				o = ois.readObject();
			}
			element = (IRecordingElement)o;
		}
		catch (EOFException e) {
			// End of stream closes the source, and element stays null. Callers read until null.
			close();
		}
		return element;
	}


	public void close() throws IOException {
		ois.close();
	}
}

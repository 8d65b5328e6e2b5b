/*
 * Writes a recording as an XStream object stream inside a recording root element. The stream
 * starts with a FormatLevel0 header, whose aliases are applied to this writer before it is
 * written, so every later element uses the same tags.
 */
package com.jalleria.dradera.openclient.recording.serialise;

import com.jalleria.dradera.openclient.recording.IRecordingElement;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;

public class RecordingElementObjectOutputStreamWriter 
	extends RecordingElementObjectIO {
	
	static final String RECORDING = "recording";
	
	ObjectOutputStream oos;
	
	public RecordingElementObjectOutputStreamWriter( Writer writer ) 
		throws IOException {
		
		// RECORDING is the outermost tag.
		oos = createObjectOutputStream( writer, RECORDING );
		
		// Here we write out the header, configured for this specific format.
		FormatLevel0 level = new FormatLevel0();
		// Configuring comes before writing, so the header and all later steps are written with the
		// level-0 aliases.
		level.configure( this );
		oos.writeObject( level );
	}

	public void write( IRecordingElement step ) 
		throws IOException {
		oos.writeObject( step );
	}

	public void close() throws IOException {
		// Closing ends the root element and closes the layers underneath.
		oos.close();
	}
}

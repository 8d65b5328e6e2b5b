package com.jalleria.dradera.pwtbot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The RecordingProperties class encapsulates the properties associated with 
 * a recording.
 * 
 * Apart from the reserved replay offset, the recording properties encapsulate
 * arbitrary attribute pairs.
 * 
 * The properties are kept in the same folder as the recording, in a .ocrp
 * file, say example001.ocrp for example001.ocgz.
 * 
 * To query an OCRP file, call RecordingProperties.getPropertiesForRecording(somefile).
 */
public class RecordingProperties extends Properties {
	
	/** The extension for properties stored alongside recordings */
	public static String EXTENSION = ".ocrp";

	/**
	 * Reserved key; setProperty refuses it, so only setOffset can change the offset.
	 */
	final static String OFFSET = "__offset";
	
	File file;
	
	/**
	 * Construct, from the specified file. If the file does not exist, the 
	 * Properties object simply begins empty. The file will be created on
	 * the first call of store or archive.
	 * 
	 * @param file
	 */
	public RecordingProperties(File file) {
		this.file = file;
		
		try {
			FileInputStream fis = new FileInputStream(file);
			// A missing or unreadable file is ignored, and the properties start empty.
			load(fis);
			fis.close();
		} catch (IOException ioe) {}
	}
	
	/**
	 * Get the recording offset. This is the offset within the recording
	 * where replaying has reached.
	 * 
	 * @return the recording offset, or -1 if none is set
	 */
	public int getOffset() {
		String offset = getProperty(OFFSET);
		// A stored value that is not an integer throws NumberFormatException.
		return offset != null ? Integer.parseInt(offset) : -1;
	}
	
	/**
	 * Sets the recording offset.
	 * @param offset
	 */
	public void setOffset(int offset) {
		// Calls super directly, because this class's setProperty drops the reserved key.
		super.setProperty(OFFSET, Integer.toString(offset));
	}
	
	/**
	 * Sets a property. Supresses addition of any property with key __offset,
	 * since this is reserved for the recording offset.
	 * 
	 * @param key (not permitted to be __offset), key for the property
	 * @param value value for the property
	 * @return the previous value, or null if there was none or the key is reserved
	 */
	@Override
	public Object setProperty(String key, String value) {
		Object previous = null;
		
		// A write to the reserved key is silently dropped and returns null.
		if (!OFFSET.equals(key)) {
			previous = super.setProperty(key, value);
		}
		
		return previous;
	}
	
	/**
	 * Archives in the default method. The default method is to write the
	 * recording properties to a .ocrp file residing alongside the .ocgz
	 * which it captures properties for.
	 * 
	 * Automatically creates the file if it doesn't already exist
	 * 
	 * @throws IOException
	 */
	public void archive() throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		store(fos, "");
		// If store throws, the stream is not closed.
		fos.close();
	}
	
	/**
	 * Archives in the specified folder, in a .ocrp file of the same name 
	 * as the recording.
	 * 
	 * @param dir the folder in which to save this properties file
	 * @return the file written
	 * @throws IOException
	 */
	public File archiveIn(File dir) throws IOException {
		// Keeps the .ocrp name of the file this was loaded from.
		File out = new File(dir, file.getName());
		storeIn(out);
		return out;
	}
	
	/**
	 * Store the properties in the specified file.
	 * 
	 * Automatically creates the file if it doesn't already exist
	 */
	void storeIn(File f) throws IOException {
		FileOutputStream fos = new FileOutputStream(f);
		store(fos, "");
		fos.close();
	}
	
	/**
	 * Loads the properties kept alongside the given recording.
	 * 
	 * @param recording
	 * @return the properties for the recording
	 */
	public static RecordingProperties getPropertiesForRecording(File recording) {
		return new RecordingProperties(new File(
				recording.getParentFile(), 
				recording.getName().replace(".ocgz", RecordingProperties.EXTENSION)));
	}
}

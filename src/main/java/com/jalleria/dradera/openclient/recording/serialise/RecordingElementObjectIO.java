/*
 * Base for the recording reader and writer. It is an XStream that recognises the formatLevel0
 * header tag and only deserialises types under the application's package, plus static factories
 * that wrap streams. Writing goes text writer, then gzip, then cipher, then the output stream;
 * reading undoes these layers in reverse. Setup errors inside the stream factories are rethrown as
 * RuntimeException, while the file variants throw FileNotFoundException when the file cannot be
 * opened.
 */
package com.jalleria.dradera.openclient.recording.serialise;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public abstract class RecordingElementObjectIO extends XStream {

	// It's an AES 128 bit key.
	private static final byte IMAGE_GIF[] =
		{(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
		 (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, 
		 (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};

	

	public RecordingElementObjectIO() {
		// The alias must exist before anything is read, because the reader meets the header tag
		// before any format configuration has been applied.
		alias( "formatLevel0", FormatLevel0.class );
		// XStream reads back only types it is told to trust: the recording's own.
		allowTypesByWildcard( new String[] { "com.jalleria.dradera.openclient.**" } );
	}

	
	static final String UTF8 = "utf-8";
	static final String AES = "AES";


	
	// Creates the encoding writer for a file in the given directory.
	public static RecordingElementObjectOutputStreamWriter getElementWriter( File dir, String path ) 
		throws FileNotFoundException {
		// The path is resolved against dir. A file that can't be created fails here, before any
		// cipher setup.
		return getElementWriter( new FileOutputStream( new File( dir, path )));
	}
	
	
	
	public static RecordingElementObjectOutputStreamWriter getElementWriter( OutputStream fos ) {
		try {
			// Elements are written as UTF-8 text, gzipped, then AES encrypted.
			SecretKeySpec skeySpec = new SecretKeySpec(IMAGE_GIF, AES );
			Cipher cip = Cipher.getInstance(AES);
			cip.init( Cipher.ENCRYPT_MODE, skeySpec );
			// The returned writer must be closed. Only then are the gzip trailer and the final
			// cipher block written, so an unclosed stream leaves a truncated file.
			CipherOutputStream cos = new CipherOutputStream( fos, cip );

			GZIPOutputStream gz = new GZIPOutputStream( cos );
			OutputStreamWriter osw = new OutputStreamWriter( gz, UTF8 );
			return new RecordingElementObjectOutputStreamWriter( osw );
		}
		catch(Exception e) {
			// Checked failures, such as an unavailable cipher algorithm, surface as unchecked
			// exceptions.
			throw new RuntimeException( e );
		}
	}

	
	public static RecordingElementObjectInputStreamReader getElementReader( InputStream fis ) {
		try {
			// Reverses the writer: AES decrypt, gunzip, then read UTF-8 text.
			SecretKeySpec skeySpec = new SecretKeySpec(IMAGE_GIF, AES );
			Cipher cip = Cipher.getInstance(AES+"/ECB/NoPadding");
			cip.init( Cipher.DECRYPT_MODE, skeySpec );
			CipherInputStream cis = new CipherInputStream( fis, cip );

			// The GZIPInputStream constructor reads the gzip header at once, so bad data or a
			// wrong key fails here rather than on first read.
			GZIPInputStream gz = new GZIPInputStream( cis );
			InputStreamReader isr = new InputStreamReader( gz, UTF8 );
			return new RecordingElementObjectInputStreamReader( isr );
		}
		catch(Exception e) {
			// A header read failure from above arrives here as an IOException and is rethrown
			// unchecked.
			throw new RuntimeException( e );
		}
	}

	public static RecordingElementObjectInputStreamReader getElementReader( File dir, String path ) 
	throws FileNotFoundException {
		// Unlike the stream variant, an unopenable file surfaces as a checked
		// FileNotFoundException.
		return getElementReader( new FileInputStream(new File( dir, path )));
	}
	


}

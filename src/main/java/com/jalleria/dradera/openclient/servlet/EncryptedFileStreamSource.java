/*
 * Buffers data in a temporary file through streams wrapped by EncryptedOutputStreamWrapper.
 * getOutputStream creates the file on first call and returns the same writer until it is closed.
 * getInputStream closes that writer and reads the file back, and cleanUp closes both streams and
 * deletes the file. The tempFile field records whether a file has been opened for writing, and
 * isInUse reports it.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.util.EncryptedOutputStreamWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File input source
 *
 */
public class EncryptedFileStreamSource implements IFileStreamSource {

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IFileStreamSource#isInUse()
     */
    public boolean isInUse() {
        return this.tempFile != null;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IFileStreamSource#getOutputStream()
     */
    public OutputStream getOutputStream() throws IOException {
        if (this.encryptedOutputStream != null) {
            return this.encryptedOutputStream;
        }

        // The file is made only on first need; File.createTempFile puts a unique middle part
        // between the given prefix and suffix.
        this.tempFile = File.createTempFile("rep-", ".ocrep");
        // A backstop so the file is removed when the JVM exits normally, even if cleanUp is never
        // called.
        this.tempFile.deleteOnExit();
        this.encryptedOutputStream = EncryptedOutputStreamWrapper.wrap(new FileOutputStream(this.tempFile));
        return this.encryptedOutputStream;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IFileStreamSource#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        // Closing the writer first makes buffered bytes reach the file before it is read. A later
        // getOutputStream call then starts a new temp file, because the stream field is null.
        closeOutputStream();
        InputStream stream;
        if (isInUse()) {
            this.encryptedInputStream = EncryptedOutputStreamWrapper.wrap(new FileInputStream(this.tempFile));
            stream = this.encryptedInputStream;
        } else {
            // Nothing was written, so callers get an empty stream rather than null.
            stream = new ByteArrayInputStream(new byte[0]);
        }
        return stream;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IFileStreamSource#cleanUp()
     */
    public void cleanUp() {
        // Close failures are ignored so that the file is still deleted and the fields reset;
        // afterwards isInUse returns false.
        try {
            closeOutputStream();
        } catch (IOException ex) {
            //do nothing.
        }
        try {
            closeInputStream();
        } catch (IOException ex) {
            //do nothing.
        }
        if (this.tempFile != null) {
            try {
                this.tempFile.delete();
            } finally {
                this.tempFile = null;
            }
        }
    }

    /**
     * Close the OutputStream if opened and set it to
     * null.
     */
    void closeOutputStream() throws IOException {
        if (this.encryptedOutputStream != null) {
            try {
                this.encryptedOutputStream.close();
            } finally {
                // The finally block clears the field even when close throws, so the same stream is
                // not closed a second time.
                this.encryptedOutputStream = null;
            }
        }
    }

    /**
     * Close the InputStream if opened and set it
     * to null.
     */
    void closeInputStream() throws IOException {
        if (this.encryptedInputStream != null) {
            try {
                this.encryptedInputStream.close();
            } finally {
                this.encryptedInputStream = null;
            }
        }
    }
    File tempFile = null;
    OutputStream encryptedOutputStream = null;
    InputStream encryptedInputStream = null;
}

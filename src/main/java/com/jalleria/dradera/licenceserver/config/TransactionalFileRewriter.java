package com.jalleria.dradera.licenceserver.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Re-writes a file or stream with transactional capabilities - i.e. take a
 * backup to which the changes can be rolled back.
 */
public class TransactionalFileRewriter {

	/**
	 * Date format with which to form the backup file extension.
	 */
	private static final String BACKUPFILEEXTENSION_DATEFORMAT = "yyyy.MM.dd-HH.mm.ss.SSS";
	/**
	 * The buffer length on file reads.
	 */
	private static final int FILE_READBUFFER_LENGTH = 1024;
	/**
	 * Date format used to form the backup file extension suffix.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat(BACKUPFILEEXTENSION_DATEFORMAT);
	/**
	 * Name of the file holding the current configuration.
	 */
	private String targetFileName;
	/**
	 * Name of the backup file
	 */
	private String backupFileName;
	/**
	 * Flag to determining if/when the rewrite can be rolled back.
	 */
	private boolean canBeRolledBack = false;

	/**
	 * Constructor.
	 *
	 * @param targetFileName Name of the file being replaced.
	 */
	public TransactionalFileRewriter(final String targetFileName) {
		String tFN;
		try {
			// The name is URL-decoded, so "%20" becomes a space and "+" also becomes a space.
			tFN = URLDecoder.decode(targetFileName, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException uee) {
			tFN = targetFileName; //just set to the target file name
		}
		this.targetFileName = tFN;
	}

	/**
	 * Set the file rewritten by the file whose name is passed in.
	 *
	 * @param sourceFileName Name of the file to replace the current file with.
	 * @throws IOException If the file cannot be found or the rewrite fails.
	 */
	public void rewriteWithFile(final String sourceFileName) throws IOException {
		rewriteFileFromStream(new BufferedInputStream(new FileInputStream(sourceFileName)));
	}

	/**
	 * Rewrite the file from the input stream.
	 *
	 * @param inputStream New content for the target file.
	 * @throws IOException If the input stream cannot be read from or the
	 * rewrite fails.
	 */
	public void rewriteFileFromStream(final BufferedInputStream inputStream) throws IOException {

		//Get the backup file name.
		this.backupFileName = this.targetFileName + "." + this.format.format(new Date());

		//Now take a backup of the configuration file.
		File tf = new File(this.targetFileName);
		File bf = new File(this.backupFileName);
		// Renaming is tried first; copying is the fallback when rename fails, for example across
		// file systems.
		if (!tf.renameTo(bf)) {
			//Try to copy - we have a potential problem.
			try {
				copy(tf, bf);
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("Can't copy file: " + e.getMessage());
				// The original copy error is printed and replaced by this message.
				throw new IOException("Unable to rename target file ( "
						+ targetFileName + " ) to backup name : " + backupFileName);
			}
		}

		//Stream to the target file.
		File targetFile = new File(this.targetFileName);
		OutputStream target = null;
		// The backup exists from here on, so a failed write can still be rolled back.
		this.canBeRolledBack = true; //Set flag to indicate that this can now be rolled back.
		try {
			//Read the new config file into a byte array.
			int bytesRead; // the amount of bytes actually read
			byte[] readBuffer = new byte[FILE_READBUFFER_LENGTH];
			target = new FileOutputStream(targetFile);

			//Read from the source into the buffer
			while ((bytesRead = inputStream.read(readBuffer, 0, FILE_READBUFFER_LENGTH)) > 0) {
				//Write from buffer to target.
				target.write(readBuffer, 0, bytesRead);
			}
		} finally {
			// the stream needs to be closed in a finally block
			if (target != null) {
				target.close();
			}
		}
	}

	/**
	 * Helper method to perform a file copy in the event that the rename failed.
	 */
	private void copy(final File src, final File dest) throws IOException {
		// Streams are closed only on success; an exception while copying leaves them open.
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);

		// Transfer bytes from in to out
		byte[] buf = new byte[FILE_READBUFFER_LENGTH];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Rollback the rewrite.
	 *
	 * @throws IOException If the rollback cannot complete for any reason.
	 */
	public void rollback() throws IOException {
		if (!this.canBeRolledBack) {
			throw new IOException("Rewrite cannot be rolledback");
		}
		//OK to continue only once.
		this.canBeRolledBack = false;
		//Delete target file.
		File tf = new File(this.targetFileName);
		if (tf.exists() && !tf.delete()) {
			throw new IOException("Unable to rollback rewrite : deletion of target file failed : "
					+ this.targetFileName);
		}
		//Rename backup file to the target name
		if (!new File(this.backupFileName).renameTo(new File(this.targetFileName))) {
			throw new IOException("Unable to rollback rewrite : rename of backup file failed : "
					+ this.targetFileName);
		}
	}
}

package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;
import com.jalleria.dradera.openclient.hints.reverse.EEncodingMethod;
import com.jalleria.dradera.openclient.servlet.IFileReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Interface for the file accessed and manipulated by the FileRead, FileWrite,
 * FileOpen and FileDelete routines. An entity of this class can handle all four
 * of these functions.
 */
public interface IFileObject {

	/**
	 * Retrieves the filename of the file being accessed.
	 * 
	 * @return the name of the file that is being accessed.
	 */
	String getFileName();

	/**
	 * Sets the filename of the file that is being accessed.
	 * 
	 * @param fileName
	 *            the name of the file which is being accessed.
	 */
	void setFileName(String fileName);

	/**
	 * Retrieves the access mode for the file that is being accessed.
	 * 
	 * @return the access mode for the file being accessed.
	 */
	int getAccessMode();

	/**
	 * Sets the access mode for the file being accessed.
	 * 
	 * @param accessMode
	 *            the access mode for the file which is being accessed.
	 */
	void setAccessMode(int accessMode);

	/**
	 * Retrieves the data that is stored in the file.
	 * 
	 * @return the data that stored in the file.
	 */
	byte[] getData();

	/**
	 * Sets the data to be stored in the file.
	 * 
	 * @param data
	 *            the data to store in the file.
	 */
	void setData(ByteArrayInputStream data);

	/**
	 * Retrieves the encoding method.
	 * 
	 * @return the encoding method.
	 */
	EEncodingMethod getEncodingMethod();

	/**
	 * Sets the encoding method.
	 * 
	 * @param encodingMethod
	 */
	void setEncodingMethod(EEncodingMethod encodingMethod);

	/**
	 * Opens the file.
	 * 
	 * @param fileName
	 * @param accessMode
	 */
	void fileOpen(String fileName, int accessMode);
	
	/**
	 * Reads a record of the file after it has been opened by fileOpen.
	 *
	 * @param recordNumber
	 */
	IFileRead fileRead(int recordNumber);
	
	/**
	 * Writes a record to the file.
	 * 
	 * This will write a record of data to the file specified at fileOpen
	 * time.
	 * 
	 * @param reportSource
	 * @param data
	 * @throws IOException 
	 */
	void fileWrite(IReportActivationListenerSource reportSource, int[] data) throws IOException;
	
	/**
	 * Deletes the file
	 */
	void fileDelete();
	
	/**
	 * Closes the file
	 */
	void fileClose();

	/**
	 * Gets the error code for a FileError.
	 */
	int getErrorCode();

	/**
	 * Sets the error code for a FileError.
	 * @param errorCode
	 */
	void setErrorCode(int errorCode);

	/**
	 * Gets the full error message.
	 */
	String getErrorMsg();

	/**
	 * Holds the message text that goes with the error code.
	 */
	public void setErrorMsg(String errorMsg);

	/**
	 * The reader is set from outside, so file reads depend on it being set before fileRead is
	 * called.
	 */
	IFileReader getFileReader();
	void setFileReader(IFileReader fileReader);

	/**
	 * Associates the file object with a connection key.
	 */
	public String getConnectionKey();
	public void setConnectionKey( String connectionKey );
}

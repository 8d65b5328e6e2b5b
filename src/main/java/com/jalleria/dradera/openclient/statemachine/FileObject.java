/*
 * Represents one file exchanged with the remote side, with a read path and a write path that share
 * the name given at open. fileOpen resets the state. After that, setData supplies a byte stream
 * that getData hands out as size-capped Base64 chunks, or, while no data is present, fileRead
 * returns a FileRead request. fileWrite sends masked bytes to a report listener obtained on first
 * use. fileClose ends that report, removes the reader's session info under the connection key and
 * drops the stream.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.FileRead;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.reverse.EEncodingMethod;
import com.jalleria.dradera.openclient.servlet.IFileReader;
import com.jalleria.dradera.openclient.util.DraderaEncoding;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

public class FileObject implements IFileObject {
	// Constants
	static final String			APP_OCTET		= "application/octet-stream";

	/**
	 * Cap on one encoded chunk, applied on top of the caller's own limit in getData.
	 */
	static final int			TELNET_BLOCK_MAX = 1024;


	// Local Definitions
	private String					fileName;
	private int						accessMode;

	private ByteArrayInputStream	dataStream;
	/**
	 * True once setData has supplied a stream. fileOpen clears it, which makes the next fileRead
	 * create a new read request.
	 */
	private boolean				hasData;
	private int						maxNumberOfReadBytes;
	
	private EEncodingMethod		encodingMethod = EEncodingMethod.BASE64;

	private int						errorCode=0;
	private String				errorMsg		= "";
	
	private IFileReader			fileReader;
	private String				connectionKey;

	IReportListener				reportListener;

	// Constructor
	public FileObject(String fileName, int accessMode) {
		super();
		this.fileOpen(fileName, accessMode);
	}

	// Set and Get Functions
	@Override
	public byte[] getData() {
		if ( null == dataStream )
		{
			return new byte[0];
		}	
		// The raw chunk size is chosen so its Base64 form fits the encoded cap. With a cap of
		// 1024, 1024*3/4-3 = 765 bytes, which encode to exactly 1020 characters (765/3*4).
		int maxEncodedBytes = Math.min(this.maxNumberOfReadBytes, TELNET_BLOCK_MAX);
		int maxUnencodedBytes = maxEncodedBytes * 3 / 4 - 3;
		int available = Math.min(maxUnencodedBytes, dataStream.available());
		byte[] data = new byte[available];
		if (available > 0) {
			dataStream.read(data, 0, available);
			data = DraderaEncoding.encodeBase64(data);
		} else {
			// An exhausted stream is dropped, so this call returns an empty array and later calls
			// hit the null check and also return empty.
			dataStream = null;
		}

		return data;
	}

	@Override
	public void setData(ByteArrayInputStream data) {
		this.dataStream = data;
		hasData = true;
	}

	@Override
	public int getAccessMode() {
		return accessMode;
	}

	@Override
	public void  setAccessMode(int accessMode) {
		this.accessMode = accessMode;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public EEncodingMethod getEncodingMethod() {
		return this.encodingMethod;
	}

	@Override
	public void setEncodingMethod(EEncodingMethod encodingMethod) {
		this.encodingMethod = encodingMethod;
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public void fileOpen(String fileName, int accessMode) {
		this.fileName = fileName;
		this.accessMode = accessMode;
		hasData = false;
	}

	@Override
	public IFileRead fileRead(int maxNumberOfReadBytes) {
		// The limit is stored before the check because getData reads it later, when chunks are
		// produced.
		this.maxNumberOfReadBytes = maxNumberOfReadBytes;
		if (!hasData) {
			FileRead fileRead = new FileRead(fileName);
			fileRead.setFileObject(this);
			return fileRead;
		} 
		return null;
	}

	@Override
	public void fileWrite(IReportActivationListenerSource listenerSource, int[] data) throws IOException {
		if (reportListener == null) {
			IReportActivationListener activationListener = listenerSource
					.getReportActivationListener();
			
			// Spaces become underscores and File.getName strips any directory part, so "out dir/my
			// report.txt" reaches the listener as "my_report.txt".
			File writeFile = new File(this.getFileName().replace(' ', '_'));
			reportListener = activationListener.getFileListener(writeFile.getName(), APP_OCTET);
		}	

		byte byteData [] = new byte[data.length];
		
		for ( int j = 0 ; j < data.length ; j++ )
		{
			// Each int keeps only its low eight bits, so 0x1FF and 255 both become the byte 0xFF.
			byteData[j] = (byte) (data[j] & 0xFF);
		}
		
		reportListener.setByteData(byteData);
	}

	@Override
	public void fileDelete() {
	}

	@Override
	public void fileClose() {
		// Finishing and then nulling the listener lets the next fileWrite after a close obtain a
		// fresh one.
		if (reportListener != null) {
			reportListener.reportFinished();
			reportListener = null;
		}
		
		if ( null != fileReader )
		{
			// Removal uses whatever connection key is set at this moment, so setConnectionKey must
			// have been called before close for the right session entry to go.
			fileReader.removeInfoForSession(connectionKey);
			fileReader = null;
		}
		dataStream = null;
	}
	
	
	@Override
	public void setFileReader(IFileReader fileReader) {
		this.fileReader = fileReader;	
	}
	
	@Override
	public IFileReader getFileReader() {
		return fileReader;
	}
	
	@Override
	 public String getConnectionKey() {
	  return connectionKey;
	 } 
	 
	 @Override
	 public void setConnectionKey(String connectionKey) {
	  this.connectionKey = connectionKey;
	 }
	
}

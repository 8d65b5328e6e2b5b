package com.jalleria.dradera.pwtbot;

/**
 * Simple implementation of IFileOutput for use with file-based report sessions.
 */
public class FileSink implements IFileOutput {

	String fileName;
	String outputType;
	/**
	 * Running total of bytes received. Nothing is written to disk, so only the size is kept.
	 */
	int len;

	/**
	 * Instantiate a new IFileOutput instance for the indicated
	 * filename and output type {@link #getOutputType()}.  This
	 * class does not open or otherwise access the named file.
	 * 
	 * @param fileName the filename.
	 * @param outputType the type of output.
	 */
	public FileSink(String fileName, String outputType) {
		this.fileName = fileName; this.outputType = outputType;
	}
	
	@Override
	public String getFileName() { return fileName; }

	@Override
	public String getOutputType() { return outputType; }

	@Override
	public boolean hasByteData() { return true; }

	/**
	 * The length accumulates over calls, so chunks of 100 and 50 bytes give getLength() = 150.
	 * Passing null throws.
	 */
	@Override
	public void setByteData(byte[] byteData) { len += byteData.length; }

	@Override
	public int getLength() { return len; }

	@Override
	public void put(char c) {
	}

	@Override
	public Object accept(IReportFileSinkVisitor visitor) {
		return visitor.visit(this);
	}
	
	@Override
	public void reportFinished() {
	}
	
	@Override
	public void suspended() {
	}

	@Override
	public void resumed() {
	}

	@Override
	public void insertPageBreak() {
	}
}

/*
 * Answers every printer, file and screen listener request with the same shared NullListener. Its
 * methods ignore what they receive, so characters, page breaks and byte data sent to it are
 * discarded.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;

public class NullReportActivationListener implements IReportActivationListener{

	/**
	 * This stateless instance is returned by all three getters, so callers get the same object
	 * each time.
	 */
	public final static NullListener NULL_REPORT_LISTENER = new NullListener();
	
	@Override
	public IReportListener getPrinterListener(String printer) {
		return NULL_REPORT_LISTENER;
	}

	@Override
	public IReportListener getFileListener(String name, String type) {
		return NULL_REPORT_LISTENER;
	}

	@Override
	public IReportListener getScreenListener(int lineCount, int colCount, boolean autoscroll,boolean ignoreColumnWidths, String REPORTname) {
		return NULL_REPORT_LISTENER;
	}

	static class NullListener implements IReportListener{

		@Override
		public void put(char ch) {};

		@Override
		public void insertPageBreak() {};

		@Override
		public void resumed() {};

		@Override
		public void suspended() {};

		@Override
		public void reportFinished() {};

		@Override
		public void setByteData(byte[] data) {};

		/**
		 * Returns false even after setByteData, because the data passed in is not kept.
		 */
		@Override
		public boolean hasByteData() {return false;}
		
	}
	
}

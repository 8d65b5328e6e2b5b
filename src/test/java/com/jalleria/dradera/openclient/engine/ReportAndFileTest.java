package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;

/** Reports embedded in the kernel stream, and files the kernel writes, reach the report listener. */
public class ReportAndFileTest {

	/** records what the engine hands to the report listeners it asks for */
	static class Reports implements IReportActivationListener {
		final List<String> events = new ArrayList<String>();
		final StringBuilder text = new StringBuilder();
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		private IReportListener listener(final String kind) {
			events.add(kind);
			return new IReportListener() {
				@Override
				public void put(char c) {
					text.append(c);
				}

				@Override
				public void setByteData(byte[] data) {
					bytes.write(data, 0, data.length);
				}

				@Override
				public boolean hasByteData() {
					return bytes.size() > 0;
				}

				@Override
				public void reportFinished() {
					events.add("finished");
				}

				@Override
				public void insertPageBreak() {
					events.add("page");
				}

				@Override
				public void suspended() {
					events.add("suspended");
				}

				@Override
				public void resumed() {
					events.add("resumed");
				}
			};
		}

		@Override
		public IReportListener getScreenListener(int lines, int cols, boolean pause, boolean ignoreWidths,
				String name) {
			return listener("screen " + lines + "x" + cols + " " + name);
		}

		@Override
		public IReportListener getPrinterListener(String jobName) {
			return listener("printer " + jobName);
		}

		@Override
		public IReportListener getFileListener(String fileName, String extension) {
			return listener("file " + fileName + " " + extension);
		}
	}

	@Test
	public void screenReportInTheStreamReachesTheReportListener() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		Reports reports = new Reports();
		e.model().setReportActivationListener(reports);

		KernelBytes k = new KernelBytes()
				.hint(0x15, KernelBytes.payload().b(20).b(40).b(0).b(0).bstr("SALES"))
				.text("Total 42\r\n").hint(0x18).text("Page two").hint(0x17)
				// the screen stream goes on after the report
				.changeFieldData(2, 0, "R1").fieldVisitOrder(2, 0).flushed().waitingForInput();
		e.kernelSends(k);

		assertEquals("[screen 20x40 SALES, page, finished]", reports.events.toString());
		assertEquals("Total 42\r\nPage two", reports.text.toString());
		assertEquals("R1", ((ITextField) e.entity("CUSTFN-CODE")).getText());
	}

	@Test
	public void fileWriteHintsWriteTheFileThroughAFileListener() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		Reports reports = new Reports();
		e.model().setReportActivationListener(reports);

		KernelBytes k = new KernelBytes().hint(0x38, KernelBytes.payload().b(2).bstr("out dir/my file.bin"))
				.hint(0x3A, KernelBytes.payload().w(3).b(0x00).b(0xFF).b(0x41))
				.hint(0x3A, KernelBytes.payload().w(1).b(0x0A)).hint(0x39).waitingForInput();
		e.kernelSends(k);

		assertEquals("[file my_file.bin application/octet-stream, finished]", reports.events.toString());
		assertArrayEquals(new byte[] { 0x00, (byte) 0xFF, 0x41, 0x0A }, reports.bytes.toByteArray());
	}
}

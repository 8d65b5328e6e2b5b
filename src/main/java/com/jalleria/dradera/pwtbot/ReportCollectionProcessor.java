/*
 * Compares two ordered lists of captured report and file sinks pair by pair, using double dispatch
 * through the sink visitor interface. The processor visits each expected sink to build a
 * comparator of the same kind, and that comparator then visits the actual sink. Only an actual
 * sink of the same kind stores itself and returns true; any other kind records a REPORT_TYPE
 * difference that names both sinks. Content goes through the ReportContentComparator, output type,
 * printer name and file name through StringComp, and file length is compared directly. The
 * listener's comparing() is called before each comparison.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.StringValueComparator;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;
import com.jalleria.dradera.pwtbot.comparison.report.ReportContentComparator;

/**
 * The ReportCollectionProcessor is used to compare collections of reports
 */
public class ReportCollectionProcessor implements IReportFileSinkVisitor {
	ReportContentComparator comp;
	IComparisonListener listener;
	
	/**
	 * The same listener is given to the content comparator, so content comparisons report to it as
	 * well.
	 */
	public ReportCollectionProcessor(ReportContentComparator comp, IComparisonListener listener) {
		this.comp = comp;
		comp.setComparisonListener(listener);
		this.listener = listener;
	}
	
	/**
	 * Pairs are compared by position only. With 3 expected and 2 actual sinks, the first two pairs
	 * are compared, the third expected sink is never examined, and a REPORT_COUNT difference (3,
	 * 2) is added.
	 */
	public void compare(ReportsAndFiles expected, ReportsAndFiles actual, Differences diffs) {
		int expectedLength = expected.size();
		int actualLength   = actual.size();
		int lenToCompare   = Math.min(expectedLength, actualLength);
		
		for (int i = 0; i < lenToCompare; ++i) {
			// The visit methods below return a comparator matching the expected sink's kind.
			ISinkComp sink = (ISinkComp)expected.get(i).accept(this);
			sink.compare(actual.get(i), diffs);
		}
		
		if (expectedLength != actualLength) {
			comparing();	// Make sure this is always recorded
			diffs.add(new UnlocatedDifference(expectedLength, actualLength, EDifferenceType.REPORT_COUNT));
		}
	}
	
	@Override
	public Object visit(IReportToScreen toScreen) {
		return new ScreenComp(toScreen);
	}

	@Override
	public Object visit(IReportToPrinter toPrinter) {
		return new PrintComp(toPrinter);
	}

	@Override
	public Object visit(IFileOutput toFile) {
		return new FileComp(toFile);
	}
	
	void comparing() {
		if (listener != null) {
			listener.comparing();
		}
	}
	
	interface ISinkComp {
		void compare(IReportFileSink actual, Differences diffs);
	}
	
	/**
	 * Every visit defaults to false, so an actual sink of another kind is reported as a type
	 * mismatch; subclasses override only the visit for their own kind, which stores the actual
	 * sink.
	 */
	abstract class AbstractSinkComp implements IReportFileSinkVisitor, ISinkComp {
		IReportFileSink expected;
		
		AbstractSinkComp(IReportFileSink expected) {
			this.expected = expected;
		}
		
		/**
		 * Visiting the actual sink both checks its kind and fills the actual fields, so
		 * compare(diffs) must run only after a true result, or those fields are still null.
		 */
		public void compare(IReportFileSink actual, Differences diffs) {	
			comparing();
			if ((boolean)actual.accept(this)) {
				compare(diffs);
			}
			else {
				diffs.add(new UnlocatedDifference(ReportNamer.name(this.expected),
						ReportNamer.name(actual), EDifferenceType.REPORT_TYPE));
			}
		}
		
		abstract void compare(Differences diffs);

		@Override
		public Object visit(IReportToScreen toScreen) {
			return false;
		}

		@Override
		public Object visit(IReportToPrinter toPrinter) {
			return false;
		}

		@Override
		public Object visit(IFileOutput toFile) {
			return false;
		}
	}
	
	class CharContentComp extends AbstractSinkComp {
		/**
		 * These narrow the base class's expected field to string content; actual is filled by a
		 * subclass's visit.
		 */
		IStringContentReport expected;
		IStringContentReport actual;
		
		CharContentComp(IStringContentReport expected) {
			super(expected);
			this.expected = expected;
		}
		
		void compare(Differences diffs) {
			comp.compare(expected.getContent(), actual.getContent(), diffs);
		}
	}
	
	class ScreenComp extends CharContentComp {
		String expectedOutputType;
		String actualOutputType;
		
		ScreenComp(IReportToScreen expected) {
			super (expected);
			this.expectedOutputType = expected.getOutputType();
		}
		
		void compare(Differences diffs) {
			// The content is compared first, then the screen output type as a separate difference.
			super.compare(diffs);
			new StringComp(EDifferenceType.REPORT_OUTPUT_TYPE)
				.compare(expectedOutputType, actualOutputType, diffs);
		}
		
		@Override
		public Object visit(IReportToScreen toScreen) {
			actual = toScreen;
			actualOutputType = toScreen.getOutputType();
			return true;
		}
	}
	
	class PrintComp extends CharContentComp {
		String expectedPrinterName;
		String actualPrinterName;
		
		PrintComp(IReportToPrinter expected) {
			super (expected);
			this.expectedPrinterName = expected.getPrinterName();
		}
		
		void compare(Differences diffs) {
			// The content is compared first, then the printer name as a separate difference.
			super.compare(diffs);
			new StringComp(EDifferenceType.REPORT_PRINTER_NAME)
				.compare(expectedPrinterName, actualPrinterName, diffs);
		}
		
		@Override
		public Object visit(IReportToPrinter toPrinter) {
			actual = toPrinter;
			actualPrinterName = toPrinter.getPrinterName();
			return true;
		}
	}
	
	static class ReportNamer implements IReportFileSinkVisitor {
		
		/**
		 * Stateless, so a single shared instance serves every call.
		 */
		static final ReportNamer STATIC_INSTANCE = new ReportNamer();
		
		static String name(IReportFileSink sink) {
			return (String)sink.accept(STATIC_INSTANCE);
		}
		
		public Object visit(IReportToScreen toScreen) {
			return "screen report";
		}

		public Object visit(IReportToPrinter toPrinter) {
			return "printer report";
		}

		public Object visit(IFileOutput toFile) {
			return "file transfer";
		}
	}
	
	/**
	 * The StringComp class compares two string values of a report or file,
	 * recording any difference as an UnlocatedDifference of the given type.
	 */
	class StringComp extends StringValueComparator {
		EDifferenceType	type;

		StringComp(EDifferenceType type) {
			this.type = type;
		}
		
		void compare(String expected, String actual, Differences diffs) {
			ReportCollectionProcessor.this.comparing();
			// The inherited compare builds any difference through buildDifference below, so it is
			// tagged with this comparator's type.
			diffs.add(this.compare(expected, actual));
		}

		protected IDifference buildDifference(String expected, String actual) {
			return new UnlocatedDifference(expected, actual, type);
		}
		
		/**
		 * Screen-entity comparison does not apply to report strings, so it returns null.
		 */
		protected IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {
			return null;
		}
	}
	
	class FileComp extends AbstractSinkComp {
		IFileOutput expected;
		IFileOutput actual;
		
		FileComp(IFileOutput expected) {
			super(expected);
			this.expected = expected;
		}
		
		@Override
		public Object visit(IReportToScreen toScreen) {
			return false;
		}

		@Override
		public Object visit(IReportToPrinter toPrinter) {
			return false;
		}

		@Override
		public Object visit(IFileOutput toFile) {
			actual = toFile;
			return true;
		}
		
		/**
		 * Files are compared by name and length, not by content; for lengths 100 and 120, a
		 * FILE_LENGTH difference (100, 120) is added.
		 */
		void compare(Differences diffs) {
			new StringComp(EDifferenceType.FILE_NAME)
				.compare(expected.getFileName(), actual.getFileName(), diffs);
			comparing();
			if (expected.getLength() != actual.getLength()) {
				diffs.add(new UnlocatedDifference(
						expected.getLength(), actual.getLength(), EDifferenceType.FILE_LENGTH));
			}
		}	
	}
}

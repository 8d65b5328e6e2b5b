package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportFinishedListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IHintProducer;
import com.jalleria.dradera.openclient.hints.ReportToPrinterStartsHint;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * Start report information for a print report.
 *
 */
public class PrintReportStartupState extends ReportStartupState {

	private IHintProducer producer;

	/**
	 * @param length
	 *            the length to accumulate for
	 * @param activationListener
	 *            the report and print activation listener
	 * @param hintDecoderBaseState
	 *            the next hint decode state
	 * @param reportFinished
	 *            the report finished listener
	 * @param producer
	 *            the producer for building hints and factories
	 * 
	 */
	public PrintReportStartupState(int length,
			IReportActivationListener activationListener,
			IByteReceiver hintDecoderBaseState,
			IReportFinishedListener reportFinished, IHintProducer producer,
			IEncodeDecodeSource source) {
		super(length, activationListener, hintDecoderBaseState, reportFinished,
				source);
		this.producer = producer;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.deserialiser.report.ReportStartupState#getListener(com.jalleria.dradera.openclient.hints.HintElementExtractor, com.jalleria.dradera.openclient.enumerations.IReportActivationListener)
	 */
	@Override
	protected IReportListener getListener(HintElementExtractor hintData,
			IReportActivationListener activationListener) {
		// The accumulated bytes are rebuilt as a printer-start hint so the printer name can pick
		// the listener.
		try {
			ReportToPrinterStartsHint hint = (ReportToPrinterStartsHint) EHint.eReportToPrinterStarts
					.accept(producer).buildHint(hintData);
			// The listener returned may be null; the base state then writes the report data to a
			// NullCharSink.
			return activationListener.getPrinterListener(hint.getPrinter());
		} catch (HintFactoryException hfe) {
			// A malformed start hint cannot be recovered mid-stream, so it is rethrown unchecked
			// and stops processing.
			throw new RuntimeException(hfe);
		}

	}

}

package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportFinishedListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IHintProducer;
import com.jalleria.dradera.openclient.hints.ReportToScreenStartsHint;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * Start report information for a screen report.
 *
 */
public class ScreenReportStartupState extends ReportStartupState {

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
	 * 				the producer for building hints and factories
	 * 
	 */
	public ScreenReportStartupState(int length,
			IReportActivationListener activationListener,
			IByteReceiver hintDecoderBaseState,
			IReportFinishedListener reportFinished, IHintProducer producer, 
			IEncodeDecodeSource encDecSource) {
		super(length, activationListener, hintDecoderBaseState, reportFinished, encDecSource);
		this.producer = producer;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.deserialiser.report.ReportStartupState#getListener(com.jalleria.dradera.openclient.hints.HintElementExtractor, com.jalleria.dradera.openclient.enumerations.IReportActivationListener)
	 */
	@Override
	protected IReportListener getListener(HintElementExtractor hintData,
			IReportActivationListener activationListener) {
		try {
			// The accumulated bytes are parsed as a screen-start hint so that the page geometry
			// and options choose the listener.
			ReportToScreenStartsHint hint = (ReportToScreenStartsHint) EHint.eReportToScreenStarts
					.accept(producer).buildHint(hintData);
			// The listener returned may be null; the report text is then discarded through a
			// NullCharSink.
			return activationListener.getScreenListener( hint.getNumberOfLines(),
					hint.getNumberOfColumns(), hint.isPauseBetweenPages(),
					hint.isIgnoreReportColumnWidth(), hint.getOutputType());
		} catch (HintFactoryException hfe) {
			// A failed hint build is rethrown unchecked, because the state interface cannot throw
			// checked exceptions.
			throw new RuntimeException(hfe);
		}

	}

}

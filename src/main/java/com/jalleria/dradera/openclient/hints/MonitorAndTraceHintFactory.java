/*
 * Supplies one shared monitor-and-trace hint that carries no data. The extractor path returns the
 * static instance without reading anything.
 */
package com.jalleria.dradera.openclient.hints;

public class MonitorAndTraceHintFactory extends HintWithoutDataFactory {

	MonitorAndTraceHintFactory() {
		super(EHint.eMonitorAndTrace);
	}

	private static final MonitorAndTraceHint HINT = new MonitorAndTraceHint();

	@Override
	protected IHint createHint(final HintElementExtractor extractor) throws HintFactoryException {
		return HINT;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		IHint hint = null;
		// Only an absent array, an empty array or a null first element is accepted. Any non-null
		// first element is rejected rather than ignored.
		if(args == null || args.length == 0 || args[0] == null) {
			hint = HINT;
		} else {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
}

package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * RHintFactoryWithExtractor - Abstract base class for the RHint Factories
 *
 * <p>
 * Specialization of BaseRHintFactory to support an extractor.
 *
 */
public abstract class RHintFactoryWithExtractor extends BaseRHintFactory
{
	/**
	 * Extractor
	 */
	private HintElementExtractor he = null;

	/**
	 * Zero length byte array error message.
	 */
    static final String ZERO_BYTES_MESSAGE = "Unable to create reverse hint from 0 bytes";

    /**
     * Constructor.
     *
     * @param hint
     */
    public RHintFactoryWithExtractor(EReverseHint hint) {
        super(hint);
    }

    /**
     * Override createRHint to check for zero length byte array and to construct
     * the hint extractor.
     *
     * Subclasses should not override this method, instead parsing of a
     * reverse hint should be implemented in {@link #createRHint(HintElementExtractor)}.
     *
     * @param bytes
     * @return IRHint
     */
    protected IRHint createRHint(byte[] bytes)throws HintFactoryException {
        // An empty payload is rejected before any parsing, so subclasses never see zero bytes.
        if (bytes.length == 0) {
            throw new HintFactoryException(ZERO_BYTES_MESSAGE);
        }
        // The extractor is kept in a field, so one factory instance should not parse two hints at
        // once.
        he = new HintElementExtractor(this,bytes);
        IRHint hint = createRHint(he);
        // Trailing bytes left after parsing are treated as an error, so the hint must consume its
        // whole payload.
        he.throwExceptionIfNotEmpty();
        return hint;
    }

    /** 
     * Override this method to create a reverse hint object that extracts
     * the hint data from the provided extractor.
     * 
     * @param extractor
     * @return an IRHint instance
     * @throws HintFactoryException if the bytes cannot be converted to
     *         a valid object instance
     */
    protected abstract IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException;
}

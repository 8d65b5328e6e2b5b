package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.NullHintFactoryException;

/**
 * RHintFactoryWithoutData - Abstract base class for the RHint Factories
 *
 * <p>
 * Specialization of BaseRHintFactory to support no data.
 *
 */
public abstract class RHintFactoryWithoutData extends BaseRHintFactory
{
    /**
     * Error message to generate when 0 bytes are expected for hint creation.
     */
    static final String ERR_MESSAGE = "Expected 0 bytes for hint creation";

    /**
     * Constructor.
     * @param hint
     */
    public RHintFactoryWithoutData(EReverseHint hint)
    {
        super(hint);
    }

    /**
     * Creates an instance of a reverse hint after verifying that the bytes
     * are of correct length (i.e. 0 bytes here), then calling createRHint(byte[] bytes).
     *
     * @param bytes
     * @return An instance of the IRHint interface
     * @throws HintFactoryException
     */
    public IRHint buildHint(byte[] bytes) throws HintFactoryException {
        // Null is reported with its own exception type, separate from a wrong length.
        if (bytes == null) {
            throw new NullHintFactoryException();
        }
        // Hints of this kind carry no payload; any byte at all is rejected before createRHint
        // runs.
        if (bytes.length != 0) {
            throw new HintFactoryException(ERR_MESSAGE);
        }
        return createRHint(bytes);
    }

    /**
     * Overriden method for creating new instances of a reverse hint.
     *
     * @param bytes an array of bytes.
     * @return a new instance of a reverse hint
     * @throws HintFactoryException
     * @exceptionReason Thrown if the bytes are not suitable for instantiating
     *                  an instance of a reverse hint.
     */
    protected abstract IRHint createRHint(byte[] bytes) throws HintFactoryException;
}

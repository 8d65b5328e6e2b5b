/*
 * Creates PagingScreenSizeInfoRHint objects from Java arguments or encoded bytes, taking start
 * record, end record, page size and an optional LS number that stays -1 when absent.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * PagingScreenSizeInfoRHintFactory - Creates a PagingScreenSizeInfoRHint instance
 */
public class PagingScreenSizeInfoRHintFactory extends RHintFactoryWithExtractor {
	@Override
	public IRHint build(Object... args) {
        // The LS number is used only when exactly four arguments are passed, so three arguments
        // give -1; fewer than three throw, and a null array throws NullPointerException.
        int lsNumber = (args.length == 4 ? (Integer)(args[3]) : -1);
        return new PagingScreenSizeInfoRHint((Integer)(args[0]),
                                             (Integer)(args[1]),
                                             (Integer)(args[2]),
                                             lsNumber);
	}

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {

        int startRecordNumber = (int)extractor.getDecimalValue(10);
        int endRecordNumber = (int)extractor.getDecimalValue(10);
        int pageSize = (int)extractor.getDecimalValue(10);
        int lsNumber = -1;

        // The fourth field is optional: if reading it throws HintFactoryException, lsNumber keeps
        // -1 and the hint is still built from the first three.
        try
        {
            lsNumber = (int)extractor.getDecimalValue(10);
        }
        catch(HintFactoryException e)
        {
            // Ignore exception. This is not mandatory field.
        }
        return new PagingScreenSizeInfoRHint(startRecordNumber, endRecordNumber, pageSize, lsNumber);
    }

    /**
     * Constructor.
     */
    public PagingScreenSizeInfoRHintFactory() {
        super(EReverseHint.ePagingScreenSizeInfo);
    }
}

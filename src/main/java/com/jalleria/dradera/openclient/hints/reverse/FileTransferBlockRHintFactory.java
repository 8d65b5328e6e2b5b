/*
 * Creates file transfer block hints under eFileTransferBlock, from arguments or from the payload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class FileTransferBlockRHintFactory  extends RHintFactoryWithExtractor {

    public FileTransferBlockRHintFactory() {
        super(EReverseHint.eFileTransferBlock);
    }

    @Override
    public IRHint build(Object... args) {
        int i = 0;

        if (args == null || args.length == 0) {
            return new FileTransferBlockRHint();
        } else {
            // Expects an EEncodingMethod and then a byte array. Java evaluates arguments left to
            // right, so i takes them in that order.
            return new FileTransferBlockRHint((EEncodingMethod) args[i++], (byte[]) args[i++]);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
        // Reads a 1-wide encoding code mapped through EEncodingMethod.convert, then a 5-wide byte
        // count, then exactly that many raw bytes; the order of these reads must match the sender.
        EEncodingMethod type = EEncodingMethod.convert((int) extractor.getDecimalValue(1));
        int length = (int) extractor.getDecimalValue(5);
        byte[] bytes = extractor.getByteArray(length);
        return new FileTransferBlockRHint(type, bytes);
    }
}

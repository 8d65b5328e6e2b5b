/*
 * Holds one block of a file transfer: the encoding method reported for it and its raw bytes. Both
 * are null when the hint is built without arguments.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class FileTransferBlockRHint implements IRHint {
    private  EEncodingMethod type;
    private  byte[] bytes;

    FileTransferBlockRHint() {

    }

    FileTransferBlockRHint( EEncodingMethod type, byte[] bytes) {
        this.type = type;
        // The array is kept by reference, so later writes to it by the caller change the hint.
        this.bytes = bytes;
    }

    public  EEncodingMethod getType() {
        return type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }
}

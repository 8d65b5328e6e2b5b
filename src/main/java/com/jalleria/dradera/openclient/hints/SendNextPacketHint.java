/*
 * Data-less hint signalling that the next packet should be sent.
 */
package com.jalleria.dradera.openclient.hints;

public class SendNextPacketHint implements IHint {

    SendNextPacketHint() {

    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }

}

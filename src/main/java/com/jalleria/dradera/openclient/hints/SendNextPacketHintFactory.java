/*
 * Returns a single shared SendNextPacketHint for both decode and build, as the hint holds no data.
 */
package com.jalleria.dradera.openclient.hints;

public class SendNextPacketHintFactory extends HintWithoutDataFactory {

    SendNextPacketHintFactory() {
        super(EHint.eSendNextPacket);
    }

    /**
     * Created once at class load and handed to every caller.
     */
    final static SendNextPacketHint HINT = new SendNextPacketHint();

    @Override
    protected IHint createHint(HintElementExtractor extractor)
            throws HintFactoryException {
        return HINT;
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        // Null or empty arguments, or a null first argument, give the shared hint. A non-null
        // first argument throws.
        if (args == null || args.length == 0) {
            hint = HINT;
        } else if (args[0] != null) {
            throw new HintFactoryException("Failed to build " + getHint()
                    + " Hint");
        } else {
            hint = HINT;
        }
        return hint;
    }
}

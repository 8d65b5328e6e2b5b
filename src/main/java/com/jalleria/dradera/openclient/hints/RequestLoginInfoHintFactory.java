/*
 * Creates RequestLoginInfoHint from a single wide string on the wire or from one String build
 * argument.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestLoginInfoHintFactory extends HintWithDataFactory {

    RequestLoginInfoHintFactory() {
        super(EHint.eRequestLoginInfo);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
        // The whole payload is one string read with getWString, not getBString.
        return new RequestLoginInfoHint(extractor.getWString());
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        if (args == null || args.length == 0) {
            hint = new RequestLoginInfoHint();
        } else {
            // Only args[0] is used. A non-String throws ClassCastException, which is reported as
            // HintFactoryException, and a null first argument gives a null seed.
            int i = 0;
            hint = null;
            try {
                hint = new RequestLoginInfoHint(
                        (String) args[i++]);
            } catch (Exception e) {
                throw new HintFactoryException("Failed to build "
                        + getHint() + " Hint");
            }
        }

        return hint;
    }

}

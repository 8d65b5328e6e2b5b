/*
 * Builds RunLocalSystemCommandHint from one wide string on the wire or from one String argument.
 */
package com.jalleria.dradera.openclient.hints;

public class RunLocalSystemCommandHintFactory extends HintWithDataFactory {

    RunLocalSystemCommandHintFactory() {
        super(EHint.eRunLocalSystemCommand);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
                                                                           throws HintFactoryException {
        // The command string is the whole payload; this factory reads nothing after it.
        return new RunLocalSystemCommandHint(extractor.getWString());
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        if (args == null || args.length == 0) {
            hint = new RunLocalSystemCommandHint();
        } else {
            // Uses only args[0]: a String sets the command and null leaves it null. Any other type
            // throws ClassCastException, which surfaces as HintFactoryException.
            int i = 0;
            hint = null;
            try {
                hint = new RunLocalSystemCommandHint(
                        (String) args[i++]);
            } catch (Exception e) {
                throw new HintFactoryException("Failed to build "
                        + getHint() + " Hint");
            }
        }

        return hint;
    }
}

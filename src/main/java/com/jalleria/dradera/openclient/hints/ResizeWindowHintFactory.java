/*
 * Produces ResizeWindowHint from two wire bytes or two int build arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class ResizeWindowHintFactory extends HintWithDataFactory {

    ResizeWindowHintFactory() {
        super(EHint.eResizeWindow);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
        // Java evaluates arguments left to right, so the first byte read becomes the line count
        // and the second the column count. For example, bytes 25 then 80 give 25 lines by 80
        // columns.
        return new ResizeWindowHint(extractor.getByte(),
                extractor.getByte());
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        if (args == null || args.length == 0) {
            hint = new ResizeWindowHint();
        } else {
            // Expects (int lines, int cols). A missing or non-Integer argument fails and is
            // rethrown as HintFactoryException.
            int i = 0;
            hint = null;
            try {
                hint = new ResizeWindowHint((int) args[i++],
                        (int) args[i++]);
            } catch (Exception e) {
                throw new HintFactoryException("Failed to build "
                        + getHint() + " Hint");
            }
        }

        return hint;
    }

}

/*
 * Supplies the data-free hide-main-window hint, handing out one shared HideMainWindowHint instance
 * from both the extractor path and build.
 */
package com.jalleria.dradera.openclient.hints;

public class HideMainWindowHintFactory extends HintWithoutDataFactory {
    HideMainWindowHintFactory() { super(EHint.eHideMainWindow); }
    
    // As the hint is entirely static, we can have a single stateless static instance
    static final HideMainWindowHint HINT = new HideMainWindowHint();

    /**
     * The extractor's bytes are not read here.
     */
    @Override
    protected IHint createHint(HintElementExtractor hee) throws HintFactoryException { return HINT; }

    @Override
    public IHint build(Object... params) throws HintFactoryException {
        IHint hint = null;
        // Only no parameters or a null first parameter are accepted; any non-null first argument
        // raises a HintFactoryException.
        if (params == null || params.length == 0 || params[0] == null) {
            hint = HINT;
        } else {
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        }
        return hint;
    }
}

package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class SentEntireLargeToolbarMenuModelRHintFactory extends	RHintFactoryWithoutData {

    /**
     * One shared immutable instance is returned for every request because the hint has no state.
     */
    private  static final  SentEntireLargeToolbarMenuModelRHint SENT_ENTIRE_LARGE_TOOLBAR = new  SentEntireLargeToolbarMenuModelRHint();

    @Override
    public IRHint build(Object... args) {
        return SENT_ENTIRE_LARGE_TOOLBAR;
    }

    @Override
    protected IRHint createRHint(byte[] stream) throws HintFactoryException {
        // nothing to do
        return SENT_ENTIRE_LARGE_TOOLBAR;
    }

    public SentEntireLargeToolbarMenuModelRHintFactory(){
        super(EReverseHint.eSentEntireLargeToolbarMenuModel);
    }
}

/*
 * Gives a spinner the inherited auto-completable behaviour unchanged, adding only its controller
 * name.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ISpinner;

public class SpinnerController extends AutoCompletableController {

    private static final String NAME = "Spinner Controller";

    public SpinnerController( final ISpinner val ) {
        super( val );
    }

    @Override
    public String getName() {
        return NAME;
    }
}

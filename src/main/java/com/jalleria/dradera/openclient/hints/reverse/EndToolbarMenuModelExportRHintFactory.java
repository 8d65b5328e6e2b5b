/*
 * Serves the end-of-toolbar-export hint under eEndToolbarMenuModelExport without reading any data.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class EndToolbarMenuModelExportRHintFactory extends RHintFactoryWithoutData  {

    public EndToolbarMenuModelExportRHintFactory() {
        super(EReverseHint.eEndToolbarMenuModelExport);
    }

    /**
     * The hint has no fields, so one shared instance is returned by both build and createRHint;
     * callers receive the same object every time.
     */
    static final EndToolbarMenuModelExportRHint END_TOOLBAR_MENU_MODEL_EXPORT = new EndToolbarMenuModelExportRHint();

    @Override
    public IRHint build(Object... args) {
        return END_TOOLBAR_MENU_MODEL_EXPORT;
    }

    @Override
    protected IRHint createRHint(byte[] bytes) throws HintFactoryException {
        return  END_TOOLBAR_MENU_MODEL_EXPORT;
    }

}

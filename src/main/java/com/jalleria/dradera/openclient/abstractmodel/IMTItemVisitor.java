/*
 * Has one visit overload for each item kind, control bars and action controls. An item's accept
 * can then call the overload that matches its type.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;

public interface IMTItemVisitor {
    void visit(IControlBar controlBar);

    void visit(final IActionControl actionControl);
}

package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelBuilder;

/**
 * Visitor for the types of objects derived from the menu & toolbar XML files
 * that we dealt with via the MenuModelBuilder.
 */
public interface IXmlObjectVisitor  extends IMTItemVisitor {

    /**
     * Visit the given menu model builder on this visitor for further processing.
     * 
     * @param menuModelBuilder The menu model builder being deferred for processing.
     */
    public void visit(MenuModelBuilder menuModelBuilder);
    
}

package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Callbacks used by the deserialiser states to build a menu model.
 */
public interface IMenuModelBuilder {
    void visit(MTItemStartState state);

    /**
     * Get a visitor to populate the current menu or toolbar item
     * @return the visitor for the current item
     */
    ITokenVisitor getCurrentMTItem();

	 /**
	 * return the current code page.
	 *
	 * @return the code page to use for string token factories.
	 */
	public String getCodePage();
}

package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

/**
 * Visitor for specific kinds of action control, such as an IToolbarButton
 * @see IActionControl
 * @see IToolbarButton
 *
 */
public interface IActionControlVisitor {
	
	
	/**
	 * Returns whatever result the visitor produces for a toolbar button.
	 */
	Object visit (final IToolbarButton t); 
	
}

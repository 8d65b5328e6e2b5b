package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

/**
 * Implement Visitor pattern for the Action Control Types
 *
 */
public interface IActionControlActionTypeVisitor {

	/**
	 * Each method returns the result for one action type. Adding a type means updating every
	 * implementation.
	 */
	Object nothing();
	Object localLogicId();
	Object globalLogic();
	Object callingGlobalFunction();
	Object functionKey();
	Object linkingToAFunction();
	Object reserved();
}

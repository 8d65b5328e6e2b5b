/*
 * Callbacks for drop-down menu, right-click menu and toolbar bar types, each returning an Object.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public interface IControlBarTypeVisitor
{
	Object dropDownMenu();
	Object rightClickMenu();
	Object toolbar();
}

/*
 * Callbacks for the application, function and cycle persistence kinds, each returning an Object.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public interface IControlBarPersistenceVisitor
{
	Object application();
	Object function();
	Object cycle();
}

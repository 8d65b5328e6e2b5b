/*
 * Has one method for each EActionControlStyles constant, and that constant's accept calls it.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public interface IActionControlStylesVisitor {
	Object simple();
	Object dropDown();
	Object split();
	Object check();
	Object separator();
}

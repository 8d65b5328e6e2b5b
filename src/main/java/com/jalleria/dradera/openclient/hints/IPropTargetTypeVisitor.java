/*
 * One callback for each property target, from session and application down to single fields. Each
 * callback returns an Object, so the visitor can produce a result.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropTargetTypeVisitor {
	
	Object invalid();

	Object session();

	Object application();

	Object ls();

	Object field();

	Object format();

	Object thirdParty();

	Object collection();

	Object currentFunction();

	Object currentCycle();

	Object currentWindow();

	Object client();

	Object reportField();

	Object currentField();
	
}

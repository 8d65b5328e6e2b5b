/*
 * Lets a node pass itself, and any children, to an IActionVisitor.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.FileNotFoundException;

public interface IVisitableAction {
	public void accept( IActionVisitor visitor ) throws FileNotFoundException;
}

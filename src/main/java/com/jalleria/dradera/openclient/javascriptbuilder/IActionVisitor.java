/*
 * Gate and handler pair: ActionFile calls canVisit first and visit only when it passes.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileNotFoundException;

public interface IActionVisitor {
	boolean visit( File actionFile );
	boolean canVisit ( File actionFile ) throws FileNotFoundException;
}

/*
 * Visits format and graphic items separately and exposes the GUI object ID involved.
 */
package com.jalleria.dradera.openclient.statemachine.visitors;

import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;

public interface IStackVisitor {
	int  getGUIObjectId();
	
	void visit( IFormatItem ds );
	void visit( IGraphicItem gs );
}

/*
 * Holds a graphic definition for DrawGraphicsHintFactory to fill in, and dispatches itself to a
 * hint visitor.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.GraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;

public class DrawGraphicsHint implements IHint {

	public static final String NAME = "DrawGraphicsHint";
	
	/**
	 * The factory casts this back to GraphicDefinition, so the field must keep holding that class.
	 */
	private IGraphicDefinition definition = new GraphicDefinition();
	
	DrawGraphicsHint(){
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
	
	public IGraphicDefinition getDefinition() {
		return definition ;
	}
}

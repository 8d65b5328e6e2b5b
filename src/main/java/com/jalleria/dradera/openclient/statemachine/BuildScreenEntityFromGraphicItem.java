package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.FontPropertyFactory;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.Line;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;

/**
 * Builds a screen entity from a graphic item; only Line is produced.
 */
public class BuildScreenEntityFromGraphicItem {

	private IGraphicItem graphicItem;

	/**
	 * @param graphicItem The graphic item which is to be transformed into a screen entity.
	 */
	public BuildScreenEntityFromGraphicItem(IGraphicItem graphicItem) {
		super();
		this.graphicItem = graphicItem;
	}

	/**
	 * Construct and return the screen entity which corresponds to the graphic item specified in the constructor of this class;
	 * NOTE: currently only supports creation of lines.
	 * @return the line built from the graphic item
	 */
	public IVisitableScreenEntity getEntity() {
		ILine retVal = null;

		IPROIVProperties props = this.graphicItem.getProperties();

		// Colours are passed as null when the property is not set, rather than as a default
		// colour.
		IColour fgColor = ( props.hasValue(EClientKernelProperties.ePropForeColor)) ? props.getForeColor() : null;
		IColour bgColor = ( props.hasValue(EClientKernelProperties.ePropBackColor)) ? props.getBackColor() : null;
		FontPropertyFactory fpf = new FontPropertyFactory();
		FontProperty font = fpf.getFontDetails(this.graphicItem);

		// Line takes the row (Y) before the column (X). Width and height count both end cells: X
		// from 2 to 5 gives a width of 4.
		retVal = new Line(	this.graphicItem.getTopLeft().getY(), this.graphicItem.getTopLeft().getX(),
							this.graphicItem.getBottomRight().getX() - this.graphicItem.getTopLeft().getX() + 1,
							this.graphicItem.getBottomRight().getY() - this.graphicItem.getTopLeft().getY() + 1, fgColor,
							bgColor, this.graphicItem.getBorderStyle(), this.graphicItem.getTitle(),
							this.graphicItem.getCellPositioning(), this.graphicItem.isEnable(),
							this.graphicItem.isVisible(), font);

		retVal.setMaxHeight(props.getMaxHeight());
		retVal.setMaxWidth(props.getMaxWidth());

		retVal.setCSSClassName(props.getCSSClassName());

		return retVal;
	}
}

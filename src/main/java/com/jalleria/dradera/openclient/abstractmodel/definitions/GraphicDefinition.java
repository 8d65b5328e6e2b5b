/*
 * Describes a graphic rectangle as start line and column plus end line and column. It stores them
 * as top and left plus height and width in the shared property set, and converts ends to sizes on
 * the way in and back on the way out. visit sends the tag, the two corner points, cell
 * positioning, a copy of the display attributes, border style and text style to an IGraphicItem,
 * then copies the property set into the visitor's.
 */
package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;
import com.jalleria.dradera.openclient.statemachine.Point;

public class GraphicDefinition extends Definition implements
		IGraphicDefinition {

	/**
	 * This initial MIDDLE is replaced by LEFT in the constructor.
	 */
	private ECellPositioning cellPositioning = ECellPositioning.MIDDLE;
	private DisplayAttributes displayAttributes;
	private EBorderStyle borderStyle = EBorderStyle.DEFAULT_STYLE;
	private int tagId;

	public GraphicDefinition() {
		props.setItemState(this);
		props.setCaption("");
		// All geometry starts at -1, so before any setter runs getEndLineNumber gives -1 + -1 =
		// -2.
		props.setTop(-1);
		props.setLeft(-1);
		props.setWidth(-1);
		props.setHeight(-1);
		setTagId(-1);
		setCellPositioning(ECellPositioning.LEFT);
		setDisplayAttributes(new DisplayAttributes(0));
		setBorderStyle(EBorderStyle.DEFAULT_STYLE);
		setTextStyle(0);
	}

	@Override
	public Object visit(IGraphicItem visitor) {
		props.setItemState(visitor.getItemState());
		IPROIVProperties destprops = visitor.getProperties();
		destprops.setItemState(visitor.getItemState());		
		visitor.setTagId(getTagId());
		// Points are built column first, then line.
		visitor.setTopLeft(new Point(getStartColumnNumber(),
				getStartLineNumber()));
		visitor.setBottomRight(new Point(getEndColumnNumber(),
				getEndLineNumber()));
		visitor.setCellPositioning(getCellPositioning());
		// The visitor receives a new DisplayAttributes built from the stored flags rather than the
		// stored instance.
		visitor.setDisplayAttributes(new DisplayAttributes(
				getDisplayAttributes().getDisplayAttributesFlags()));
		visitor.setBorderStyle(getBorderStyle());
		visitor.setTextStyle(getTextStyle());
		destprops.copy(props);
		return null;
	}

	@Override
	public void setStartLineNumber(final int value) {
		props.setValue(EClientKernelProperties.ePropTop, value);
	}

	@Override
	public void setStartColumnNumber(final int value) {
		props.setValue(EClientKernelProperties.ePropLeft, value);
	}

	@Override
	public void setEndLineNumber(final int value) {
		// Height is the end minus the start as currently stored, so the start must be set first:
		// start 5 then end 12 stores 7. Moving the start to 8 afterwards makes the reported end
		// 15.
		props.setValue(EClientKernelProperties.ePropHeight, value - getStartLineNumber());
	}

	@Override
	public void setEndColumnNumber(final int value) {
		// Width follows the same rule against the current start column: start 3 then end 10 stores
		// 7.
		props.setValue(EClientKernelProperties.ePropWidth, value - getStartColumnNumber());
	}

	/**
	 * @param value
	 *            the cellPositioning to set
	 */
	@Override
	public void setCellPositioning(final ECellPositioning value) {
		cellPositioning = value;
	}

	/**
	 * @param value
	 *            the displayAttributes to set
	 */
	@Override
	public void setDisplayAttributes(final DisplayAttributes value) {
		displayAttributes = value;
	}

	/**
	 * @param value
	 *            the borderStyle to set
	 */
	@Override
	public void setBorderStyle(final EBorderStyle value) {
		borderStyle = value;
	}

	/**
	 * @param value
	 *            the titleString to set
	 */
	@Override
	public void setTitleString(final String value) {
		props.setValue(EClientKernelProperties.ePropCaption, value);
	}

	/**
	 * @param value
	 *            the tagId to set
	 */
	@Override
	public void setTagId(final int value) {
		tagId = value;
	}

	/**
	 * @param value
	 *            the textStyle to set
	 */
	@Override
	public void setTextStyle(final long value) {
		props.setTextStyle(value);
	}

	@Override
	public void setState(EFieldFormatState value) {

	}

	@Override
	public int getStartLineNumber() {
		return props.getTop();
	}

	@Override
	public int getEndLineNumber() {
		// Rebuilds the end from the stored height, for example 7 + 5 = 12.
		return props.getHeight() + getStartLineNumber();
	}

	@Override
	public int getEndColumnNumber() {
		return props.getWidth() + getStartColumnNumber();
	}

	@Override
	public int getStartColumnNumber() {
		return props.getLeft();
	}

	private ECellPositioning getCellPositioning() {
		return cellPositioning;
	}

	private DisplayAttributes getDisplayAttributes() {
		return displayAttributes;
	}

	private EBorderStyle getBorderStyle() {
		return borderStyle;
	}

	private int getTagId() {
		return tagId;
	}

}

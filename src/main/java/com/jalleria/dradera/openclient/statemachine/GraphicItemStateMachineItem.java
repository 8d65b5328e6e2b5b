/*
 * Models a graphic item whose position, size and caption live in its property set, which the
 * setters keep in step. Assigning a definition stores it and lets it visit this item, and the
 * default properties come from that definition, so reading them before setDefinition throws a
 * PropertyException. The LS number is read from the attached logical screen, and getController
 * flags any controller it returns as graphic.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;

public class GraphicItemStateMachineItem extends
		FieldFormatStateMachineItem implements IGraphicItem {

	/**
	 * Stays -1 until setTagId is called.
	 */
	private int tagId = -1;
	private Point topLeft;
	private Point bottomRight;
	private ECellPositioning cellPositioning;
	private DisplayAttributes displayAttrs;
	private EBorderStyle borderStyle = EBorderStyle.DEFAULT_STYLE;

	protected ILogicalScreen logicalScreen;

	@Override
	public String toString() {
		String str = "gi>";
		str += this.getId();
		str += ",";
		str += this.getTagId();
		str += " ";
		return str;
	}

	@Override
	public int getTagId() {
		return tagId;
	}

	@Override
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	@Override
	public Point getBottomRight() {
		return bottomRight;
	}

	@Override
	public void setBottomRight(Point bottomRight) {
		// Width and height are inclusive cell counts: top-left (2, 3) and bottom-right (11, 7)
		// give width 10 and height 5. setTopLeft must have run first, because getTopLeft is read
		// here.
		getProperties().setValue(EClientKernelProperties.ePropWidth, bottomRight.getX()-getTopLeft().getX()+1);
		getProperties().setValue(EClientKernelProperties.ePropHeight, bottomRight.getY()-getTopLeft().getY()+1);
		this.bottomRight = bottomRight;
	}

	@Override
	public ECellPositioning getCellPositioning() {
		return cellPositioning;
	}

	@Override
	public void setCellPositioning(ECellPositioning cellPositioning) {
		this.cellPositioning = cellPositioning;
	}

	@Override
	public String getTitle() {
		return getProperties().getCaption();
	}

	@Override
	public void setTitle(String title) {
		getProperties().setValue(EClientKernelProperties.ePropCaption, title);
	}

	@Override
	public Point getTopLeft() {
		return topLeft;
	}

	@Override
	public void setTopLeft(Point topLeft) {
		this.topLeft = topLeft;
		// Top takes the point's y and left takes its x.
		getProperties().setValue(EClientKernelProperties.ePropTop, topLeft.getY());
		getProperties().setValue(EClientKernelProperties.ePropLeft, topLeft.getX());
	}

	@Override
	public DisplayAttributes getDisplayAttributes() {
		return displayAttrs;
	}

	@Override
	public void setDisplayAttributes(DisplayAttributes da) {
		displayAttrs = da;
	}

	@Override
	public EBorderStyle getBorderStyle() {
		return borderStyle;
	}

	@Override
	public void setBorderStyle(EBorderStyle bStyle) {
		borderStyle = bStyle;
	}

	@Override
	public int getLSNumber() {
		// Requires setLogicalScreen to have been called, because the number is not stored on the
		// item.
		return getLogicalScreen().getLSNumber();
	}

	@Override
	public void setLogicalScreen(ILogicalScreen ls) {
		logicalScreen = ls;
	}

	@Override
	public ILogicalScreen getLogicalScreen() {
		return logicalScreen;
	}



    private IGraphicDefinition initialDefinition;

    private IGraphicDefinition getDefinition() {
        if (initialDefinition == null) {
            throw new PropertyException(
                "Reference to graphic definition made before assignment was applied");
        }
        return initialDefinition;
    }

    @Override
    public IPROIVProperties getDefaultProperties() {
        return getDefinition().getProperties();
    }

    @Override
    public void setDefinition(IGraphicDefinition defn) {
        // The definition is stored before it is applied, because applyDefinition reads it through
        // getDefinition, which throws while it is null.
        this.initialDefinition = defn;
        applyDefinition();
    }

    protected void applyDefinition() {
        getDefinition().visit(this);
    }
    
    @Override
    public IController getController() {
        IController controller = super.getController();
        if (controller != null) {
            // The flag is set on every call, so callers always get the controller marked as
            // graphic.
            controller.setGraphic(true);
        }
        return controller;
    }



}

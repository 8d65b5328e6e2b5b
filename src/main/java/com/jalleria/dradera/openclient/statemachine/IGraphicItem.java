package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;

/**
 * A positioned graphic item placed by a top-left and bottom-right point on a logical screen.
 */
public interface IGraphicItem extends IFieldFormatStateMachineItem {
	/**
	 * Property name keys for the display attributes; their string values must stay as they are
	 * wherever these names are looked up.
	 */
	public final static String NO_CHANGE = "noChange";
	public final static String AUTO_EXIT = "autoExit";
	public final static String HIDDEN = "hidden";
	public final static String REVERSE = "reverse";
	public final static String BOLD = "bold";
	public final static String BLINK = "blink";
	public final static String UNDERLINE = "underline";
	public final static String RELEVANT = "relevant";
	public final static String BACKGROUND = "background";
	public final static String FOREGROUND = "foreground";
	
	
	public int getTagId();
	public void setTagId(int tagId);
	/**
	 * Together with getTopLeft this gives the item's rectangle, with cell positioning deciding how
	 * points map to cells.
	 */
	public Point getBottomRight();
	public void setBottomRight(Point bottomRight);
	public ECellPositioning getCellPositioning();
	public void setCellPositioning(ECellPositioning cellPositioning);
	public String getTitle();
	public void setTitle(String title);
	public Point getTopLeft();
	public void setTopLeft(Point topLeft);
	public DisplayAttributes getDisplayAttributes(); 
	public void setDisplayAttributes( DisplayAttributes displayAttributes );
	public EBorderStyle getBorderStyle(); 
	public void setBorderStyle(EBorderStyle borderStyle);
	
	/**
	 * Sets the logical screen that this graphics item appears on.
	 * 
	 * @param ls
	 */
	public void setLogicalScreen( ILogicalScreen ls );
	
	/**
	 * Get the logical screen that this graphics item appears on.
	 */
	public ILogicalScreen getLogicalScreen();
	
	/**
	 * Sets the graphics now using the associated raw data item as the logical
	 * primary source of data.
	 * 
	 * @param gRaw
	 *            raw graphics item to be used as the source for the graphics.
	 */
	public void setDefinition( IGraphicDefinition gRaw );
	/**
	 * Default property values for this item, used alongside those from its definition.
	 */
	public IPROIVProperties getDefaultProperties();
}

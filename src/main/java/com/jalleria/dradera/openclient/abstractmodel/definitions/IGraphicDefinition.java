package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;

/**
 * A definition for an IGraphicItem
 * @see IGraphicItem
 */
public interface IGraphicDefinition extends IDefinition {
	
	/**
	 * Property-name keys for the graphic's settings. Each string matches the setter name with
	 * "set" dropped and the first letter lowered, so renaming one means renaming the other.
	 */
	public static final String
		START_LINE_NUMBER = "startLineNumber",
		START_COLUMN_NUMBER = "startColumnNumber",
		END_LINE_NUMBER = "endLineNumber",
		END_COLUMN_NUMBER = "endColumnNumber",
		CELL_POSITIONING = "cellPositioning",
		DISPLAY_ATTRIBUTES_FLAGS = "displayAttributesFlags",
		BORDER_STYLE = "borderStyle",
		TITLE_STRING = "titleString",
		TAG_ID = "tagId",
		TEXT_STYLE = "textStyle"
	
		;
			
	/**
	 * Implement Visitor pattern
	 * @param g
	 * @return
	 */
	public abstract Object visit(IGraphicItem g);
	
	/**
	 * Set the start line number
	 * 
	 * @param n
	 */
	public abstract void setStartLineNumber(final int n);

	/**
	 * Set the start column number
	 * 
	 * @param n
	 */
	public abstract void setStartColumnNumber(final int n);

	/**
	 * Set the end line number
	 * 
	 * @param n
	 */
	public abstract void setEndLineNumber(final int n);

	/**
	 * Set the end column number
	 * 
	 * @param n
	 */
	public abstract void setEndColumnNumber(final int n);

	/**
	 * Set the cell positioning info
	 * 
	 * @param c
	 */
	public abstract void setCellPositioning(final ECellPositioning c);

	/**
	 * Set the display attributes
	 * 
	 * @param d
	 */
	public abstract void setDisplayAttributes(final DisplayAttributes d);

	/**
	 * Set the border style
	 * 
	 * @param b
	 */
	public abstract void setBorderStyle(final EBorderStyle b);

	/**
	 * Set the title string
	 * 
	 * @param s
	 */
	public abstract void setTitleString(String s);

	/**
	 * Set the tag id for client processing
	 * 
	 * @param n
	 */
	public abstract void setTagId(final int n);

	/**
	 * Set the text style
	 * 
	 * @param n
	 */
	public abstract void setTextStyle(final long n);
	
	/**
	 * Getters exist only for the four corner coordinates, so code reading a definition back can
	 * get its bounds but none of its other settings.
	 */
	public abstract int getStartLineNumber();
	
	public abstract int getEndLineNumber();

	public abstract int getStartColumnNumber();

	public abstract int getEndColumnNumber();


}

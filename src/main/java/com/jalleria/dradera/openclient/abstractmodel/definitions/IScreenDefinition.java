package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.hints.ExtraPullDownMenus;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKeys;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;

/**
 * A definition for an ILogicalScreen
 * @see ILogicalScreen
 *
 */
public interface IScreenDefinition extends IDefinition {
	/**
	 * Implement visitor pattern
	 * @param s
	 * @return
	 */
	public abstract Object visit(ILogicalScreen s);
	
	/**
	 * Set the LS number
	 * @param n
	 */
	public abstract void setLSNumber(final int n);
	
	/**
	 * Set the GUIObject Id
	 * @param n
	 */
	public abstract void setGUIObjectId(final int n);

	/**
	 * Set the title
	 * @param s
	 */
	public abstract void setTitle(String s);
	
	/**
	 * The first field number
	 * @param n
	 */
	public abstract void setFirstFieldNumber(final int n);
	
	/**
	 * The field number of the final field in the LS - does not include lookup forms/
	 * tabbed pages
	 * @param n
	 */
	public abstract void setLastFieldInNormal(final int n);
	
	/**
	 * Like setLastFieldInNormal, but counts the fields shown when the record is expanded.
	 */
	public abstract void setLastFieldInExpanded(final int n);
	
	/**
	 * Sets the position from the top of the screen
	 * @param n
	 */
	public abstract void setTop(final int n);
	
	/**
	 * Left edge of the screen. setRight measures width from this value, so it must be set first.
	 */
	public abstract void setLeft(final int n);
	
	/**
	 * Bottom edge, inclusive. Implementations turn it into a height using the top already set, so
	 * call setTop before this.
	 */
	public abstract void setBottom(final int n);
	
	/**
	 * Right edge, inclusive. Implementations turn it into a width using the left already set, so
	 * call setLeft before this.
	 */
	public abstract void setRight(final int n);
	
	/**
	 * Set the flags for the LS
	 * @param n
	 */
	public abstract void setFlags(final long n);
	
	/**
	 * Keyword that is looked up when help is requested for this screen.
	 */
	public abstract void setHelpKeyWord(final String s);
	
	/**
	 * The name of the (bitmap) file that should be used as the wallpaper base image
	 * @param s
	 */
	public abstract void setWallpaper(final String s);
	
	/**
	 * Set the number of lines for (ie rows down) for each normal record (ie not expanded). 0 means 1 line 
	 * @param n
	 */
	public abstract void setLinesPerNormalRecord(final int n);
	
	/**
	 * Set the number of lines for (ie rows down) for each expanded record. 0 means 1 line 
	 * @param n
	 */
	public abstract void setLinesPerExpandedRecord(final int n);
	
	/**
	 * Set the number of columns per record. 0 means one record per line.
	 * @param n
	 */
	public abstract void setColumnsPerRecord(final int n);
	
	/**
	 * The number of lines offset necessary to make things in a subfile appear at the correct positions 
	 * properly aligned with any headings
	 * @param n
	 */
	public abstract void setLineHeaderOffset(final int n);	
	/**
	 * Column counterpart of setLineHeaderOffset.
	 */
	public abstract void setColumnHeaderOffset(final int n);
	
	/**
	 * Specify how many "lines" the subfile will require for for its headings 
	 * @param n
	 */
	public abstract void setHeaderLines(final int n);
	/**
	 * Column counterpart of setHeaderLines.
	 */
	public abstract void setHeaderColumns(final int n);
	
	/**
	 * The number of lines offset necessary to make things in a subfile appear at the correct positions 
	 * properly aligned with any headings
	 * @param n
	 */
	public abstract void setLineOffset(final int n);	
	/**
	 * Column counterpart of setLineOffset.
	 */
	public abstract void setColumnOffset(final int n);

	/**
	 * Paging step, in lines and in columns.
	 */
	public abstract void setPagingLines(final int n);
	public abstract void setPagingColumns(final int n);
	
	public abstract void setTagName(final String s);
	
	/**
	 * The header groups, extra pull-down menus and function keys are passed on as given to the
	 * logical screen.
	 */
	public abstract void setHeaderGroups(final HeaderGroups h);
	public abstract void setPullDownMenus(final ExtraPullDownMenus e);
	public abstract void setFunctionKeys(final UserDefinedFunctionKeys u);

}

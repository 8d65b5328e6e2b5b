/*
 * Holds the layout and numbering settings for one logical screen and later copies them onto an
 * ILogicalScreen. Position, size, caption, wallpaper, help keyword and visibility go into the
 * inherited props, while record layout, offsets, paging, field numbers and the menu, key and
 * header data live in fields here. The constructor gives every numeric setting -1 and every text
 * setting an empty string, setters then fill in values, and visit pushes the result to the screen.
 * setTop and setLeft must run before setBottom and setRight, because those two work out height and
 * width from the current top and left.
 */
package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ExtraPullDownMenus;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKeys;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;

public class ScreenDefinition extends Definition implements IScreenDefinition,
		IState {
	private int columnHeaderOffset;
	private int columnOffset;
	private int columnsPerRecord;
	private int firstFieldNumber;
	private long flags;
	private UserDefinedFunctionKeys functionKeys;
	private int guiObjectId;
	private int headerColumns;
	private int headerLines;
	private int lsNumber;
	private int lastFieldInExpanded;
	private int lastFieldInNormal;
	private int lineHeaderOffset;
	private int lineOffset;
	private int linesPerExpandedRecord;
	private int linesPerNormalRecord;
	private int pagingColumns;
	private int pagingLines;
	private ExtraPullDownMenus pullDownMenus;
	private String tagName;

	private HeaderGroups headerGroups;
	
	/**
	 * Besides the -1 and empty-string defaults, the pull-down menus, function keys and header
	 * groups are not set here, so they stay null until their setters are called.
	 */
	public ScreenDefinition() {
		/*
		 * Ensure the component part has this object as its state
		 */
		props.setItemState(this);
		props.setCaption("");
		props.setTop(-1);
		props.setLeft(-1);
		props.setWidth(-1);
		props.setHeight(-1);
		props.setWallpaper("");
		
		setLSNumber (-1);
		setGUIObjectId(-1);
		setFirstFieldNumber(-1);
		setLastFieldInNormal(-1);
		setLastFieldInExpanded (-1);
		setFlags(-1);
		setLinesPerNormalRecord (-1);
		setLinesPerExpandedRecord (-1);
		setColumnsPerRecord (-1);
		setLineHeaderOffset(-1);
		setColumnHeaderOffset(-1);
		setHeaderLines(-1);
		setHeaderColumns (-1);
		
		setLineOffset(-1);
		setColumnOffset(-1);
		setPagingLines (-1);
		setPagingColumns (-1);
		
		setTagName("");
		
	}
	
	/**
	 * Copies this definition onto the screen and always returns null. The screen's item state
	 * first replaces this object as the state of props. The screen's own properties then get that
	 * state and copy props, and every other setting goes through the screen's setters one at a
	 * time.
	 */
	public Object visit(ILogicalScreen s) {
		props.setItemState(s.getItemState());
		
		final IPROIVProperties destprops = s.getProperties();
		
		destprops.setItemState(s.getItemState());
		destprops.copy(props);
		
		s.setTagName(this.tagName);
		s.setLSNumber(this.lsNumber);
		s.setGUIObjectId(this.guiObjectId);		
		s.setFirstFieldNumber(this.firstFieldNumber);
		s.setLastFieldInNormal(this.lastFieldInNormal);
		s.setLastFieldInExpanded(this.lastFieldInExpanded);                                                                                                      
		s.setFlags (flags);		

		s.setLinesPerNormalRecord(this.linesPerNormalRecord);
		s.setLinesPerExpandedRecord(this.linesPerExpandedRecord);
		s.setColumnsPerRecord(this.columnsPerRecord);
		
		s.setLineHeaderOffset(this.lineHeaderOffset);	
		s.setColumnHeaderOffset(this.columnHeaderOffset);
		s.setHeaderLines(this.headerLines);
		s.setHeaderColumns(this.headerColumns);
		
		s.setLineOffset(this.lineOffset);
		s.setColumnOffset(this.columnOffset);
		s.setPagingLines(this.pagingLines);
		s.setPagingColumns(this.pagingColumns);

		// These three are passed on as stored here, so the screen receives null for any whose
		// setter was never called.
		s.setPullDownMenus(pullDownMenus);
		
		s.setFunctionKeys(functionKeys);

		s.setHeaderGroups(this.headerGroups);
		return null;
	}
	public void setColumnHeaderOffset(final int n) {
		columnHeaderOffset  = n;		
	}

	public void setPagingColumns(final int n) {
		pagingColumns  = n;		
	}
	public void setPagingLines(final int n) {
		pagingLines  = n;		
	}
	public void setPullDownMenus(final ExtraPullDownMenus e) {
		pullDownMenus = e;
	}

	/**
	 * Height is bottom minus the current top plus one, so top 5 and bottom 20 give a height of 16;
	 * if setTop has not run yet, the old top is used.
	 */
	public void setBottom(final int n) {
		props.setValue(EClientKernelProperties.ePropHeight, n - props.getTop() + 1);
	}

	/**
	 * Width is right minus the current left plus one, so left 2 and right 41 give a width of 40;
	 * setLeft must come first.
	 */
	public void setRight(final int n) {
		props.setValue(EClientKernelProperties.ePropWidth, n - props.getLeft() + 1);	
	}

	public void setTitle(final String s) {				
		props.setValue(EClientKernelProperties.ePropCaption, s);

	}

	public void setTop(final int n) {
		props.setValue (EClientKernelProperties. ePropTop, n);
		
	}

	public void setLeft(final int n) {
		props.setValue (EClientKernelProperties. ePropLeft, n);
	
	}
	
	public void setHelpKeyWord (final String s) {
		props.setValue(EClientKernelProperties.ePropHelpKeyWord, s);
	}

	public void setWallpaper(final String s) {
		props.setValue (EClientKernelProperties. ePropWallPaper, s);
	}

	public void setVisible(final boolean b) {
		props.setValue (EClientKernelProperties. ePropVisible, b);		
	}
	
	public void setState(final EFieldFormatState state) {		
	}

	public void setHeaderLines(final int n) {
		headerLines  = n;		
	}

	public void setLSNumber(final int n) {
		lsNumber  = n;		
	}

	public void setLastFieldInExpanded(final int n) {
		lastFieldInExpanded  = n;		
	}

	public void setLastFieldInNormal(final int n) {
		lastFieldInNormal  = n;		
	}

	public void setLineHeaderOffset(final int n) {
		lineHeaderOffset  = n;		
	}

	public void setLineOffset(final int n) {
		lineOffset  = n;		
	}

	public void setLinesPerExpandedRecord(final int n) {
		linesPerExpandedRecord  = n;		
	}

	public void setLinesPerNormalRecord(final int n) {
		linesPerNormalRecord  = n;		
	}

	public void setTagName(final String s) {
		tagName  = s;		
	}

	public void setColumnOffset(final int n) {
		columnOffset  = n;		
	}
	
	public void setColumnsPerRecord(final int n) {
		columnsPerRecord  = n;		
	}

	public void setFirstFieldNumber(final int n) {
		firstFieldNumber = n;
	}

	/**
	 * flags is a long, so the constructor's -1 leaves all 64 bits set.
	 */
	public void setFlags(final long l) {
		flags  = l;		
	}

	public void setFunctionKeys(final UserDefinedFunctionKeys u) {
		functionKeys  = u;		
	}

	public void setHeaderColumns(final int n) {
		headerColumns  = n;		
	}

	public void setGUIObjectId(final int n) {
		guiObjectId = n;
	}

	public void setHeaderGroups(final HeaderGroups h) {
		headerGroups  = h;		
	}
}

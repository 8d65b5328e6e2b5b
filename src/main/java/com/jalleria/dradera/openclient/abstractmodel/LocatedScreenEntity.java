/*
 * The base for screen entities that have a position, a size, colours and display properties.
 * Alignment, tooltip and CSS class setters fire a change event on every call when listeners exist.
 * Colour, help keyword and template name setters fire only if the value differs, using the
 * null-safe isSame check. Row, column, size, paging location, menu name, navigation and header
 * group change silently. actualWidth can be set only once, and z-order is normalised when set.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.AlignmentChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.CSSClassNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ColourChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HelpKeyWordChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TemplateNameChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.ToolTipChangeEvent;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.statemachine.ZOrderLevelConstants;

public abstract class LocatedScreenEntity extends VisitableScreenEntity implements ILocatedScreenEntity
{
    private EFieldAlignment alignment;
    private int col;
    private String cssClassName;
    IColour backgroundColor;
    private IColour foregroundColor;
	private int height;
	private String helpKeyWord;
	private boolean isNavigationField;
	private String rightClickMenuName;

    private int row;
    protected PagingFieldLocation pagingLocation;
    protected int width;
    /**
     * -1 marks the actual width as not yet set; setActualWidth keeps only the first value it gets.
     */
    protected int actualWidth = -1;

	private String templateName;
	private String headerGroup = null;
	
	
	private int zorder;
	private String toolTip;
		
	
	public LocatedScreenEntity(int row, int col, int width, int height,
			IColour foregroundColor, IColour backgroundColor, String toolTip, String templateName)
	{
		super();
		this.row = row;
		this.col = col;
		this.height = height;
		this.width = width;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
		this.toolTip = toolTip;
		this.templateName = templateName;
		// Starts at 1 directly; later values pass through ZOrderLevelConstants.normalise in
		// setZOrder.
		this.zorder = 1;
		
	}



	@Override
	public EFieldAlignment getAlignment()
	{
		return alignment;
	}
	
	@Override
	public void setAlignment(EFieldAlignment alignment)
	{
		this.alignment = alignment;
		// Fires even if the alignment is unchanged, unlike the colour setters.
		if (haveEventListeners())
			fireChangeEvent(new AlignmentChangeEvent(this));
	}
	
	@Override
	public IColour getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void setBackgroundColor(IColour backgroundColor)
	{
		// Compared before assigning, because after assignment the old value is gone and the check
		// would always find them the same.
		boolean fireEvent = !isSame(this.backgroundColor, backgroundColor);
		this.backgroundColor = backgroundColor;
		if (fireEvent && haveEventListeners())
			fireChangeEvent(new ColourChangeEvent(this, false));
	}
	
	@Override
	public int getCol()
	{
		return col;
	}

	@Override
	public void setCol(int col)
	{
		// Position and size setters fire no change event, so listeners are not told of moves or
		// resizes.
		this.col = col;
	}
	
	public IColour getForegroundColor()
	{
		return foregroundColor;
	}
	
	public void setForegroundColor(IColour foregroundColor)
	{
		boolean fireEvent = !isSame(this.foregroundColor, foregroundColor);
		this.foregroundColor = foregroundColor;
		if (fireEvent && haveEventListeners())
			fireChangeEvent(new ColourChangeEvent(this, true));
	}
	
	@Override
	public int getHeight()
	{
		return height;
	}
	
	@Override
	public void setHeight(int height)
	{
		this.height = height;
	}
	
	@Override
	public int getRow()
	{
		return row;
	}
	
	@Override
	public void setRow(int row)
	{
		this.row = row;
	}
	
	@Override
	public String getToolTip()
	{
		return toolTip;
	}
	
	@Override
	public void setToolTip(String toolTip)
	{
		this.toolTip = toolTip;
		if (haveEventListeners())
			fireChangeEvent(new ToolTipChangeEvent(this));
	}
	
	@Override
	public int getWidth()
	{
		return width;
	}
	
	@Override
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	@Override
	public int getActualWidth() {
		return actualWidth;
	}
	
	@Override
	/**
	 * Set the actual width of the field in columns, once only.
	 * This may be different from the maximum permitted number of characters to be entered
	 */
    public void setActualWidth(int width)
    {
		// Keeps only the first call: setting 20 then 30 leaves 20. Passing -1 leaves it unset.
		if (this.actualWidth == -1) {
			this.actualWidth = width;
		}
    }
	
	@Override
	public void setZOrder(int zo)
	{
		// The stored value is the normalised one, so getZOrder may not return the exact value
		// passed in.
		this.zorder = ZOrderLevelConstants.normalise(zo);
	}
	
	@Override
	public int getZOrder()
	{
		return zorder;
	}
	
	@Override
	public String getHelpKeyWord()
	{
		return helpKeyWord;
	}
	
	@Override
	public void setHelpKeyWord(String keyWord)
	{
		// No event is fired if the old and new keyword are the same, including both null.
		boolean fireEvent = !isSame(this.helpKeyWord, keyWord);
		this.helpKeyWord = keyWord;
        if (fireEvent && haveEventListeners())
			fireChangeEvent(new HelpKeyWordChangeEvent(this));
	}

	public void setPagingFieldLocation(PagingFieldLocation loc) {
		this.pagingLocation = loc;
	}
	
	public PagingFieldLocation getPagingFieldLocation() {
		return this.pagingLocation;
	}

	/**
	 * @return the rightClickMenuName
	 */
	public String getRightClickMenuName() {
		return rightClickMenuName;
	}

	/**
	 * @param name the rightClickMenuName to set
	 */
	public void setRightClickMenuName(String name) {
		this.rightClickMenuName = name;
	}

	/**
	 * @return the cssClassName
	 */
	public String getCSSClassName() {
		return cssClassName;
	}

	/**
	 * @param value the cssClassName to set
	 */
	public void setCSSClassName(String value) {
		cssClassName = value;
		// Fires on every call, even if the class name is the same.
		if (haveEventListeners())
			fireChangeEvent(new CSSClassNameChangeEvent(this));
	}

	public boolean isNavigationField() {
		return isNavigationField;
	}

	public void setNavigationField(boolean isNavigationField) {
		this.isNavigationField = isNavigationField;
	}
	
	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		// The same change-only rule as the colours and help keyword applies here.
		boolean fireEvent = !isSame(this.templateName, templateName);
		this.templateName = templateName;
		if (fireEvent && haveEventListeners())
			fireChangeEvent(new TemplateNameChangeEvent(this));
	}
	
	public String getHeaderGroup() {
		return headerGroup;
	}

	public void setHeaderGroup(String headerGroup) {
		this.headerGroup = headerGroup;
	}

	/**
	 * Null-safe equality: two nulls or the same object give true, one null gives false, and
	 * otherwise equals decides.
	 */
	boolean isSame (Object original, Object change) {
		boolean same = (original == change);
		
		if (!same && original != null && change != null) {
			same = original.equals (change); 
		}
		
		return same; 
	}
}

/*
 * Gives a visitable screen entity its placement and presentation, each as a getter and setter
 * pair. Placement covers row, column, width, height, alignment and z-order. Presentation covers
 * foreground and background colours, tooltip, help keyword, right-click menu name, CSS class,
 * template, header group and paging-field location.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EFieldAlignment;

public interface ILocatedScreenEntity extends IVisitableScreenEntity {

    public EFieldAlignment getAlignment();

    public void setAlignment(EFieldAlignment alignment);

    public int getRow();

    public void setRow(int row);

    public int getCol();

    public void setCol(int col);

    public int getWidth();

    public void setWidth(int width);

    public int getHeight();

    public void setHeight(int height);

    public IColour getForegroundColor();

    public void setForegroundColor(IColour color);

    public IColour getBackgroundColor();

    public void setBackgroundColor(IColour color);

    public void setToolTip(String text);

    public String getToolTip();

    public void setZOrder(int zOrder);

    public int getZOrder();

    public void setHelpKeyWord(String newValue);

    public String getHelpKeyWord();

    public void setPagingFieldLocation(PagingFieldLocation pfl);

    public PagingFieldLocation getPagingFieldLocation();

    public String getRightClickMenuName();

    public void setRightClickMenuName(String rightClickMenuName);

    public String getCSSClassName();

    public void setCSSClassName(String CSSClassName);

    /**
     * Actual width is kept apart from the width set through setWidth. The interface does not say
     * how the two relate, so callers should not assume they are equal.
     */
    public int getActualWidth();

    public void setActualWidth(int actualWidth);

    public void setTemplateName(String templateName);

    public String getTemplateName();

    public String getHeaderGroup();

    public void setHeaderGroup(String headerGroup);


}

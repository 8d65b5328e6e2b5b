/*
 * Describes a resizeable shape line that carries a label, a font and a cell positioning hint, and
 * also offers font access through IFontAccessor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.ECellPositioning;

public interface ILine extends IShapeScreenEntity, IFontAccessor, IResizeable {

    public ECellPositioning getCellPositioning();

    public void setCellPositioning(ECellPositioning cellPositioning);

    public String getLabel();

    public void setLabel(String label);

    public void setFont(FontProperty font);

    public FontProperty getFont();

}

package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EBorderStyle;

/**
 * Any definable implementation that is a screen entity
 */
public interface IShapeScreenEntity extends IEnablableScreenEntity {

    /**
     * Sets the border style
     * @param borderStyle
     */
    void setBorderStyle(EBorderStyle borderStyle);
    /**
     *
     * @return the border style
     */
    EBorderStyle getBorderStyle();

    /**
     * Sets border raised state
     * @param state
     */
    void setRaised(boolean state);

    /**
     *
     * @return whether the border is raised
     */
    boolean isRaised();

    /**
     * Sets border inset state
     * @param state
     */
    void setInset(boolean state);


    /**
     * @return whether the border is inset
     */
    boolean isInset();

}

/*
 * Maps each label position to a field alignment using the visitor pattern. convert hands the
 * shared CONV instance to the position's accept method, which calls back the visit method for that
 * position; the Object it returns is then cast to EFieldAlignment.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.ILabelPositionVisitor;

public class LabelPositionToFieldAlignmentConverter implements ILabelPositionVisitor
{
    /**
     * One stateless instance is shared by every call to convert, so no visitor is created per
     * conversion.
     */
    static final LabelPositionToFieldAlignmentConverter CONV = new LabelPositionToFieldAlignmentConverter();

    public static EFieldAlignment convert(ELabelPosition labPos)
    {
        // A null position yields null without visiting. The cast holds because each of the sixteen
        // visit methods here returns an EFieldAlignment.
        return labPos == null ? null : (EFieldAlignment) labPos.accept(CONV);
    }

    @Override
    public Object visitDefault()
    {
        return EFieldAlignment.DEFAULT;
    }

    @Override
    public Object visitUnused_1()
    {
        return EFieldAlignment.MONO;
    }

    @Override
    public Object visitBelowLeft()
    {
        return EFieldAlignment.LEFT;
    }

    @Override
    public Object visitBelowRight()
    {
        return EFieldAlignment.RIGHT;
    }

    @Override
    public Object visitBelowCenter()
    {
        return EFieldAlignment.CENTER;
    }

    @Override
    public Object visitUnused_5()
    {
        return EFieldAlignment.FILLED;
    }

    @Override
    public Object visitUnused_6()
    {
        return EFieldAlignment.SPLIT;
    }

    /**
     * TopLeft is the only top position with its own alignment, OMIT_LAST.
     */
    @Override
    public Object visitTopLeft()
    {
        return EFieldAlignment.OMIT_LAST;
    }

    /**
     * The bottom positions, TopCenter and TopRight all fall back to DEFAULT, as visitDefault does,
     * so these positions cannot be told apart from the result alone.
     */
    @Override
    public Object visitBottomCenter()
    {
        return EFieldAlignment.DEFAULT;
    }

    @Override
    public Object visitBottomLeft()
    {
        return EFieldAlignment.DEFAULT;
    }

    @Override
    public Object visitBottomRight()
    {
        return EFieldAlignment.DEFAULT;
    }

    @Override
    public Object visitMidCenter()
    {
        return EFieldAlignment.MID_CENTER;
    }

    @Override
    public Object visitMidLeft()
    {
        return EFieldAlignment.MID_LEFT;
    }

    @Override
    public Object visitMidRight()
    {
        return EFieldAlignment.MID_RIGHT;
    }

    @Override
    public Object visitTopCenter()
    {
        return EFieldAlignment.DEFAULT;
    }

    @Override
    public Object visitTopRight()
    {
        return EFieldAlignment.DEFAULT;
    }
}

/*
 * Maps field alignment hints to markup text alignment through a visitor: convert sends the hint to
 * one shared stateless converter, whose callback for the hint's kind returns a TextAlign. Only
 * center and right map to their own values. Left, default, filled, mono, omit-last and split all
 * become LEFT. The three mid variants produce null.
 */
package com.jalleria.dradera.openclient.render;

import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.hints.IFieldAlignmentVisitor;
import com.jalleria.dradera.openclient.util.markup.TextAlign;

public class AlignmentConverter implements
    IFieldAlignmentVisitor
{

    /**
     * Keeps no state, so one shared instance serves every convert call.
     */
    private static final AlignmentConverter STATIC_CONVERTER = new AlignmentConverter();

    public static TextAlign convert(EFieldAlignment alignment)
    {
        // A null hint falls back to LEFT; for a mid alignment the visitor returns null, which
        // convert passes on to its caller.
        return alignment == null
            ? TextAlign.LEFT
            : (TextAlign)alignment.accept(STATIC_CONVERTER);
    }

    /**
     * {@inheritDoc}
     */
    public Object centerAlignment()
    {
        return TextAlign.CENTER;
    }

    /**
     * {@inheritDoc}
     */
    public Object defaultAlignment()
    {
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object filledAlignment()
    {
        // Filled text has no TextAlign of its own here, so it is laid out left-aligned.
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object leftAlignment()
    {
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object monoAlignment()
    {
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object omitLastAlignment()
    {
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object rightAlignment()
    {
        return TextAlign.RIGHT;
    }

    /**
     * {@inheritDoc}
     */
    public Object splitAlignment()
    {
        return TextAlign.LEFT;
    }

    /**
     * {@inheritDoc}
     */
    public Object midCenterAlignment()
    {
        // The mid alignments have no mapping; returning null makes convert return null for them.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object midLeftAlignment()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object midRightAlignment()
    {
        return null;
    }

}

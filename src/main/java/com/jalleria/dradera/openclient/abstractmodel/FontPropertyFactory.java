/*
 * Builds a FontProperty from a state machine item's properties. It starts from the mapped font for
 * the item's font name, or from an empty FontProperty when no name is set. It then applies only
 * the style flags the properties carry, and leaves the rest at the mapped values.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.statemachine.IFieldFormatStateMachineItem;

/**
 * Builds a FontProperty from the font properties of an IFieldFormatStateMachineItem.
 */
public class FontPropertyFactory
{

    public FontProperty getFontDetails(IFieldFormatStateMachineItem item)
    {
        IPROIVProperties props = item.getProperties();
        EClientKernelProperties ckp = EClientKernelProperties.ePropFontName;
        String fontName = null;
        if (props.hasValue(ckp))
            fontName = props.getFontName();
        // A null name yields an empty FontProperty. getFontPropertyInstance returns a fresh copy
        // with no listeners, so the setters below change neither the mapping table's entry nor
        // notify anyone.
        FontProperty fp = FontMapping.getFontPropertyInstance(fontName);
        ckp = EClientKernelProperties.ePropScale;
        if (props.hasValue(ckp))
            fp.setScaleToFit(props.isScale());
        ckp = EClientKernelProperties.ePropInset;
        if (props.hasValue(ckp))
            fp.setInset(props.isInset());
        ckp = EClientKernelProperties.ePropRaised;
        if (props.hasValue(ckp))
            fp.setRaised(props.isRaised());
        ckp = EClientKernelProperties.ePropBold;
        if (props.hasValue(ckp))
            fp.setBold(props.isBold());
        ckp = EClientKernelProperties.ePropItalic;
        if (props.hasValue(ckp))
            fp.setItalic(props.isItalic());
        ckp = EClientKernelProperties.ePropUnderline;
        if (props.hasValue(ckp))
            fp.setUnderline(props.isUnderline());
        ckp = EClientKernelProperties.ePropStrikeout;
        if (props.hasValue(ckp))
            fp.setStrikeout(props.isStrikeout());
        return fp;
    }
}

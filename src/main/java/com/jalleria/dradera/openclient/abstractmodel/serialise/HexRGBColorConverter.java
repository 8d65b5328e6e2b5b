package com.jalleria.dradera.openclient.abstractmodel.serialise;

import java.awt.Color;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * XStream converter that writes an IColour as a single value: "#rrggbb" when it has an RGB value,
 * otherwise its name. Both forms read back through ColourMapping.
 */
public class HexRGBColorConverter extends AbstractSingleValueConverter
{
    @Override
    public boolean canConvert(@SuppressWarnings("rawtypes") Class target)
    {
        // Matches any class that implements IColour, not only the interface itself.
        return target != null && IColour.class.isAssignableFrom(target);
    }

    @Override
    public Object fromString(String string)
    {
        if (string != null && string.startsWith("#"))
        {
            // The text after '#' is read as hex, e.g. "#ff8000" gives 0xFF8000 = 16744448; a
            // remainder that is not hex throws NumberFormatException.
            return ColourMapping.get(Long.valueOf(Long.parseLong(string.substring(1), 16)));
        }
        return ColourMapping.get(string);
    }

    @Override
    public String toString(Object object)
    {
        if (object == null)
        {
            return null;
        }
        IColour colour = (IColour) object;
        Color c = colour.getColor();
        if (c != null)
        {
            // The mask drops the alpha byte so exactly six hex digits remain, e.g. opaque orange
            // 0xFFFF8000 is written as "#ff8000".
            return String.format("#%06x", c.getRGB() & 0xFFFFFF);
        }
        return colour.getName();
    }
}

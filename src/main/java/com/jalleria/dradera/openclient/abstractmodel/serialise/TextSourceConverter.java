/*
 * Converts ITextSource values to and from a single XStream text value: reading wraps the string in
 * a StringTextSource, and writing returns getText(). A null on either side is replaced by
 * EmptyTextSource.EMPTY.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.EmptyTextSource;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.StringTextSource;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class TextSourceConverter extends AbstractSingleValueConverter
{
    @Override
    public boolean canConvert(@SuppressWarnings("rawtypes") Class target)
    {
        return ITextSource.class.isAssignableFrom(target);
    }

    @Override
    public Object fromString(String string)
    {
        return string == null
            ? EmptyTextSource.EMPTY
            : new StringTextSource(string);
    }

    @Override
    public String toString(Object object)
    {
        if (object == null)
        {
            // Substituting the empty source means the getText() call below never runs on null,
            // which would otherwise throw NullPointerException.
            object = EmptyTextSource.EMPTY;
        }
        return ((ITextSource) object).getText();
    }
}

/*
 * Holds one locale string and hands itself to an ILocaleValueVisitor, which reads the string back
 * through getLocaleValue.
 */
package com.jalleria.dradera.openclient.hints;

public class StringLocaleValue implements IVisitableLocaleValue
{
    private String localeValue;

    public StringLocaleValue(final String localeValue)
    {
        this.localeValue = localeValue;
    }

    public String getLocaleValue()
    {
        return localeValue;
    }

    @Override
    public void accept(final ILocaleValueVisitor iLocaleValueVisitor)
    {
        iLocaleValueVisitor.visit(this);
    }
}

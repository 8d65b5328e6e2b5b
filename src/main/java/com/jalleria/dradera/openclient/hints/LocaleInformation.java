/*
 * Pairs a locale type with its value. The fields are set only by the constructor and read through
 * the getters.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Pair of locale type and locale value as a single object
 * 
 * 
 */
public class LocaleInformation
{

    public static final String NAME = "LocaleInformation";
    public static final String LOCAL_TYPE = "localeType";
    public static final String LOCAL_VALUE = "localValue";

    private ELocaleType localeType;
    private IVisitableLocaleValue iVisitableLocaleValue;

    /**
     * Constructor
     * 
     * @param localeType
     * @param iVisitableLocaleValue
     */
    public LocaleInformation(final ELocaleType localeType, final IVisitableLocaleValue iVisitableLocaleValue)
    {
        this.localeType = localeType;
        // The value may be null, because the locale factory passes null for every type other than
        // the decimal, thousand and date ones.
        this.iVisitableLocaleValue = iVisitableLocaleValue;
    }

    public ELocaleType getLocaleType()
    {
        return localeType;
    }

    public IVisitableLocaleValue getIVisitableLocaleValue()
    {
        return iVisitableLocaleValue;
    }

}

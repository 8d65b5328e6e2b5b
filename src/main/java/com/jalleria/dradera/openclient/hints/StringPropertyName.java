/*
 * Wraps a property name as a plain string for property-name visitors. accept returns whatever the
 * visitor's visit produces, and isJsonOptionsProperty always reports false for this type.
 */
package com.jalleria.dradera.openclient.hints;

public class StringPropertyName implements IVisitablePropertyNameType,
        IJsonOptionsPropertyAware {
    public static final String NAME = "StringPropertyName";
    public static final String PROPERTY_NAME = "propertyName";
    private String propertyName;

    public StringPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public Object accept(
            final IPropertyNameTypeVisitor iPropertyNameTypeVisitor) {
        return iPropertyNameTypeVisitor.visit(this);
    }

    @Override
    public boolean isJsonOptionsProperty() {
        return false;
    }
}

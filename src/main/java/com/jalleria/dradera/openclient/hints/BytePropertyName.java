/*
 * Wraps one EClientKernelProperties value as a property name that can be dispatched through a
 * visitor and that reports itself as not a JSON options property.
 */
package com.jalleria.dradera.openclient.hints;

public class BytePropertyName implements IVisitablePropertyNameType, IJsonOptionsPropertyAware
{
    public static final String NAME = "BytePropertyName";
    
    public static final String PROPERTY_NAME = "propertyName";
    
    private EClientKernelProperties propertyName;
    
    public BytePropertyName(final EClientKernelProperties propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * @return the propertyName
     */
    public EClientKernelProperties getPropertyName()
    {
        return propertyName;
    }

    @Override
    public Object accept(IPropertyNameTypeVisitor iPropertyNameTypeVisitor)
    {
        // Double dispatch: the visitor's overload for this type computes the result, which is
        // passed back unchanged.
        return iPropertyNameTypeVisitor.visit(this);
    }

    /**
     * @see com.jalleria.dradera.openclient.hints.IJsonOptionsPropertyAware#isJsonOptionsProperty()
     */
    @Override
    public boolean isJsonOptionsProperty() {
    	// Fixed at false for this type; the property held has no effect on it.
    	return false;
    }
}

/*
 * Routes every visited property value, whatever its concrete type, to the single abstract
 * setPropertyTokenItem hook, so a subclass handles all seven value kinds in one place. Subclasses
 * also supply getExtendedPropertyData, from which getPropertyTokenData derives the token data.
 * What happens to each visited item is left entirely to the subclass.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BytePropertyValue;
import com.jalleria.dradera.openclient.hints.DoubleWordPropertyValue;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.Float8PropertyValue;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.RGBPropertyValue;
import com.jalleria.dradera.openclient.hints.WStringPropertyValue;
import com.jalleria.dradera.openclient.hints.WordPropertyValue;

/**
 * Common implementation of IPropertyValueTypeVisitor.
 *
 */
public abstract class AbstractPropertyValueVisitor implements IPropertyValueTypeVisitor {
		
    /**
     * @return the tokenData
     */
    protected PropertyTokenData getPropertyTokenData() {
	// Delegates on each call, so the token data reflects whatever extended data the subclass
	// returns at that moment; a null extended data would throw a NullPointerException here.
	return getExtendedPropertyData().getPropertyTokenData();
    }

    /**
     * Receives every visited value as the common IVisitablePropertyValueType, so the concrete kind
     * is not distinguished at this point.
     */
    protected abstract void setPropertyTokenItem(IVisitablePropertyValueType item);
    
    /**
     * Source of the token data read by getPropertyTokenData.
     */
    protected abstract ExtendedPropertyData getExtendedPropertyData();

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.BytePropertyValue)
     */
    public void visit(BytePropertyValue propertyValue) {
	// Each visit overload does the same thing; a subclass needing type-specific handling must
	// override the individual overload.
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.WordPropertyValue)
     */
    public void visit(WordPropertyValue propertyValue) {
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.RGBPropertyValue)
     */
    public void visit(RGBPropertyValue propertyValue) {
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.DoubleWordPropertyValue)
     */
    public void visit(DoubleWordPropertyValue propertyValue) {
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.Float8PropertyValue)
     */
    public void visit(Float8PropertyValue propertyValue) {
	// Floating-point values take the same path, with no conversion before the hook.
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.BStringPropertyValue)
     */
    public void visit(BStringPropertyValue propertyValue) {
	setPropertyTokenItem (propertyValue);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor#visit(com.jalleria.dradera.openclient.hints.WStringPropertyValue)
     */
    public void visit(WStringPropertyValue propertyValue) {
	// Wide-string values are likewise handed over as they are.
	setPropertyTokenItem (propertyValue);
    }
    
}

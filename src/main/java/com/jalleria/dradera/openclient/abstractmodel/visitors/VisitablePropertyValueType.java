package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;

/**
 * Base of the typed property values carried by property hints. Every type test answers false
 * here; each value type overrides the tests that fit it.
 */
public abstract class VisitablePropertyValueType implements IVisitablePropertyValueType {

	public abstract void accept(IPropertyValueTypeVisitor propertyValueTypeVisitor);

	public abstract String getValueAsString();

	/**
	 * Each test answers false unless a subclass overrides it, so a new value type must override
	 * its own test or it will match none.
	 */
	public boolean isDefault() {
		return false;
	}

	public boolean isString() {
		return false;
	}

	public boolean isLong() {
		return false;
	}

	public boolean isInt() {
		return false;
	}

	public boolean isByte() {
		return false;
	}

	public boolean isBoolean() {
		return false;
	}

	public boolean isFloat() {
		return false;
	}

	public boolean isRGB() {
		return false;
	}
}

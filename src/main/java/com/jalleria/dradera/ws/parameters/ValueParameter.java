package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;

/**
 * This is a simple implementation of the ParameterInterface to present
 * Parameters that carry a value.
 * 
 *
 */
public abstract class ValueParameter extends Parameter implements ValueParameterInterface {

	/**
	 * @return the value of this parameter
	 */
	@Override
	public Object getValue() {
		// Null when no value has been set.
		return value;
	}

	/**
	 * This will set the value of this parameter.<br />
	 * We will check it is notNull with nillable = false (We need
	 * not need to check the type as this is implemented in the
	 * subClasses)
	 * 
	 * @param value the value to set
	 * @throws ParameterValueException Thrown if nillable = false and
	 * 		value = null.
	 */
	@Override
	public void setValue(Object value) throws ParameterValueException {
		// The type is not checked here; subclasses check it before calling this method.
		if ((value == null) && (!nillable)) {
			throw new ParameterValueException("Parameter is not nillable, thus it cannot have <null> value.");
		}
		
		//TODO Validate value against Bounds?
		this.value = value;
	}

	/**
	 * Constructor for the ValueParameter Class
	 * @param name
	 * @param alias
	 * @param description
	 * @param bounds
	 * @param value
	 * @param nillable
	 * @throws ParameterValueException If value is not valid for this parameter
	 */
	public ValueParameter(String name, String alias, String description, Bounds bounds, Object value, boolean nillable) throws ParameterValueException {
		// Nillable has to be set before setValue, otherwise a null value would be checked against
		// the default of true.
		super(name, alias, description, bounds);
		setNillable(nillable);
		setValue(value);
	}

	/**
	 * Constructor for the ValueParameter Class
	 * 
	 * @param name
	 * @param alias
	 * @param description
	 * @param bounds
	 */
	public ValueParameter(String name, String alias, String description, Bounds bounds) {
		// The parameter starts with no value and is nillable by default.
		super(name, alias, description, bounds);
	}
	
	/**
	 * This MUST be implemented for each subclass.
	 */
	@Override
	public abstract Object clone();

	/**
	 * @return true if the value of this parameter can be "null" (this will result in a nil="true"
	 * 		attribute of the xs:element generated)
	 */
	@Override
	public boolean isNillable() {
		// Defaults to true.
		return nillable;
	}

	/**
	 * Set if this parameter can be nillable.
	 * 
	 * @param nillable
	 */
	@Override
	public void setNillable(boolean nillable) {
		this.nillable = nillable;
	}




	/**
	 * Package-private fields, shared with subclasses in this package.
	 */
	Object value;

	boolean nillable = true;	
}

/*
 * Wraps one decoded invoke-method parameter value, which is set only through the constructor.
 * InvokeMethodInClientHintFactory creates one for each parameter, in the order read.
 */
package com.jalleria.dradera.openclient.hints;

public class InvokeMethodInputParam {
	
	public static final String NAME = "InvokeMethodInputParam";
	
	private IVisitablePropertyValueType propertyValueType;
	
	public InvokeMethodInputParam(IVisitablePropertyValueType propertyValueType) {
		this.propertyValueType = propertyValueType;
	} 
	
	/**
	 * @return the propertyValueType
	 */
	public IVisitablePropertyValueType getIVisitablePropertyValueType() {
		return propertyValueType;
	}

	
}

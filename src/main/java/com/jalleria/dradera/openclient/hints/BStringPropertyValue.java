package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

/**
 * 0.14.1.1.6 bstring A bstring is encoded as a single byte value specifying the
 * size of the string followed by the actual string value. The single byte value
 * is interpreted as a number in the range [0,255] giving the number of
 * characters in the following string. The actual string is not zero terminated.
 **/
public class BStringPropertyValue extends VisitablePropertyValueType {
	public static final String NAME = "BStringPropertyValue";
	public static final String PROPERTY_VALUE = "dataValue";
	
	/**
	 * Holds the decoded string only; the length byte is not kept.
	 */
	private String propertyValue;
	
	public BStringPropertyValue(String dataValue){
		this.propertyValue = dataValue;
	}
	

	public String getPropertyValue() {
		return propertyValue;
	}

	@Override
	public void accept(IPropertyValueTypeVisitor sv) {
		sv.visit(this);
	}

	/**
	 * Always true, so callers may treat this value as text through getValueAsString.
	 */
	@Override
	public boolean isString() {
		return true;
	}


	@Override
	public String getValueAsString() {
		return propertyValue;
	}

}

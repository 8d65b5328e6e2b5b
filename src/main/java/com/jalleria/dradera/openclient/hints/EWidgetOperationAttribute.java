/*
 * Pairs two widget operations with the codes 68 and 72. getAttribute returns a constant's code and
 * convert maps a code back, rejecting any other value with a HintFactoryException whose message
 * includes that value.
 */
package com.jalleria.dradera.openclient.hints;

public enum EWidgetOperationAttribute {
	DISABLE (68), 
	HIDE (72);
	
	private int attribute;
	private EWidgetOperationAttribute(int attribute){ this.attribute = attribute; }
	public int getAttribute(){ return attribute; }

	public static EWidgetOperationAttribute convert(final int bToConvert) throws HintFactoryException {
		EWidgetOperationAttribute attr  = null;
		switch (bToConvert) {
			case 68:
				attr = DISABLE;
				break;
			case 72:
				attr = HIDE;
				break;
			default:
				throw new HintFactoryException("Invalid EWidgetOperationAttribute value - " + bToConvert);
		}
		return attr;
	}
}

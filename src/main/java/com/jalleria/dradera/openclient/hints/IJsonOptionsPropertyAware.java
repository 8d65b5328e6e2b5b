/*
 * Lets an object report whether it is the JSON options property.
 */
package com.jalleria.dradera.openclient.hints;

public interface IJsonOptionsPropertyAware {
	
	boolean isJsonOptionsProperty();

}

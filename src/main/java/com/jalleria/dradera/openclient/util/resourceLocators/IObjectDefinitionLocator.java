/*
 * Looks up object definitions by name: where one lives, its text, and whether it exists.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

public interface IObjectDefinitionLocator {

	String getObjectDefinitionLocation(String objectName);
	
	String getObjectDefinitionContents(String objectName);
	
	boolean doesObjectDefinitionExist(String objectName);
	
}

/*
 * A response command that can give its serialized data as a string.
 */
package com.jalleria.dradera.openclient.events.response;

public interface ICommand extends IPropertyNames{
	
	String getCommandData();
	
}

/*
 * Single-method contract for handing out a new numeric ID.
 */
package com.jalleria.dradera.licenceserver.utils;

public interface IDGenerationInterface {
	
	long getId() throws IDGException;
}

/*
 * setType chooses the type folder that later getFilePath calls search. getFilePath may return
 * null.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.IOException;

public interface IGeneralLocator {

	String getType();
	void setType(String type);
	String getFilePath(String fileName) throws IOException;
}

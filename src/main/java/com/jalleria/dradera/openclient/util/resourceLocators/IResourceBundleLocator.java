/*
 * Supplies the message resource bundles a locator has found, as an ordered list.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.util.List;
import java.util.ResourceBundle;

public interface IResourceBundleLocator {

	List<ResourceBundle> getBundles();
	
}

/*
 * Image lookup: the paths of supplied images, the state variants of one image, a single location
 * by name, and placeholder paths for a missing image in normal and disabled form.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.util.List;

public interface IImageLocator {
		
	public List<String> getSuppliedImagePaths();
	public ImageLocations getLocations(String image);
	public String getNotFoundImage();
	public String getDisabledNotFoundImage();
	public String getLocation(String name);
	
}

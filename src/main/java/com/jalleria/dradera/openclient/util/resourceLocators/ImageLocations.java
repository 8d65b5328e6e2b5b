/*
 * Holds the paths of one image's four state variants (normal, rollover, pressed and disabled) plus
 * an icon flag that defaults to false. The fields and the no-argument constructor are protected,
 * so subclasses can fill them in. Only the icon flag has a setter.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

public class ImageLocations {

	protected String image;
	protected String rollover;
	protected String pressed;
	protected String disabled;
	protected boolean isIcon = false;

	protected ImageLocations() {}
	
	public ImageLocations(String image, String rollover, String pressed, String disabled) {
		this.image = image;
		this.rollover = rollover;
		this.pressed = pressed;
		this.disabled = disabled;
	}
	
	public String getImageName() {
		return image;
	}
	
	public String getRolloverName() {
		return rollover;
	}
	
	public String getPressedName() {
		return pressed;
	}
	
	public String getDisabledName() {
		return disabled;
	}

	public void setIsIcon(boolean isIcon) {
		this.isIcon = isIcon;
	}
	
	public boolean getIsIcon() {
		return this.isIcon;
	}
}

/*
 * An action control that adds an image string and a caption-visibility flag.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public interface IToolbarButton extends IActionControl
{
	public String getImage();
	public boolean showCaption();
}

package com.jalleria.dradera.pwtbot.preview;

import java.awt.Color;

/**
 * Interface to abstract the actual colour details for painting.
 */
public interface IPaintColours
{
	/**
	 * Fill for a window's title bar; also used to shade a list box header row.
	 */
	public Color caption();
	public Color window();
	public Color controlText();
	public Color controlDkShadow();
	public Color control();
}

/*
 * Uses the same system colours as the active set, except that captions use the inactive caption
 * colour.
 */
package com.jalleria.dradera.pwtbot.preview;

import java.awt.Color;
import java.awt.SystemColor;

public class InactiveActiveWindowColours extends ActiveWindowColours
{
	@Override
	public Color caption()
	{
		return SystemColor.inactiveCaption;
	}
}

/*
 * Supplies painting colours straight from the platform's current system colours, with the active
 * caption colour used for title bars.
 */
package com.jalleria.dradera.pwtbot.preview;

import java.awt.Color;
import java.awt.SystemColor;

public class ActiveWindowColours implements IPaintColours
{
	public ActiveWindowColours()
	{
	}

	@Override
	public Color caption()
	{
		return SystemColor.activeCaption;
	}

	@Override
	public Color control()
	{
		return SystemColor.control;
	}

	@Override
	public Color controlDkShadow()
	{
		return SystemColor.controlDkShadow;
	}

	@Override
	public Color controlText()
	{
		return SystemColor.controlText;
	}

	@Override
	public Color window()
	{
		return SystemColor.window;
	}
}

package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * A list of LocaleInformation objects.
 * 
 */
public class LocaleInformationSet extends ArrayList<LocaleInformation>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Adds a LocaleInformation to the list, ignoring null
	 */
	@Override
	public boolean add(final LocaleInformation localeInfo)
	{
		boolean added = false;
		// Null entries are skipped, and add returns false for them.
		if (localeInfo != null)
		{
			added = super.add(localeInfo);
		}
		return added;
	}
}

package com.jalleria.dradera.openclient.hints;

/**
 * Represents KernelLocaleInformation hint that displays information about the Locale in the kernel.
 *
 */
public class KernelLocaleInformationHint implements IHint
{
	public static final String NAME = "KernelLocaleInformationHint";
	/**
	 * Stays null when the no-argument constructor is used, so callers of the getter must allow for
	 * null.
	 */
	private LocaleInformationSet localeInformationSet;

	/**
	 * Constructor
	 */
	KernelLocaleInformationHint()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param localeInformationSet
	 */
	KernelLocaleInformationHint(final LocaleInformationSet localeInformationSet)
	{
		this.localeInformationSet = localeInformationSet;
	}

	/**
	 * @return the localeInformationSet
	 */
	public LocaleInformationSet getLocaleInformationSet()
	{
		return localeInformationSet;
	}

	/**
	 * Overrides the accept method from the base class
	 * 
	 * @param visitor
	 */
	@Override
	public void accept(final IHintVisitor visitor)
	{
		// Double dispatch: the visitor's overload for this exact type is chosen.
		visitor.visit(this);
	}
}

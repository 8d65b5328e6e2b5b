package com.jalleria.dradera.openclient.hints;

/**
 * A {@code KernelLocaleInformationHintFactory} is used to get the {@code KernelLocaleInformationHint} and translates all various data objects.
 *
 */
public class KernelLocaleInformationHintFactory extends HintWithDataFactory
{
	/**
	 * Constructor
	 */
	KernelLocaleInformationHintFactory()
	{
		// Ties this factory to the kernel locale information hint kind.
		super(EHint.eKernelLocaleInformation);
	}

	/**
	 * Overrides the method from the base class
	 * 
	 * @param extractor
	 * @throws HintFactoryException
	 */
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException
	{
		// Reads a sequence of word-sized locale type tags, each followed by a payload that depends
		// on its type, until the LOCALE_END tag arrives.
		ELocaleType localeType = null;
		LocaleInformationSet localeInformationSet = new LocaleInformationSet();
		localeType = ELocaleType.convert(extractor.getWord());
		// An input that starts with LOCALE_END gives an empty set, not a null one.
		while (localeType != ELocaleType.LOCALE_END)
		{
			IVisitableLocaleValue localeValue = null;
			LocaleInformation localeInformation = null;
			if (localeType == ELocaleType.LOCALE_SDECIMAL || localeType == ELocaleType.LOCALE_STHOUSAND)
			{
				// Decimal and thousands separators are read as byte-counted strings.
				localeValue = new StringLocaleValue(extractor.getBString());
			}
			if (localeType == ELocaleType.LOCALE_IDATE)
			{
				// The date type is a single byte and is converted to an EDateType.
				localeValue = new DateLocaleValue(EDateType.convert(extractor.getByte()));
			}
			// Any other type reads no payload and is stored with a null value, so the next word
			// read is the next tag.
			localeInformation = new LocaleInformation(localeType, localeValue);
			localeInformationSet.add(localeInformation);
			localeType = ELocaleType.convert(extractor.getWord());
		}
		// Goes through build so that both the wire path and direct callers create the hint the
		// same way.
		return build(localeInformationSet);
	}

	/**
	 * Overrides the build method from the base class
	 * <p>
	 * KernelLocaleInformation Hint can have the following optional argument - 
	 * <p>
	 * argIndex 0 - {@code LocaleInformationSet}
	 * <p>
	 * 
	 * @param args
	 * @return
	 * @throws HintFactoryException
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException
	{
		// With no arguments, the hint is built with a null locale set.
		IHint hint = null;
		if (args == null || args.length == 0)
		{
			hint = new KernelLocaleInformationHint();
		}
		else
		{
			int argIndex = 0;
			try
			{
				// A value that is not a LocaleInformationSet causes a ClassCastException, which is
				// reported as a HintFactoryException. A null value is accepted.
				hint = new KernelLocaleInformationHint((LocaleInformationSet) args[argIndex++]);
			}
			catch (Exception e)
			{
				throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
		}
		return hint;
	}
}

/*
 * Builds ReportToScreenStartsHint either by decoding wire fields in a fixed order or from five
 * positional build arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class ReportToScreenStartsHintFactory extends HintWithDataFactory {

	ReportToScreenStartsHintFactory() {
		super(EHint.eReportToScreenStarts);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		// Reads must follow wire order: lines byte, columns byte, two flag bytes, then the
		// output-type string. Swapping any of them shifts every later field.
		int number_of_lines = extractor.getByte();
		int number_of_columns = extractor.getByte();
		boolean pause_between_pages = extractor.getBooleanFromByte();
		boolean ignorereport_columnwidth = extractor.getBooleanFromByte();
		String output_type = extractor.getBString();
		return new ReportToScreenStartsHint(number_of_lines, number_of_columns,
				pause_between_pages, ignorereport_columnwidth, output_type);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		IHint hint;

		if (args == null || args.length == 0) {
			hint = new ReportToScreenStartsHint();
		} else {
			// Expects (int, int, boolean, boolean, String), e.g. build(24, 80, true, false, s).
			// Too few arguments, a wrong type, or a null where an int or boolean belongs makes the
			// casts throw, and that is rethrown as HintFactoryException; extra arguments are
			// ignored.
			int i = 0;
			hint = null;
			try {
				hint = new ReportToScreenStartsHint((int) args[i++],
						(int) args[i++], (boolean) args[i++],
						(boolean) args[i++], (String) args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build "
						+ getHint() + " Hint");
			}
		}
		return hint;
	}
}

/*
 * Decodes one screen format definition from the wire into a FormatDefinition wrapped in a
 * ScreenFormatHint. Which fields are present depends on the session's negotiated protocol level
 * for version 6. Newer levels add or widen fields, so the read sequence branches on that number
 * and fills in defaults for anything an older peer does not send. Most values are read into locals
 * first and copied onto the definition only after the whole record has been read. build instead
 * wraps a caller-supplied definition.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.FormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;

public class ScreenFormatHintFactory extends HintWithDataFactory {

	/**
	 * Default control-flags value when none is sent.
	 */
	private static final int ZERO_VALUE = 0;

	ScreenFormatHintFactory() {
		super(EHint.eScreenFormat);
	}

	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor)
			throws HintFactoryException {
		final int lineNumber;
		final int columnNumber;
		final int length;
		final int height;
		EWidgetType widgetType;
		String progId;
		int controlFlags;
		final int labelPosition;
		final long textStyle;
		int linkedFieldNumber;
		int tagNumber;
		final ButtonFlags buttonFlags;
		final DisplayAttributes displayAttributes;
		final String responseString;
		final int responseKey;
		final String labelString;
		final String bitmapFileName;
		int translationRequested;
		String toolTip;
		final ExtendedPropertyData propertyData;

		final FormatDefinition defn;
		int v6Version;

		lineNumber = extractor.getByte();
		columnNumber = extractor.getByte();
		length = extractor.getByte();
		height = extractor.getByte();
		widgetType = EWidgetType.UNKNOWN;
		progId = "";
		controlFlags = ZERO_VALUE;
		// The extended property data belongs to this definition, so loading it below fills the
		// definition's own properties.
		defn = new FormatDefinition();
		propertyData = defn.getProperties().getExtendedPropertyData();

		// Protocol level for version 6. For example, at level 30 the reader takes a word-sized
		// text style, linked field and tag words, word-sized button flags and a tooltip, but no
		// widget block, translation byte or extended properties.
		v6Version = extractor.getSessionInfo()
				.getNegotiatedProtocolForVersion(6);

		try {
			if (v6Version >= 50) {
				widgetType = WidgetTypeConverter.convert(extractor.getByte());
				progId = extractor.getBString();
				// Control flags are sent only for an ActiveX object with a non-empty ProgID;
				// otherwise they stay zero.
				if (widgetType == EWidgetType.ACTIVEX_OBJECT
						&& progId != null
						&& progId.length() > 0) {
					controlFlags = extractor.getWord();
				}
			}

			// only the low four bits carry the label position
			labelPosition = extractor.getByte() & 0xf;

			// Text style widens with protocol level: four bytes from 41, two from 11, and one
			// below that.
			if (v6Version >= 41) {
				textStyle = extractor.getDoubleWord();
			} else if (v6Version >= 11) {
				textStyle = extractor.getWord();
			} else {
				textStyle = extractor.getByte();
			}
			linkedFieldNumber = 0;
			// Linked field and tag numbers exist from level 14 on; for older peers they stay zero.
			if (v6Version >= 14) {
				linkedFieldNumber = extractor.getWord();
			}
			tagNumber = 0;
			if (v6Version >= 14) {
				tagNumber = extractor.getWord();
			}

			// Button flags grow from one byte to a word at level 28, the same level that adds the
			// tooltip.
			if (v6Version >= 28) {
				buttonFlags = new ButtonFlags(extractor.getWord());
			} else {
				buttonFlags = new ButtonFlags(extractor.getByte());
			}
			displayAttributes = new DisplayAttributes(extractor.getWord());
			responseString = extractor.getBString();
			responseKey = extractor.getByte();
			labelString = extractor.getBString();
			bitmapFileName = extractor.getBString();
			translationRequested = 0;
			// The translation byte exists only from level 71.
			if (v6Version >= 71) {
				translationRequested = extractor.getByte();
			}
			toolTip = "";
			if (v6Version >= 28) {
				toolTip = extractor.getBString();
			}
			if (v6Version >= 41) {
				// The callback receives the MO and MP translation values read inside the extended
				// property data and stores them directly on the definition, before the copying
				// below.
				propertyData.load(extractor, new ILabelTranslationSetter() {

					@Override
					public void setTranslationRequestedMO(
							int translationRequestedMO)
					{
						defn.setTranslationRequestedMO(translationRequestedMO);
					}

					@Override
					public void setTranslationRequestedMP(
							int translationRequestedMP)
					{
						defn.setTranslationRequestedMP(translationRequestedMP);

					}

				});
			}
		}

		catch (HintFactoryException hfe) {
			throw hfe;
		}

		// Each local is copied onto the definition here, and the label position byte is mapped
		// through ELabelPosition.convert.
		defn.setLineNumber(lineNumber);
		defn.setColumnNumber(columnNumber);
		defn.setLength(length);
		defn.setHeight(height);
		defn.setWidgetType(widgetType);
		defn.setProgId(progId);
		defn.setControlFlags(controlFlags);
		defn.setLabelPosition(ELabelPosition.convert(labelPosition));
		defn.setTextStyle(textStyle);
		defn.setLinkedFieldNumber(linkedFieldNumber);
		defn.setTagNumber(tagNumber);
		defn.setButtonFlags(buttonFlags);
		defn.setDisplayAttributes(displayAttributes);
		defn.setResponseString(responseString);
		defn.setResponseKey(responseKey);
		defn.setLabel(labelString);
		defn.setBitmapFileName(bitmapFileName);
		defn.setTranslationRequested(translationRequested);
		defn.setToolTip(toolTip);

		final ScreenFormatHint hint = new ScreenFormatHint();
		hint.setDefinition(defn);
		return hint;
	}

	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		ScreenFormatHint hint;

		// No arguments gives a hint whose definition is created lazily. Otherwise args[0] must be
		// an IFormatDefinition or null; a null is replaced by a default definition on first read.
		if (args == null || args.length == 0) {
			hint = new ScreenFormatHint();
		} else {
			int i = 0;
			hint = null;
			try {
				hint = new ScreenFormatHint();
				hint.setDefinition((IFormatDefinition) args[i++]);
			} catch (final Exception e) {
				throw new HintFactoryException("Failed to build " + getHint()
						+ " Hint");
			}
		}

		return hint;
	}
}

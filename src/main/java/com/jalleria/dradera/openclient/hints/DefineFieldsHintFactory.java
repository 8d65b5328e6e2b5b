/*
 * Decodes a define-fields hint from the extractor. It reads a window header, then one record per
 * field strictly in stream order, turns each record into a FieldDefinition, wraps it in a field
 * state-machine item marked INVALID, and adds it to a FieldDefinitions collection. The build
 * method instead assembles a hint from positional arguments.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.FieldDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFieldDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.statemachine.FieldStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.FieldWithListStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.IField;

public class DefineFieldsHintFactory extends HintWithDataFactory {

  DefineFieldsHintFactory()
  {
    super(EHint.eDefineFields);
  }

  @Override
  protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
    final String winName = extractor.getBString();
    final int lsNumber = extractor.getWord();
    ETopLinesOptions topLinesOptions;
    try {
      // An unknown top-lines byte is not fatal: the byte has already been consumed, and DEFAULT is
      // used in its place.
      topLinesOptions = ETopLinesOptions.convert(extractor.getByte());
    }
    catch (final HintFactoryException hfe) {
      topLinesOptions = ETopLinesOptions.DEFAULT;
    }

    final int numOfFields = extractor.getWord();
    final FieldDefinitions fieldDefinitionCollection = new FieldDefinitions();
    // Each pass consumes one complete field record; skipping or reordering any read below would
    // shift every later value in the stream.
    for (int i = 0; i < numOfFields; i++) {
      final IFieldDefinition defn = new FieldDefinition();
      final int fieldNumber = extractor.getWord();
      final int lineNumber = extractor.getByte();
      final int columnNumber = extractor.getByte();
      final int displayLength = extractor.getByte();
      final int fieldLength = extractor.getWord();
      final int fieldHeight = extractor.getByte();
      final int fieldLsNumber = extractor.getWord();
      final EWidgetType widgetType = WidgetTypeConverter.convert(extractor.getByte());
      final String controlIdentifier = extractor.getBString();
      int controlFlags = 0;
      // The control-flags word is in the stream only when a control identifier was sent, so an
      // empty identifier reads nothing and leaves the flags at 0.
      if(!controlIdentifier.equals("")){
        controlFlags = extractor.getWord();
      }
      final int widgetSubtype = extractor.getByte();
      final String widgetAttributeFlags = extractor.getTildeString();
      // the attribute bits are taken in reversed bit order
      final Integer reversed = Integer.reverse((int) extractor.getDoubleWord());
      // Widening the int to a long sign-extends it, so a reversed value with its top bit set, such
      // as 0x80000000, is stored as a negative long.
      final long fieldAttributes = reversed.intValue();
      final int fieldDisplayAttributes = extractor.getWord();
      final int linkedFieldNumber = extractor.getWord();
      final String responseString = extractor.getBString();
      final int responseKey = extractor.getByte();
      final String label = extractor.getBString();
      final String bitmapFileName = extractor.getBString();
      final int translationRequested = extractor.getByte();
      final String helpKeyword = extractor.getBString();
      final String toolTip = extractor.getBString();
      final String tagName = extractor.getBString();
      final long textStyle = extractor.getDoubleWord();

      // Extended property data follows the text style in the stream; the anonymous setter lets
      // that loader write the MO and MP translation flags straight onto this definition.
      defn.getProperties().getExtendedPropertyData().load(extractor, new ILabelTranslationSetter() {

        @Override
        public void setTranslationRequestedMO(final int translationRequestedMO) {
          defn.setTranslationRequestedMO(translationRequestedMO);
        }

        @Override
        public void setTranslationRequestedMP(final int translationRequestedMP) {
          defn.setTranslationRequestedMP(translationRequestedMP);
        }
      });

      // These setters can throw PropertyException; the first one that throws skips the rest of
      // this block, while the setters after the catch still run.
      try {
        defn.setLineNumber(lineNumber);
        defn.setColumnNumber(columnNumber);
        defn.setDisplayLength(displayLength);
        defn.setResponseString(responseString);
        defn.setFieldHeight(fieldHeight);

        defn.setLabel(label);
        defn.setBitmapFileName(bitmapFileName);
        defn.setHelpKeyWord(helpKeyword);
        defn.setToolTip(toolTip);

      }
      catch (final PropertyException e) {

      }
      // The actual width starts out equal to the display length read from the stream.
      defn.setActualWidth(displayLength);
      defn.setFieldNumber(fieldNumber);
      defn.setFieldLength(fieldLength);
      defn.setLSNumber(fieldLsNumber);
      defn.setWidgetType(widgetType);

      defn.setControlIdentifier(controlIdentifier);
      defn.setControlFlags(controlFlags);
      defn.setWidgetSubtype(widgetSubtype);
      defn.setWidgetAttributeFlags(widgetAttributeFlags);
      defn.setFieldAttributes(fieldAttributes);
      defn.setFieldDisplayAttributes(fieldDisplayAttributes);
      defn.setLinkedFieldNumber(linkedFieldNumber);
      defn.setResponseKey(responseKey);
      defn.setTranslationRequested(translationRequested);
      defn.setTagName(tagName);
      defn.setTextStyle(textStyle);

      // A definition that reports a list gets the list-aware item, and every field starts in the
      // INVALID format state.
      IField field = new FieldStateMachineItem();
      if (defn.isList()) {
        field = new FieldWithListStateMachineItem();
      }
      field.setDefinition(defn);
      field.setState(EFieldFormatState.INVALID);

      fieldDefinitionCollection.add(field);
    }
    return new DefineFieldsHint(winName, lsNumber, topLinesOptions, fieldDefinitionCollection);
  }

  @Override
  public IHint build(final Object... args) throws HintFactoryException {
    // With no arguments an empty hint is returned; otherwise args must be a String, an Integer, an
    // ETopLinesOptions and a FieldDefinitions in that order, a bad cast or a short array becomes a
    // HintFactoryException, and a null options entry falls back to DEFAULT.
    if(args==null || args.length==0) return new DefineFieldsHint();
    int i = 0;
    IHint hint = null;
    try {
      hint = new DefineFieldsHint((String)args[i++], ((Integer)args[i++]).intValue(),
          (ETopLinesOptions)args[i++], (FieldDefinitions)args[i++]);
    }
    catch (final Exception e) {
      throw new HintFactoryException("Failed to build "+this.getHint()+" Hint");
    }
    return hint;
  }

}

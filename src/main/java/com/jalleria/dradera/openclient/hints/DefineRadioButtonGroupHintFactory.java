/*
 * Decodes a radio-button group from a header (field number, flag, style and border bytes, a title
 * and a text style), then a count byte and that many button records, and finally maps the border
 * byte to an EBorderStyle. The build method assembles the same hint from positional arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class DefineRadioButtonGroupHintFactory extends HintWithDataFactory {

  DefineRadioButtonGroupHintFactory()
  {
    super(EHint.eDefineRadioButtonGroup);
  }

  @Override
  protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
    final int fieldNumber = extractor.getWord();
    final int radioButtonFlags = extractor.getByte();
    final int radioButtonStyle = extractor.getByte();
    final int radioButtonGroupBorderStyle = extractor.getByte();
    final String groupTitleString = extractor.getBString();
    final int textStyle = extractor.getWord();
    final int numberOfRadioButtons = extractor.getByte();

    final RadioButtons radioButtons = new RadioButtons();
    for (int i = 0; i < numberOfRadioButtons; i++) {
        // Java evaluates arguments left to right, so each button's reads happen in stream order:
        // two bytes, then two strings.
        final RadioButton radioButton = new RadioButton(extractor.getByte(), extractor.getByte(), extractor.getBString(), extractor.getBString());
        radioButtons.add(radioButton);
    }
    EBorderStyle borderStyle;
    try {
      // Any failure while mapping the border byte falls back to DEFAULT_STYLE; the mapping can run
      // after the buttons because its byte was already read.
      borderStyle = EBorderStyle.convert(radioButtonGroupBorderStyle);
    }
    catch (final Exception e) {
      borderStyle = EBorderStyle.DEFAULT_STYLE;
    }
    return new DefineRadioButtonGroupHint(fieldNumber, radioButtonFlags, radioButtonStyle, borderStyle, groupTitleString, textStyle, numberOfRadioButtons, radioButtons);
  }

  @Override
  public IHint build(final Object... args) throws HintFactoryException {
    // With no arguments an empty hint is returned; otherwise args must be the field number, flags
    // and style as Integers, an EBorderStyle, a String title, the text style and count as
    // Integers, and RadioButtons, and any mismatch or short array becomes a HintFactoryException.
    if(args==null || args.length==0) return new DefineRadioButtonGroupHint();
    int i = 0;
    IHint hint = null;
    try {
      hint = new DefineRadioButtonGroupHint(((Integer)args[i++]).intValue(), ((Integer)args[i++]).intValue(),
          ((Integer)args[i++]).intValue(), (EBorderStyle)args[i++], (String)args[i++],
          ((Integer)args[i++]).intValue(), ((Integer)args[i++]).intValue(), (RadioButtons)args[i++]);
    }
    catch (final Exception e) {
      throw new HintFactoryException("Failed to build "+this.getHint()+" Hint");
    }
    return hint;
  }
}

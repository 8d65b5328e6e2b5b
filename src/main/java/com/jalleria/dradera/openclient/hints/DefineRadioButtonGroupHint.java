/*
 * Radio-button group definition that is both a hint and a mutable IRadioGroupDefinition. The
 * factory fills it from the stream, the setters allow later changes, and load pushes a field's
 * display properties onto every button. Three layout answers are read straight from bits of
 * radioButtonFlags each time they are asked.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IRadioGroupDefinition;

public class DefineRadioButtonGroupHint implements IHint, IRadioGroupDefinition {

  public static final String NAME                     = "DefineRadioButtonGroupHint";
  public static final String FIELD_NUMBER             = "DefineRadioButtonGroupHint";
  public static final String RADIO_BUTTON_FLAGS       = "DefineRadioButtonGroupHint";
  public static final String RADIO_BUTTON_STYLE       = "DefineRadioButtonGroupHint";
  public static final String RADIO_BUTTON_GROUP_BORDER_STYLE = "DefineRadioButtonGroupHint";
  public static final String GROUP_TITLE_STRING       = "DefineRadioButtonGroupHint";
  public static final String TEXT_STYLE               = "DefineRadioButtonGroupHint";
  public static final String NUMBER_OF_RADIO_BUTTONS  = "DefineRadioButtonGroupHint";

  private int                 fieldNumber;
  private int                 radioButtonFlags;
  private int                 radioButtonStyle;
  /**
   * Starts at DEFAULT_STYLE when the empty constructor is used; the full constructor and the
   * setter store whatever they are given, null included.
   */
  private EBorderStyle        radioButtonGroupBorderStyle = EBorderStyle.DEFAULT_STYLE;
  private String              groupTitle;
  private int                 textStyle;
  private int                 numberOfRadioButtons;
  private RadioButtons        radioButtons;

  /**
   * Leaves the numbers at zero, the title and buttons null, and the border style at its default.
   */
  DefineRadioButtonGroupHint() {
    /* NOP */
  }

  /**
   * Values are stored without checks, and numberOfRadioButtons is not compared with the size of
   * radioButtons, although the factory always passes a count and a list that match.
   */
  DefineRadioButtonGroupHint(final int fieldNumber,
      final int radioButtonFlags,
      final int radioButtonStyle,
      final EBorderStyle radioButtonGroupBorderStyle,
      final String groupTitleString,
      final int textStyle,
      final int numberOfRadioButtons,
      final RadioButtons radioButtons) {
    super();
    this.fieldNumber = fieldNumber;
    this.radioButtonFlags = radioButtonFlags;
    this.radioButtonStyle = radioButtonStyle;
    this.radioButtonGroupBorderStyle = radioButtonGroupBorderStyle;
    this.groupTitle = groupTitleString;
    this.textStyle = textStyle;
    this.numberOfRadioButtons = numberOfRadioButtons;
    this.radioButtons = radioButtons;
  }

  private boolean isFlag(final int bit) {
    // True only when the given bit is set; for example, flags of 0xC1 set bits 0, 6 and 7, so
    // row-first, button-on-right and group-boxed all answer true.
    return (radioButtonFlags & (1 << bit)) == (1 << bit);
  }

  @Override
  public boolean isRowFirstLayout() {
    return isFlag(0);
  }

  @Override
  public boolean isButtonOnRight() {
    return isFlag(6);
  }

  @Override
  public boolean isGroupBoxed() {
    return isFlag(7);
  }

  @Override
  public void accept(final IHintVisitor visitor) {
    visitor.visit(this);
  }

  @Override
  public int getFieldNumber() {
    return fieldNumber;
  }

  @Override
  public String getGroupTitle() {
    return groupTitle;
  }

  @Override
  public int getNumberOfRadioButtons() {
    return numberOfRadioButtons;
  }

  @Override
  public int getRadioButtonFlags() {
    return radioButtonFlags;
  }

  @Override
  public EBorderStyle getRadioButtonGroupBorderStyle() {
    return radioButtonGroupBorderStyle;
  }

  @Override
  public RadioButtons getRadioButtons() {
    return radioButtons;
  }

  @Override
  public int getRadioButtonStyle() {
    return radioButtonStyle;
  }

  @Override
  public int getTextStyle() {
    return textStyle;
  }

  @Override
  public void setRadioButtonFlags(final int flags) {
    radioButtonFlags = flags;
  }

  @Override
  public void setFieldNumber(final int number) {
    fieldNumber = number;
  }

  @Override
  public void setGroupTitle(final String title) {
    groupTitle = title;
  }

  @Override
  public void setNumberOfRadioButtons(final int size) {
    // Only the stored count changes; the radioButtons list keeps its own size.
    numberOfRadioButtons = size;
  }

  @Override
  public void setRadioButtonGroupBorderStyle(final EBorderStyle borderStyle) {
    radioButtonGroupBorderStyle = borderStyle;
  }

  @Override
  public void setRadioButtonStyle(final int style) {
    radioButtonStyle = style;
  }

  @Override
  public void setRadioButtons(final RadioButtons buttons) {
    radioButtons = buttons;
  }

  @Override
  public void setTextStyle(final int style) {
    textStyle = style;
  }

  @Override
  public void load(final IField rgfield)
  {
    // Copies enablement, visibility, colours, scale-to-fit, the bold, italic, strikeout and
    // underline flags, and the font name from the field's properties onto each button in
    // radioButtons, which must be set first; buttons added afterwards are not updated.
    final IPROIVProperties props = rgfield.getProperties();
    for (final RadioButton rb : radioButtons) {
      rb.setEnabled(props.isEnable());
      rb.setVisible(props.isVisible());
      rb.setForeColor(props.getForeColor());
      rb.setBackColor(props.getBackColor());
      rb.setScaleToFit(props.isScale());
      rb.setBold(props.isBold());
      rb.setItalic(props.isItalic());
      rb.setStrikeout(props.isStrikeout());
      rb.setUnderline(props.isUnderline());
      rb.setFontName(props.getFontName());
    }
  }
}

/*
 * Hint describing the fields of one window: its name, a number, the top-lines options and the
 * collection of field items that DefineFieldsHintFactory builds. Until the full constructor runs,
 * the hint has an empty name, DEFAULT options and no field collection.
 */
package com.jalleria.dradera.openclient.hints;

public class DefineFieldsHint implements IHint{
  public static final String NAME              = "DefineFieldsHint";
  public static final String WIN_NAME          = "winName";
  public static final String LS_NUMBER         = "lsNumber";
  public static final String TOP_LINES_OPTIONS = "topLinesOptions";

  private String             winName           = "";
  private int                lsNumber;
  private ETopLinesOptions   topLinesOptions   = ETopLinesOptions.DEFAULT;
  private FieldDefinitions   fieldDefinitions  = null;

  DefineFieldsHint()
  {
  }

  DefineFieldsHint(final String winName, final int lsNumber, final ETopLinesOptions topLinesOptions, final FieldDefinitions fieldDefinitionCollection) {
    this.winName = winName;
    this.lsNumber = lsNumber;
    // A null option falls back to DEFAULT, so getTopLinesOptions never returns null; the window
    // name and the field collection are kept as passed, null included.
    this.topLinesOptions = topLinesOptions != null ? topLinesOptions : ETopLinesOptions.DEFAULT;
    this.fieldDefinitions = fieldDefinitionCollection;
  }

  public String getWinName() {
    return winName;
  }

  public int getLsNumber() {
    return lsNumber;
  }

  public ETopLinesOptions getTopLinesOptions() {
    return topLinesOptions;
  }

  public FieldDefinitions getFieldDefinitions() {
    return fieldDefinitions;
  }

  @Override
  public void accept(final IHintVisitor visitor) {
      visitor.visit(this);
  }
}

package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ITextSource;

/**
 * A text source backed by an ICharScreenMap.
 * Intended to be used when a GUI field displays static text.
 */
public class ScreenMapTextSource implements ITextSource {

  private ICharScreenMap screen;
  private int row, col, len;
  private String text;
  /**
   * Set by each load; true when the loaded text is blank or whitespace only.
   */
  private boolean isEmpty;

  /**
   * Constructor.
   *
   * @param screen The ICharScreenMap source.
   * @param row The row number (1-based) of the desired text range.
   * @param col The column number (1-based) of the desired text range,
   * i.e. the column of the first character in the range.
   * @param len The length of the desired text range,
   * i.e. the number of chars following and including the first char at (row, col).
   */
  public ScreenMapTextSource(ICharScreenMap screen, int row, int col, int len)
  {
    this.row = row;
    this.col = col;
    this.len = len;
    this.screen = screen;
  }

  /**
   * Gets the text range if it has already been loaded, or
   * loads it from the screen map if not.
   */
  @Override
  public String getText() {
    // Loaded lazily; a null from loadText leaves the cache empty, so the next call tries again.
    if (text == null)
      text = loadText();
    return text;
  }

  /**
   * Reloads the text range from the screen map.
   */
  @Override
  public void reload() {
    text = loadText();
  }

  /**
   * Reloads the text range from the screen map if it has changed.
   */
  @Override
  public boolean reloadIfChanged() {
    String old = text;
    text = loadText();
    // A null load reports no change, even if text was present before.
    return (text != null) ? (!text.equals(old)) : false;
  }

  /**
   * Reloads the text range from the screen map if it was empty previously.
   */
  @Override
  public boolean reloadIfEmpty() {
    boolean reloaded = false;
    // Reflects the last load only; before any load it is false.
    if (isEmpty) {
      reload();
      reloaded = true;
    }
    return reloaded;
  }

  String loadText()
  {
    // Rows past the map's last row plus one give null rather than reading out of range.
    if (row > screen.getmaxRow() + 1)
      return null;
    String s = screen.getStringOneBase(row, col, len);
    // The screen map must not return null here, or trim throws.
    isEmpty = (s.trim().length() == 0);
    return s;
  }

}

package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.IColour;

/**
 * One radio button option: its position, label, return value, state flags and font and colour
 * settings.
 */
public class RadioButton
{

    public static final String NAME = "RadioButton";

    public static final String LINE_NUMBER = "lineNumber";

    public static final String COLUMN_NUMBER = "columnNumber";

    public static final String RADIO_BUTTON_LABEL = "radioButtonLabel";

    public static final String RETURN_VALUE = "returnValue";

    /**
     * Line and column come from the constructor and have no setters, so the position is fixed
     * after creation.
     */
    private int lineNumber;

    private int columnNumber;

    private String radioButtonLabel;

    private String returnValue;

    /**
     * @return the visible
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * @param enabled
     *            the enabled to set
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Buttons start out visible and enabled; the font style flags below start false.
     */
    boolean visible = true;

    boolean enabled = true;

    private boolean scaleToFit;

    private String fontName;

    /**
     * Colours and font name stay null until they are set.
     */
    private IColour foreColor;

    private IColour backColor;

    /**
     * @return the bold
     */
    public boolean isBold()
    {
        return bold;
    }

    /**
     * @param bold the bold to set
     */
    public void setBold(boolean bold)
    {
        this.bold = bold;
    }

    /**
     * @return the italic
     */
    public boolean isItalic()
    {
        return italic;
    }

    /**
     * @param italic the italic to set
     */
    public void setItalic(boolean italic)
    {
        this.italic = italic;
    }

    /**
     * @return the strikeout
     */
    public boolean isStrikeout()
    {
        return strikeout;
    }

    /**
     * @param strikeout the strikeout to set
     */
    public void setStrikeout(boolean strikeout)
    {
        this.strikeout = strikeout;
    }

    /**
     * @return the underline
     */
    public boolean isUnderline()
    {
        return underline;
    }

    /**
     * @param underline the underline to set
     */
    public void setUnderline(boolean underline)
    {
        this.underline = underline;
    }

    private boolean bold;

    private boolean italic;

    private boolean strikeout;

    private boolean underline;

    final static String EMPTY = "";

    /**
     * Null label and return value become the empty string, so getters return non-null values right
     * after construction.
     */
    public RadioButton(int lineNumber, int columnNumber, String radioButtonLabel, String returnValue)
    {
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
        this.radioButtonLabel = radioButtonLabel != null ? radioButtonLabel : EMPTY;
        this.returnValue = returnValue != null ? returnValue : EMPTY;
    }

    /**
     * @return Returns the columnNumber.
     */
    public int getColumnNumber()
    {
        return columnNumber;
    }

    /**
     * @return Returns the lineNumber.
     */
    public int getLineNumber()
    {
        return lineNumber;
    }

    /**
     * @return Returns the radioButtonLabel.
     */
    public String getRadioButtonLabel()
    {
        return radioButtonLabel;
    }

    /**
     * @return Returns the returnValue.
     */
    public String getReturnValue()
    {
        return returnValue;
    }

    /**
     * @return Returns the scaleToFit.
     */
    public boolean isScaleToFit()
    {
        return scaleToFit;
    }

    /**
     * @param val
     *            the scaleToFit to set
     */
    public void setScaleToFit(boolean val)
    {
        this.scaleToFit = val;
    }

    /**
     * @param val
     *            the radioButtonLabel to set
     */
    public void setRadioButtonLabel(String val)
    {
        // Unlike the constructor, this setter stores null as given.
        this.radioButtonLabel = val;
    }

    /**
     * @return Returns the fontName.
     */
    public String getFontName()
    {
        return fontName;
    }

    /**
     * @param val
     *            the fontName to set
     */
    public void setFontName(String val)
    {
        this.fontName = val;
    }

    /**
     * @return Returns the foreColor.
     */
    public IColour getForeColor()
    {
        return foreColor;
    }

    /**
     * @param val
     *            the foreColor to set
     */
    public void setForeColor(IColour val)
    {
        this.foreColor = val;
    }

    /**
     * @return Returns the backColor.
     */
    public IColour getBackColor()
    {
        return backColor;
    }

    /**
     * @param val
     *            the backColor to set
     */
    public void setBackColor(IColour val)
    {
        this.backColor = val;
    }

    /**
     * @param val
     *            the returnValue to set
     */
    public void setReturnValue(String val)
    {
        // Stores null as given, with no empty-string fallback.
        this.returnValue = val;
    }

}

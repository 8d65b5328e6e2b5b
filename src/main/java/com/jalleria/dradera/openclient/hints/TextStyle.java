/*
 * Packs the display settings of a text-like GUI object into one long bit field. It holds
 * single-bit flags for style, state and list behaviour, plus two 4-bit colour indices at bits 7-10
 * (foreground) and 11-14 (background). The is* getters, get and the colour getters read the field,
 * while the update* methods change one flag or colour and keep every other bit; set replaces the
 * whole value. The public isValid marker follows value != 0 on construction and on set, and
 * becomes true after any update* call, even one that leaves the field zero. toString renders the
 * marker and every setting as a short comma-separated code string.
 */
package com.jalleria.dradera.openclient.hints;

/**
 *  Settings that apply to a view of an IGuiObject
 */
public class TextStyle
{
	/*Mark bits that are relevant to text objects like labels and buttons*/  
    public static final int TEXTSTYLE_LARGE                   =        1; /*(1<<0)*/
    public static final int TEXTSTYLE_RAISED                  =        2; /*(1<<1)*/
    public static final int TEXTSTYLE_INSET                   =        4; /*(1<<2)*/
    public static final int TEXTSTYLE_BOLD                    =        8; /*(1<<3)*/
    public static final int TEXTSTYLE_ITALIC                  =       16; /*(1<<4)*/
    public static final int TEXTSTYLE_UNDERLINE               =       32; /*(1<<5)*/
    public static final int TEXTSTYLE_COLORED                 =       64; /*(1<<6)*/
    /**
     * Unlike the flag constants, this value and the next are shift distances, not masks. The
     * foreground index occupies the four bits starting at bit 7, and the background index the four
     * starting at bit 11.
     */
    public static final int TEXTSTYLE_FOREGROUND_COLOR        =        7; /*(0xF << 7)*/
    public static final int TEXTSTYLE_BACKGROUND_COLOR        =       11; /*(0xF << 11)*/
    public static final int TEXTSTYLE_RELEVANT                =    32768; /*(1<<15)*/
    public static final int TEXTSTYLE_STRIKEOUT               =    65536; /*(1<<16)*/
    public static final int TEXTSTYLE_ENABLED                 =   131072; /*(1<<17)*/
    public static final int TEXTSTYLE_VISIBLE                 =   262144; /*(1<<18)*/
    public static final int TEXTSTYLE_MULTISELECT             =   524288; /*(1<<19)*/
    public static final int TEXTSTYLE_TEXTBOX                 =  1048576; /*(1<<20)*/
    public static final int TEXTSTYLE_NOFULLSELECT            =  2097152; /*(1<<21)*/
    public static final int TEXTSTYLE_NOSORTONCOLUMNCLICK     =  4194304; /*(1<<22)*/

    long textStyle;
    public boolean isValid = false;

    public TextStyle(final long textStyle)
    {
        this.textStyle = textStyle;
        isValid = textStyle != 0;
    }

    /**
     * For the single-bit constants passed here, this is true exactly when that bit is 1; all other
     * bits are ignored.
     */
    private boolean isFlagSet(final int bit)
    {
        return (this.textStyle & bit) == bit;
    }

    /**
     * Sets or clears one bit without touching the rest; for example, clearing BOLD (8) on 12 gives
     * 4. The style is marked valid whatever the result.
     */
    private void updateFlag(final int bit, final boolean state)
    {
        if (state)
        {
            this.textStyle |= bit;
        }
        else
        {
            this.textStyle &= ~bit;
        }

        this.isValid = true;
    }

    
    public long get()
    {
    	return this.textStyle;
	}
    
	/**
	 * Replaces the whole field and recomputes validity from it; returns this so calls can be
	 * chained.
	 */
	public TextStyle set(long value)
	{
		this.textStyle = value;
		this.isValid = (this.textStyle != 0);
		return this;
	}
    
    
    //read-only
    public boolean isLarge()          { return isFlagSet(TextStyle.TEXTSTYLE_LARGE); }
    public boolean isRaised()         { return isFlagSet(TextStyle.TEXTSTYLE_RAISED); }
    public boolean isInset()          { return isFlagSet(TextStyle.TEXTSTYLE_INSET); }
    public boolean isBold()           { return isFlagSet(TextStyle.TEXTSTYLE_BOLD); }
    public boolean isItalic()         { return isFlagSet(TextStyle.TEXTSTYLE_ITALIC); }
    public boolean isUnderline()      { return isFlagSet(TextStyle.TEXTSTYLE_UNDERLINE); }
    public boolean isColored()        { return isFlagSet(TextStyle.TEXTSTYLE_COLORED); }
    /**
     * Shifts the field right by 7 and keeps the low four bits; for example, a style of 896 (0x380)
     * gives 7.
     */
    public int     getForegroundColour()      
	{
    	/*
    	((textStyle & (0xF << 7)) >> 7)
    	(0xF << 7) is 1920
    	*/
    	return (int)((this.textStyle >> TEXTSTYLE_FOREGROUND_COLOR) & 0xF);
	}
    /**
     * Uses the same extraction from bit 11; for example, a style of 0x5800 gives 11.
     */
    public int     getBackgroundColour()      
	{ 
    	/*
    	((textStyle & (0xF << 11)) >> 11)
    	(0xF << 11) is 30720
    	 */
    	return (int)((this.textStyle >> TEXTSTYLE_BACKGROUND_COLOR) & 0xF);
	}
    public boolean isRelevant()       { return isFlagSet(TextStyle.TEXTSTYLE_RELEVANT); }
    public boolean isStrikeout()      { return isFlagSet(TextStyle.TEXTSTYLE_STRIKEOUT); }
    public boolean isEnabled()        { return isFlagSet(TextStyle.TEXTSTYLE_ENABLED); }
    public boolean isVisible()        { return isFlagSet(TextStyle.TEXTSTYLE_VISIBLE); }
    public boolean isMultiSelect()    { return isFlagSet(TextStyle.TEXTSTYLE_MULTISELECT); }
    public boolean isTextBox()        { return isFlagSet(TextStyle.TEXTSTYLE_TEXTBOX); }
    public boolean isNoFullSelect()   { return isFlagSet(TextStyle.TEXTSTYLE_NOFULLSELECT); }
    public boolean isNoSortOnColumnClick() { return isFlagSet(TextStyle.TEXTSTYLE_NOSORTONCOLUMNCLICK); }
    
    //write-only
    public void    updateLarge(final boolean value)
	{
		// Each update* method delegates to updateFlag with its own bit, so each one also marks the
		// style valid.
		updateFlag(TextStyle.TEXTSTYLE_LARGE, value);
	}
    
    public void    updateRaised(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_RAISED, value);
	}
    
    public void    updateInset(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_INSET, value);
	}
    
    public void    updateBold(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_BOLD, value);
	}
    
    public void    updateItalic(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_ITALIC, value);
	}
    
    public void    updateUnderline(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_UNDERLINE, value);
	}
    
    public void    updateColored(final boolean value)
	{
		updateFlag(TextStyle.TEXTSTYLE_COLORED, value);
	}

    /**
	 * 
	 * @param value int specifying the foreground colour
	 * Only values from 0 to 15 are supported.
	 * 
	 */
    public void    updateForegroundColour(final int value)
    {
    	/* (0xF << 7) is 1920 and (value & 0xF) << 7, means that the only changed
    	value is the relevant foreground value - the other bits are preserved.*/
    	int colorvalue = (value & 0xF ) << TEXTSTYLE_FOREGROUND_COLOR;
    	// The int mask has its top bit set, so in the compound &= it sign-extends to a long of all
    	// ones except bits 7-10. Those four bits are cleared, and all others, including any above
    	// bit 31, survive. Only the low four bits of value are used, so a value of 18 stores
    	// colour 2.
    	int colormask = 0xFFFFF87F;
    	this.textStyle &= colormask;
    	this.textStyle |= colorvalue;
    	this.isValid = true;
    }
    
	/**
	 * 
	 * @param value - int specifying the background colour
	 */
    public void    updateBackgroundColour(final int value)
    {      
       	/* (0xF << 11) is 30720 and (value & 0xF) << 11, means that the only changed
    	value is the relevant background value - the other bits are preserved.*/
        int colorvalue = (value & 0xF) << TEXTSTYLE_BACKGROUND_COLOR;
        // Clears bits 11-14 the same way before OR-ing in the new index. A style of 0x5800 updated
        // with 3 therefore becomes 0x1800.
        int colormask = 0xFFFF87FF;
        this.textStyle &= colormask;
        this.textStyle |= colorvalue;
        this.isValid = true;
    }
    
    public void    updateRelevant(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_RELEVANT, value);
	}
    
    public void    updateStrikeout(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_STRIKEOUT, value);
	}
    
    public void   updateEnabled(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_ENABLED, value);
	}
    
    public void    updateVisible(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_VISIBLE, value);
	}
    
    public void    updateMultiSelect(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_MULTISELECT, value);
	}
    
    public void    updateTextBox(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_TEXTBOX, value);
	}
    
    public void    updateNoFullSelect(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_NOFULLSELECT, value);
	}
    
    public void    updateNoSortOnColumnClick(final boolean value)
	{
        updateFlag(TextStyle.TEXTSTYLE_NOSORTONCOLUMNCLICK, value);
	}

    @Override
    public String  toString()
    {
      // The result always has 18 comma-separated codes in a fixed order: the validity marker, the
      // background and foreground indices, then an upper-case code for each set flag and a
      // lower-case one for each clear flag. For example, a valid style of 8 begins
      // "*,bgc0,fgc0,B,c,".
      String description = "";

      //If the style is not valid, then regardless of its value it is not to be used
      description += (this.isValid?"*":"-") + ",";

      description += "bgc" + getBackgroundColour() + ",";
      description += "fgc" + getForegroundColour() + ",";
      description += (isBold()?"B":"b") + ",";
      description += (isColored()?"C":"c") + ",";
      description += (isEnabled()?"E":"e") + ",";
      description += (isNoSortOnColumnClick()?"Nsocc":"nsocc") + ",";
      description += (isNoFullSelect()?"Nfs":"nfs") + ",";
      description += (isInset()?"Is":"is") + ",";
      description += (isItalic()?"It":"it") + ",";
      description += (isLarge()?"L":"l") + ",";
      description += (isMultiSelect()?"M":"m") + ",";
      description += (isRaised()?"Rs":"rs") + ",";
      description += (isRelevant()?"Rv":"rv") + ",";
      description += (isStrikeout()?"So":"so") + ",";
      description += (isTextBox()?"Tb":"tb") + ",";
      description += (isUnderline()?"U":"u") + ",";     
      description += (isVisible()?"V":"v");

      return description;
    }
}

/*
 * Decodes a packed display-attribute word either into text-style booleans with foreground and
 * background colours, or into a palette index. The constructor stores the raw word and decodes it
 * once, so every getter returns state fixed at construction. getDisplayAttributesFlags still hands
 * back the undecoded value.
 */
package com.jalleria.dradera.openclient.hints;

public class DisplayAttributes {

	public static final String NAME = "DisplayAttributes";
	public static final String VALUE = "displayAttributesFlags";
	public static final String NO_CHANGE = "isNoChange";
	public static final String AUTO_EXIT = "isAutoExit";
	public static final String HIDDEN = "isHidden";
	public static final String BOLD = "isBold";
	public static final String BLINK = "isBlink";
	public static final String UNDERLINE = "isUnderline";
	public static final String REVERSE = "isReverse";
	public static final String RELEVANT = "isRelevant";
	public static final String BGCOLOR = "backgroundColour";
	public static final String FGCOLOR = "foregroundColour";
	
	private int displayAttributesFlags;
	private boolean noChange;
	private boolean autoExit;
	private boolean hidden;
	private boolean bold;
	private boolean blink; 
	private boolean underline;
	private boolean reverse;
	/**
	 * Both colours stay DEFAULT when the word is a palette reference, because only the non-palette
	 * branch assigns them.
	 */
	private EDisplayColor background = EDisplayColor.DEFAULT;
	private EDisplayColor foreground = EDisplayColor.DEFAULT;
	private boolean relevant;
	/**
	 * Set only in the palette branch; otherwise paletteIndex stays 0 and palette stays false, so
	 * check isPalette before using the index.
	 */
	private int paletteIndex;
	private boolean palette;
	
	
	public DisplayAttributes(int displayAttributesFlags) {
		
		this.displayAttributesFlags = displayAttributesFlags;
		updateDisplayAttributesBooleans();
	}

	public int getDisplayAttributesFlags() {
		
		return displayAttributesFlags;
	}

	public boolean isNoChange() {
		
		return noChange;
	}

	public boolean isAutoExit() {
		
		return autoExit;
	}

	public boolean isHidden() {
		
		return hidden;
	}

	public boolean isBold() {
		
		return bold;
	}

	public boolean isBlink() {
		
		return blink;
	}

	public boolean isUnderline() {
		
		return underline;
	}

	public boolean isReverse() {
		
		return reverse;
	}
	
	public boolean isRelevant() {
	
		return relevant;
	}

	public boolean isPalette() {
		
		return palette;
	}

	public int getPaletteIndex() {
		
		return paletteIndex;
	}

	public EDisplayColor getBackground() {
		
		return background;
	}

	public EDisplayColor getForeground() {
		
		return foreground;
	}

	/**
	 * Picks the branch by bit 15: (flags & 0x8000) is either 0x8000 or 0, and subtracting 1 gives
	 * 0x7fff only in the first case, since 0 - 1 is -1. For example 0x8009 takes the attribute
	 * branch with noChange and bold set, while 0x0005 takes the palette branch with index 5.
	 */
	private void updateDisplayAttributesBooleans() {
		
		// Split the fields apart for use.
		if ((displayAttributesFlags & 0x8000)-1 == 0x7fff){
			
			// Bits 0 through 6 give noChange, autoExit, hidden, bold, blink, underline and reverse
			// in that order, each tested on its own.
			noChange = (displayAttributesFlags &  1) == 1;
			autoExit = (displayAttributesFlags &  2) == 2;
			hidden   = (displayAttributesFlags &  4) == 4;
			bold     = (displayAttributesFlags &  8) == 8;
			blink    = (displayAttributesFlags & 16) == 16;
			underline = (displayAttributesFlags & 32) == 32;
			reverse   = (displayAttributesFlags & 64) == 64;

			// The mask isolates the background bits, and any value matching none of the seven
			// named constants falls through to BLACK, so a decoded non-palette word never leaves
			// the background at DEFAULT.
			int colourFlags = displayAttributesFlags & ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND;

			if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_RED)	{ 	background = EDisplayColor.RED;}
			else {
				if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_GREEN)	{ 	background = EDisplayColor.GREEN;}
				else {
					if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_BROWN)	{ 	background = EDisplayColor.BROWN;}
					else {
						if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_BLUE)	{ 	background = EDisplayColor.BLUE;}
						else {
							if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_MAGENTA)	{ 	background = EDisplayColor.MAGENTA;}
							else {
								if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_CYAN)	{ 	background = EDisplayColor.CYAN;}
								else {
									if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_BACKGROUND_WHITE)	{ 	background = EDisplayColor.WHITE;}
									else {										
										background = EDisplayColor.BLACK;
									}
								}
							}
						}
					}
				}
			}	
			
			// The same variable is reused with the foreground mask, and the foreground is decoded
			// the same way, again ending at BLACK when no named constant matches.
			colourFlags = displayAttributesFlags & ForwardHintsConstants.DISPLAY_COLOR_FOREROUND;

			if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_RED)	{ 	foreground = EDisplayColor.RED;}
			else {
				if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_GREEN)	{ 	foreground = EDisplayColor.GREEN;}
				else {
					if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_BROWN)	{ 	foreground = EDisplayColor.BROWN;}
					else {
						if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_BLUE)	{ 	foreground = EDisplayColor.BLUE;}
						else {
							if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_MAGENTA)	{ 	foreground = EDisplayColor.MAGENTA;}
							else {
								if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_CYAN)	{ 	foreground = EDisplayColor.CYAN;}
								else  {
									if (colourFlags == ForwardHintsConstants.DISPLAY_COLOR_FOREROUND_WHITE)	{ 	foreground = EDisplayColor.WHITE;}
									else {										
										foreground = EDisplayColor.BLACK;
									}
								}
							}
						}
					}
				}
			}

			// relevant is true only for non-palette words, marking that the booleans and colours
			// were actually decoded.
			relevant = true;
			// Not palette
		} else {
			
			palette = true;
			// The low 15 bits hold the index, so it ranges from 0 to 32767; for example 0x0105
			// gives 261.
			paletteIndex = displayAttributesFlags & 0x7fff;
		}		
	}
}

/*
 * Gathers the numeric and string codes used by the hint classes: property bit flags, property
 * tokens, display color codes and field attribute masks. Every member except the private SINGLETON
 * is a static constant, so callers can use them without getInstance, which always returns the one
 * instance created when the class is initialized.
 */
package com.jalleria.dradera.openclient.hints;

public class ForwardHintsConstants {
	
	/**
	 * Created once at class initialization; the private constructor stops any other instance from
	 * being made.
	 */
	private static final ForwardHintsConstants SINGLETON =  new ForwardHintsConstants();
	
	//PROP1
	public static final int PROP_NOT_DEFINED = 0x00000001;
	/**
	 * This and the neighbouring PROP1 values each set exactly one bit, from bit 0 up to bit 31, so
	 * they combine with OR and test with AND; for example PROP_CAPTION | PROP_VISIBLE is
	 * 0x00010020.
	 */
	public static final int PROP_ALIGNMENT = 0x00000002;
	public static final int PROP_BACKCOLOR = 0x00000004;
	public static final int PROP_FORECOLOR = 0x00000008;
	public static final int PROP_GRAPHIC = 0x00000010;
	public static final int PROP_CAPTION = 0x00000020;
	public static final int PROP_ENABLE = 0x00000040;
	public static final int PROP_FONTBOLD = 0x00000080;
	public static final int PROP_FONTITALIC = 0x00000100;
	public static final int PROP_FONTSCALE = 0x00000200;
	public static final int PROP_FONTNAME = 0x00000400;
	public static final int PROP_FONTRAISED = 0x00000800;
	public static final int PROP_FONTUNDERLINE = 0x00001000;
	public static final int PROP_FONTSTRIKEOUT = 0x00002000;
	public static final int PROP_FONTINSET = 0x00004000;
	public static final int PROP_SHAPESTYLECLIENT = 0x00008000;
	public static final int PROP_VISIBLE = 0x00010000;
	public static final int PROP_STYLE = 0x00020000;
	public static final int PROP_CURSORGRAPHIC = 0x00040000;
	public static final int PROP_WALLPAPER = 0x00080000;
	public static final int PROP_MOUSEOVERSTYLE = 0x00100000;
	public static final int PROP_MOUSEOVERCAPTION = 0x00200000;
	public static final int PROP_MOUSEOVERGRAPHIC = 0x00400000;
	public static final int PROP_MOUSEOVERCURSORGRAPHIC = 0x00800000;
	public static final int PROP_MOUSEPRESSEDSTYLE = 0x01000000;
	public static final int PROP_MOUSEPRESSEDCAPTION = 0x02000000;
	public static final int PROP_MOUSEPRESSEDGRAPHIC = 0x04000000;
	public static final int PROP_MOUSEPRESSEDCURSORGRAPHIC = 0x08000000;
	public static final int PROP_REPLYSTRING = 0x10000000;
	public static final int PROP_USERACTION = 0x20000000;
	public static final int PROP_HELPKEYWORD = 0x40000000;
	/**
	 * Bit 31 is declared long: as an int, 0x80000000 would be negative, equal to
	 * Integer.MIN_VALUE, whereas 0x80000000L keeps the value 2147483648.
	 */
	public static final long PROP_TOOLTIP = 0x80000000L;
	
	//PROP2
	public static final String PROP2_MARGIN = "00000001";
	/**
	 * The PROP2 codes are eight-digit hex strings rather than numbers, so they compare as text and
	 * must be parsed, for example with Integer.parseInt(value, 16), before any bit test.
	 */
	public static final String PROP2_PROJECTION = "00000002";
	public static final String PROP2_SHAPESTYLE = "00000004";
	public static final String PROP2_SHAPEBOLD = "00000008";
	public static final String PROP2_LABELX = "00000010";
	public static final String PROP2_LABELY = "00000020";
	public static final String PROP2_DISABLEINTERRUPT = "00000040";
	public static final String PROP2_MULTISELECTION = "00000080";
	public static final String PROP2_DISABLEDGRAPHIC = "00000100";
	public static final String PROP2_TEXTBOX = "00000200";
	public static final String PROP2_NOFULLSELECT = "00000400";
	public static final String PROP2_NOSORTONCOLUMNCLICK = "00000800";
	
	public static final int PROPERTY_MASK_TOKEN = 0x8B; 
	public static final int PROPERTY_NULL_TOKEN = 0x81; 
	public static final int PROPERTY_TOKEN = 0x82; 
	public static final int PROPERTY_MASK_NULL_TOKEN = 0x8C;
	
	public static final int PROPERTY_DONE = 0x15;
	
	//Color
	public static final int DISPLAY_COLOR_BACKGROUND = 0x8780;
	/**
	 * Every background color uses only bits inside the DISPLAY_COLOR_BACKGROUND mask 0x8780, so
	 * masking a combined value with it yields a code comparable with these; 0x9180 & 0x8780 gives
	 * 0x8180, BROWN.
	 */
	public static final int DISPLAY_COLOR_BACKGROUND_BLACK = 0x8000;
	public static final int DISPLAY_COLOR_BACKGROUND_RED = 0x8080;
	public static final int DISPLAY_COLOR_BACKGROUND_GREEN = 0x8100;
	public static final int DISPLAY_COLOR_BACKGROUND_BROWN = 0x8180;
	public static final int DISPLAY_COLOR_BACKGROUND_BLUE = 0x8200;
	public static final int DISPLAY_COLOR_BACKGROUND_MAGENTA = 0x8280;
	public static final int DISPLAY_COLOR_BACKGROUND_CYAN = 0x8300;
	public static final int DISPLAY_COLOR_BACKGROUND_WHITE = 0x8380;

	/**
	 * Every foreground color lies inside the mask 0xF800; 0x9180 & 0xF800 gives 0x9000, GREEN.
	 * BLACK is 0x8000 in both sets, the one bit the two masks share.
	 */
	public static final int DISPLAY_COLOR_FOREROUND = 0xF800;
	public static final int DISPLAY_COLOR_FOREROUND_BLACK = 0x8000;
	public static final int DISPLAY_COLOR_FOREROUND_RED = 0x8800;
	public static final int DISPLAY_COLOR_FOREROUND_GREEN = 0x9000;
	public static final int DISPLAY_COLOR_FOREROUND_BROWN = 0x9800;
	public static final int DISPLAY_COLOR_FOREROUND_BLUE = 0xA000;
	public static final int DISPLAY_COLOR_FOREROUND_MAGENTA = 0xA800;
	public static final int DISPLAY_COLOR_FOREROUND_CYAN = 0xB000;
	public static final int DISPLAY_COLOR_FOREROUND_WHITE = 0xB800;
	
	//Fields attributes
	public static final long FIELD_ATTRIBUTES_FIELD_TYPE = 0xF;
	/**
	 * The field type sits in the low four bits selected by FIELD_ATTRIBUTES_FIELD_TYPE; an
	 * attribute value of 0x40001 masked with 0xF gives 1, NUMERIC.
	 */
	public static final long FIELD_ATTRIBUTES_FIELD_TYPE_ALPHA = 0;
	public static final long FIELD_ATTRIBUTES_FIELD_TYPE_NUMERIC = 1;
	public static final long FIELD_ATTRIBUTES_FIELD_TYPE_WIDE = 2;
	/**
	 * Alignment codes are multiples of 0x20000 from 0 to 0xE0000, all inside this mask; 0x40001 &
	 * 0x1E0000 gives 0x40000, LEFT.
	 */
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT = 0x1E0000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_DEFAULT = 0;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_MONO = 0x20000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_LEFT = 0x40000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_RIGHT = 0x60000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_CENTER = 0x80000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_FILLED = 0xA0000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_SPLIT = 0xC0000;
	public static final long FIELD_ATTRIBUTES_FIELD_ALIGNMENT_OMIT_LAST = 0xE0000;

	private ForwardHintsConstants() {
		super();
	}
	
	public static ForwardHintsConstants getInstance() {
		return SINGLETON;
	}

}

/*
 * Resolves colour references from three kinds of input (text names, packed 24-bit RGB longs and
 * small integer colour numbers) to IColour objects that carry an optional AWT Color, a CSS value
 * string and a name. Each of the three static get methods first calls initialise, which lazily
 * creates the shared colours and cssNames tables and fills them with named defaults, numbered
 * defaults and system-colour keywords. get(String) and get(Long) then read or extend colours while
 * holding a lock on that table. Instances made by the constructors are plain value holders.
 * getContrastColor reads the black and white entries from the same table to pick a foreground for
 * a given colour.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import java.awt.Color;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Maps colour names, DRADERA colour numbers and packed RGB values to shared IColour instances. Every
 * lookup goes through one static table keyed by lowercase name, so repeated lookups of the same
 * name return the same cached object.
 */
public class ColourMapping implements IColour {

    /**
     * Lowercase keys shared by setNameDefaults, setMapDefaults and getContrastColor. They must
     * stay lowercase because get(String) lowercases its input before looking it up.
     */
    public static final String BLACK = "black";
    public static final String RED = "red";
    public static final String GREEN = "green";
    public static final String BLUE = "blue";
    public static final String BROWN = "brown";
    public static final String MAGENTA = "magenta";
    public static final String CYAN = "cyan";
    public static final String WHITE = "white";

    /**
     * Keys are lowercase colour names, the decimal strings "0" to "15" for DRADERA colour numbers,
     * "r,g,b" strings, and any other name passed to get(String), since parseAsRGB stores every
     * name it is given.
     */
    protected static Hashtable<String, IColour> colours;

    /**
     * Lowercase DRADERA system colour names, which contain spaces, mapped to CSS system colour
     * keywords. Several names share one keyword.
     */
    protected static Hashtable<String, String> cssNames;

    // @formatter:off
    protected static String w3c_css_colornames[] = new String[] {
            "Aqua", "Black", "Blue", "Fuchsia", "Gray", "Green", "Lime", "Maroon",
            "Navy", "Olive", "Purple", "Red", "Silver", "Teal", "White", "Yellow",
            "ActiveBorder", "ActiveCaption", "AppWorkspace", "Background",
            "ButtonFace", "ButtonHighlight", "ButtonShadow", "ButtonText",
            "CaptionText", "GrayText", "Highlight", "HighlightText", "InactiveBorder",
            "InactiveCaption", "InactiveCaptionText", "InfoBackground", "InfoText",
            "Menu", "MenuText", "Scrollbar", "ThreeDDarkShadow", "ThreeDFace",
            "ThreeDHighlight", "ThreeDLightShadow", "ThreeDShadow", "Window",
            "WindowFrame", "WindowText"
    };
    // @formatter:on

    public static IColour get(final String name) {
        // Resolves a name in order: cached entry, DRADERA system name, then parseAsRGB, then the W3C
        // keyword list. Null or empty names resolve to the "rgb_null" entry.
        IColour c = null;
        // The caller's string is not altered; nm is a local copy. For null or empty input it
        // becomes the "rgb_null" key, which setNameDefaults maps to a bare instance with no Color,
        // isCSS false and cssName "Default".
        String nm = name;
        if (nm == null || nm.isEmpty()) {
            nm = "rgb_null";
        }

        // This must run before the lookup, because colours and cssNames stay null until initialise
        // is first called.
        initialise();
        // Lowercasing makes lookups case-insensitive, so "Red", "RED" and "red" all reach the same
        // entry. New entries are stored under the lowercase key.
        nm = nm.toLowerCase();
        // Holding the table's lock makes the check-then-insert below one step, so two threads
        // asking for the same new name get one cached object. This depends on colours keeping the
        // instance that initialise created.
        synchronized (colours) {
            c = colours.get(nm);
            if (c == null) {
                // DRADERA system names are checked before the rgb form. The resulting mapping has a
                // CSS keyword but no Color.
                final boolean css = cssNames.containsKey(nm);
                // Example: "Button Face" lowercases to "button face", which cssNames maps to
                // "ButtonFace". The new entry has isCSS true and getColor null, and it is cached,
                // so the next call returns the same object.
                if (css) {
                    final ColourMapping cm = new ColourMapping();
                    cm.cssName = cssNames.get(nm);
                    cm.css = true;
                    cm.name = nm;
                    colours.put(nm, cm);
                    c = cm;
                } else {
                    // parseAsRGB stores cm under nm before returning, whether or not nm matched
                    // the r,g,b pattern, so a later call for the same name ends at the
                    // cached-entry step.
                    ColourMapping cm = parseAsRGB(nm);
                    if (!cm.isRGB()) {
                        // The keyword scan ignores case and catches names not already cached. For
                        // example, "activeborder" matches "ActiveBorder", and the new CSS-only
                        // entry replaces the one parseAsRGB just stored under that key.
                        for (final String cn : w3c_css_colornames) {
                            if (cn.equalsIgnoreCase(nm)) {
                                cm = new ColourMapping();
                                cm.cssName = cn;
                                cm.css = true;
                                cm.name = nm.toLowerCase();
                                colours.put(cm.name, cm);
                                c = cm;
                                break;
                            }
                        }
                        // With no keyword match, the mapping from parseAsRGB is returned and stays
                        // cached. For "10, 20,30" it has cssName "rgb(10, 20,30)" and isCSS true.
                        // For an unknown word such as "mauve" it keeps cssName "Default" and isCSS
                        // false. Neither case has a Color.
                        if (c == null) {
                            c = cm;
                        }
                    } else {
                        colours.put(nm, cm);
                    }
                }
            }
        }

        return c;
    }

    /**
     * Checks whether this mapping holds an actual Color value.
     *
     * @return true if a Color is set
     */
    private boolean isRGB() {
        return getColor() != null;
    }

    /*
     * Builds a mapping for the passed name, using it as a CSS rgb() value when
     * it looks like "r,g,b"
     */
    private static ColourMapping parseAsRGB(final String name) {
        // A new object on every call. The defaults (isCSS false, cssName "Default", no Color)
        // remain when the pattern does not match.
        final ColourMapping cm = new ColourMapping();
        cm.name = name;
        // The pattern needs exactly two commas, with only digits and spaces around them, and
        // allows empty parts. "255,0,0", " 1 , 2 , 3 " and ",," match; "1,2" and "1,2,3,4" do not.
        // The numbers are not limited to 0-255, so "999,0,0" yields "rgb(999,0,0)".
        final Pattern rgbPattern = Pattern.compile("^[0-9 ]*,[0-9 ]*,[0-9 ]*$");
        if (rgbPattern.matcher(cm.name).matches()) {
            // The name is wrapped as it stands, spaces included, so "1, 2, 3" becomes "rgb(1, 2,
            // 3)".
            cm.cssName = "rgb(" + cm.name + ")";
            cm.css = true;
        }
        // Unknown names are cached here as well as r,g,b strings. The only caller is get(String),
        // which already holds the lock on colours.
        colours.put(cm.name, cm);
        return cm;
    }

    /**
     * Unpacks a packed 0xRRGGBB value into a cached mapping that has both an AWT Color and an
     * "rgb(r,g,b)" CSS value. The Long is unboxed, so a null argument throws NullPointerException.
     */
    public static IColour get(final Long rgb) {
        IColour c = null;
        initialise();
        // Each channel is shifted down and masked to 0-255, and bits above the low 24 are dropped,
        // negative inputs included. Example: 0x336699 (3368601) gives red 0x33=51, green 0x66=102,
        // blue 0x99=153.
        final long red = rgb >> 16 & 255;
        final long green = rgb >> 8 & 255;
        final long blue = rgb & 255;
        // The key has the same form as an "r,g,b" name without spaces, so this method and
        // get(String) share one entry. Whichever call caches "51,102,153" first decides whether
        // later callers get a mapping with an AWT Color.
        final String name = "" + red + "," + green + "," + blue;
        synchronized (colours) {
            c = colours.get(name);
            if (c == null) {
                // The int casts lose nothing, because masking keeps each channel within 0-255, the
                // range Color's int constructor accepts.
                final Color col = new Color((int) red, (int) green, (int) blue);
                final ColourMapping cm = new ColourMapping();
                cm.name = name;
                cm.color = col;
                colours.put(name, cm);
                cm.cssName = "rgb(" + name + ")";
                cm.css = true;
                c = cm;
            }
        }

        return c;
    }

    /*
     * Looks up a colour by DRADERA colour number, falling back to the null colour
     */
    public static IColour get(final Integer draderaColourNumber) {
        // DRADERA numbers 0-15 are stored by setMapDefaults under decimal strings. Any other number
        // falls back to the "rgb_null" entry. The Integer is unboxed, so it must not be null.
        initialise();
        // Example: 3 finds the "3" entry named "olive" with Color 128,128,0. 16 finds nothing
        // unless get(String) has already cached "16", and then get("") returns the "rgb_null"
        // entry.
        IColour col = colours.get(Integer.toString(draderaColourNumber));
        if (col == null) {
            col = get("");
        }
        return col;
    }

    /**
     * Null for mappings that carry only a CSS value, such as the system-colour and keyword entries
     * that get(String) creates.
     */
    private Color color = null;

    /**
     * Left false by the no-argument constructor, which marks the "rgb_null" entry and unknown
     * names cached by parseAsRGB.
     */
    private boolean css = false;

    /**
     * These defaults are what get(String) returns for a name it cannot resolve.
     */
    private String cssName = "Default";

    private String name = "default";

    /**
     * Leaves every field at its default. The static methods set fields directly afterwards.
     */
    public ColourMapping() {
    }

    /**
     * Used where the CSS value differs from the name, for example the capitalised keyword "Black".
     * Each of r, g and b must be 0-255, or the Color constructor throws IllegalArgumentException.
     */
    public ColourMapping(String name, String cssName, int r, int g, int b) {
        color = new java.awt.Color(r, g, b);
        this.name = name;
        this.cssName = cssName;
        this.css = true;
    }

    /**
     * In the default tables this gives each entry a CSS value built from its components. For
     * example, ("coral", 255, 127, 80) gets cssName "rgb(255,127,80)".
     */
    public ColourMapping(String name, int r, int g, int b) {
        this.name = name;
        this.css = true;
        color = new java.awt.Color(r, g, b);
        if (colours != null && colours.contains(name)) {
            cssName = colours.get(name).getCSSName();
        } else {
            cssName = "rgb(" + r + "," + g + "," + b + ")";
        }
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public boolean isCSS() {
        return css;
    }

    @Override
    public String getCSSName() {
        return cssName;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Synchronized on the class, so only one thread creates and fills the tables. After the first
     * call, each later call costs a null check and two emptiness checks.
     */
    private synchronized static void initialise() {

        if (colours == null) {
            colours = new Hashtable<String, IColour>();
            cssNames = new Hashtable<String, String>();
        }
        // Defaults are loaded only while colours is empty, so entries cached by get calls are not
        // overwritten later.
        if (colours.isEmpty()) {
            setNameDefaults();
            setMapDefaults();
        }
        if (cssNames.isEmpty()) {
            setCSSNames();
        }
    }

    /*
     * the following are the preset dradera defined colour names
     */

    private static void setCSSNames() {
        // Keys must be lowercase with single spaces, because get(String) lowercases its input
        // before checking this table. So "Active Title Bar Text" resolves to "ActiveCaption", the
        // same keyword as "active title bar".
        cssNames.put("active border", "ActiveBorder");
        cssNames.put("active title bar", "ActiveCaption");
        cssNames.put("active title bar text", "ActiveCaption");
        cssNames.put("application workspace", "AppWorkspace");
        cssNames.put("desktop", "Background");
        cssNames.put("button face", "ButtonFace");
        cssNames.put("button hilight", "ButtonHighlight");
        cssNames.put("button dark shadow", "ButtonShadow");
        cssNames.put("button shadow", "ButtonShadow");
        cssNames.put("button light shadow", "ButtonFace");
        cssNames.put("button text", "ButtonText");
        cssNames.put("hilight", "Highlight");
        cssNames.put("hilighted text", "HighlightText");
        cssNames.put("inactive border", "InactiveBorder");
        cssNames.put("inactive title bar", "InactiveCaption");
        cssNames.put("inactive title bar text", "InactiveCaptionText");
        cssNames.put("menu bar", "Menu");
        cssNames.put("menu text", "MenuText");
        cssNames.put("scroll bars", "Scrollbar");
        cssNames.put("window background", "Window");
        cssNames.put("window frame", "WindowFrame");
        cssNames.put("window text", "WindowText");

    }

    /**
     * Public, but it writes straight into colours, so that table must already exist. initialise
     * creates it and calls this method only while the table is empty.
     */
    public static void setMapDefaults() {
        // Entries are keyed by DRADERA colour number. They are separate objects from the name
        // entries, so get(8) and get("brown") give different components: 128,0,0 versus 165,42,42.
        colours.put(Integer.toString(0), new ColourMapping(BLACK, 0, 0, 0));
        colours.put(Integer.toString(1), new ColourMapping(RED, 255, 0, 0));
        colours.put(Integer.toString(2), new ColourMapping(GREEN, 0, 255, 0));
        colours.put(Integer.toString(3), new ColourMapping("olive", 128, 128, 0));
        colours.put(Integer.toString(4), new ColourMapping(BLUE, 0, 0, 255));
        colours.put(Integer.toString(5), new ColourMapping("maroon", 255, 0, 255));
        colours.put(Integer.toString(6), new ColourMapping(CYAN, 0, 255, 255));
        colours.put(Integer.toString(7), new ColourMapping(WHITE, 255, 255, 255));

        // The number keys have their own components, separate from the name keys. For example,
        // number 9 "darkgreen" is 0,128,0 while get("darkgreen") gives 0,100,0, and number 13
        // "turquoise" is 0,128,128 while get("turquoise") gives 64,224,208.
        colours.put(Integer.toString(8), new ColourMapping(BROWN, 128, 0, 0));
        colours.put(Integer.toString(9), new ColourMapping("darkgreen", 0, 128, 0));
        colours.put(Integer.toString(10), new ColourMapping("navy", 0, 0, 128));
        colours.put(Integer.toString(11), new ColourMapping("yellow", 255, 255, 0));
        colours.put(Integer.toString(12), new ColourMapping("purple", 128, 0, 128));
        colours.put(Integer.toString(13), new ColourMapping("turquoise", 0, 128, 128));
        colours.put(Integer.toString(14), new ColourMapping("silver", 192, 192, 192));
        colours.put(Integer.toString(15), new ColourMapping("gray", 128, 128, 128));
    }

    /**
     * Fills the name keys and, like setMapDefaults, needs colours to exist. Two entries carry no
     * Color: "default", with an empty CSS value and isCSS true, and "rgb_null", a bare instance
     * returned for null, empty and unmatched numeric lookups.
     */
    public static void setNameDefaults() {
        ColourMapping cm = new ColourMapping();
        cm.cssName = "";
        cm.name = "default";
        cm.css = true;
        colours.put("default", cm);
        colours.put("rgb_null", new ColourMapping());

        // Entries built with the four-argument constructor get an "rgb(r,g,b)" CSS value. Those
        // built with the five-argument constructor carry a keyword, capitalised for aqua, black
        // and blue and lowercase for the others.
        colours.put("aliceblue", new ColourMapping("aliceblue", 240, 248, 255));
        colours.put("antiquewhite", new ColourMapping("antiquewhite", 250, 235, 215));
        colours.put("aqua", new ColourMapping("aqua", "Aqua", 0, 255, 255));
        colours.put("aquamarine", new ColourMapping("aquamarine", 127, 255, 212));
        colours.put("azure", new ColourMapping("azure", 240, 255, 255));
        colours.put("beige", new ColourMapping("beige", 245, 245, 220));
        colours.put("bisque", new ColourMapping("bisque", 255, 228, 196));
        colours.put("black", new ColourMapping(BLACK, "Black", 0, 0, 0));
        colours.put("blanchedalmond", new ColourMapping("blanchedalmond", 255, 235, 205));
        colours.put(BLUE, new ColourMapping(BLUE, "Blue", 0, 0, 255));
        colours.put("blueviolet", new ColourMapping("blueviolet", 138, 43, 226));
        colours.put(BROWN, new ColourMapping(BROWN, 165, 42, 42));
        colours.put("burlywood", new ColourMapping("burlywood", 222, 184, 135));
        colours.put("cadetblue", new ColourMapping("cadetblue", 95, 158, 160));
        colours.put("chartreuse", new ColourMapping("chartreuse", 127, 255, 0));
        colours.put("chocolate", new ColourMapping("chocolate", 210, 105, 30));
        colours.put("coral", new ColourMapping("coral", 255, 127, 80));
        colours.put("cornflower", new ColourMapping("cornflower", 100, 149, 237));
        colours.put("cornsilk", new ColourMapping("cornsilk", 255, 248, 220));
        colours.put("crimson", new ColourMapping("crimson", 220, 20, 60));
        colours.put(CYAN, new ColourMapping(CYAN, 0, 255, 255));
        colours.put("darkblue", new ColourMapping("darkblue", 0, 0, 139));
        colours.put("darkcyan", new ColourMapping("darkcyan", 0, 139, 139));
        colours.put("darkgoldenrod", new ColourMapping("darkgoldenrod", 184, 134, 11));
        colours.put("darkgray", new ColourMapping("darkgray", 169, 169, 169));
        colours.put("darkgreen", new ColourMapping("darkgreen", 0, 100, 0));
        colours.put("darkkhaki", new ColourMapping("darkkhaki", 189, 183, 107));
        colours.put("darkmagenta", new ColourMapping("darkmagenta", 139, 0, 139));
        colours.put("darkolivegreen", new ColourMapping("darkolivegreen", 85, 107, 47));
        colours.put("darkorange", new ColourMapping("darkorange", 255, 140, 0));
        colours.put("darkorchid", new ColourMapping("darkorchid", 153, 50, 204));
        colours.put("darkred", new ColourMapping("darkred", 139, 0, 0));
        colours.put("darksalmon", new ColourMapping("darksalmon", 233, 150, 122));
        colours.put("darkseagreen", new ColourMapping("darkseagreen", 143, 188, 139));
        colours.put("darkslateblue", new ColourMapping("darkslateblue", 72, 61, 139));
        colours.put("darkslategray", new ColourMapping("darkslategray", 47, 79, 79));
        colours.put("darkturquoise", new ColourMapping("darkturquoise", 0, 206, 209));
        colours.put("darkviolet", new ColourMapping("darkviolet", 148, 0, 211));
        colours.put("deeppink", new ColourMapping("deeppink", 255, 20, 147));
        colours.put("deepskyblue", new ColourMapping("deepskyblue", 0, 191, 255));
        colours.put("dimgray", new ColourMapping("dimgray", 105, 105, 105));
        colours.put("dodgerblue", new ColourMapping("dodgerblue", 30, 144, 255));
        colours.put("firebrick", new ColourMapping("firebrick", 178, 34, 34));
        colours.put("floralwhite", new ColourMapping("floralwhite", 255, 250, 240));
        colours.put("forestgreen", new ColourMapping("forestgreen", 34, 139, 34));
        colours.put("fuchsia", new ColourMapping("fuchsia", "fuchsia", 255, 0, 255));
        colours.put("gainsboro", new ColourMapping("gainsboro", 220, 220, 220));
        colours.put("ghostwhite", new ColourMapping("ghostwhite", 248, 248, 255));
        colours.put("gold", new ColourMapping("gold", 255, 215, 0));
        colours.put("goldenrod", new ColourMapping("goldenrod", 218, 165, 32));
        colours.put("gray", new ColourMapping("gray", "gray", 128, 128, 128));
        colours.put(GREEN, new ColourMapping(GREEN, "green", 0, 128, 0));
        colours.put("greenyellow", new ColourMapping("greenyellow", 173, 255, 47));
        colours.put("honeydew", new ColourMapping("honeydew", 240, 255, 240));
        colours.put("hotpink", new ColourMapping("hotpink", 255, 105, 180));
        colours.put("indianred", new ColourMapping("indianred", 205, 92, 92));
        colours.put("indigo", new ColourMapping("indigo", 75, 0, 130));
        colours.put("ivory", new ColourMapping("ivory", 255, 255, 240));
        colours.put("khaki", new ColourMapping("khaki", 240, 230, 140));
        colours.put("lavender", new ColourMapping("lavender", 230, 230, 250));
        colours.put("lavenderblush", new ColourMapping("lavenderblush", 255, 240, 245));
        colours.put("lawngreen", new ColourMapping("lawngreen", 124, 252, 0));
        colours.put("lemonchiffon", new ColourMapping("lemonchiffon", 255, 250, 205));
        colours.put("lightblue", new ColourMapping("lightblue", 173, 216, 230));
        colours.put("lightcoral", new ColourMapping("lightcoral", 240, 128, 128));
        colours.put("lightcyan", new ColourMapping("lightcyan", 224, 255, 255));
        colours.put("lightgoldenrodyellow", new ColourMapping("lightgoldenrodyellow", 250, 250, 210));
        colours.put("lightgreen", new ColourMapping("lightgreen", 144, 238, 144));
        colours.put("lightgray", new ColourMapping("lightgray", 211, 211, 211));
        colours.put("lightpink", new ColourMapping("lightpink", 255, 182, 193));
        colours.put("lightsalmon", new ColourMapping("lightsalmon", 255, 160, 122));
        colours.put("lightseagreen", new ColourMapping("lightseagreen", 32, 178, 170));
        colours.put("lightskyblue", new ColourMapping("lightskyblue", 135, 206, 250));
        colours.put("lightslategray", new ColourMapping("lightslategray", 119, 136, 153));
        colours.put("lightsteelblue", new ColourMapping("lightsteelblue", 176, 196, 222));
        colours.put("lightyellow", new ColourMapping("lightyellow", 255, 255, 224));
        colours.put("lime", new ColourMapping("lime", "lime", 0, 255, 0));
        colours.put("limegreen", new ColourMapping("limegreen", 50, 205, 50));
        colours.put("linen", new ColourMapping("linen", 250, 240, 230));
        colours.put(MAGENTA, new ColourMapping(MAGENTA, 255, 0, 255));
        colours.put("maroon", new ColourMapping("maroon", "maroon", 128, 0, 0));
        colours.put("mediumaquamarine", new ColourMapping("mediumaquamarine", 102, 205, 170));
        colours.put("mediumblue", new ColourMapping("mediumblue", 0, 0, 205));
        colours.put("mediumorchid", new ColourMapping("mediumorchid", 186, 85, 211));
        colours.put("mediumpurple", new ColourMapping("mediumpurple", 147, 112, 219));
        colours.put("mediumseagreen", new ColourMapping("mediumseagreen", 60, 179, 113));
        colours.put("mediumslateblue", new ColourMapping("mediumslateblue", 123, 104, 238));
        colours.put("mediumspringgreen", new ColourMapping("mediumspringgreen", 0, 250, 154));
        colours.put("mediumturquoise", new ColourMapping("mediumturquoise", 72, 209, 204));
        colours.put("mediumvioletred", new ColourMapping("mediumvioletred", 199, 21, 133));
        colours.put("midnightblue", new ColourMapping("midnightblue", 25, 25, 112));
        colours.put("mintcream", new ColourMapping("mintcream", 245, 255, 250));
        colours.put("mistyrose", new ColourMapping("mistyrose", 255, 228, 225));
        colours.put("moccasin", new ColourMapping("moccasin", 255, 228, 181));
        colours.put("navajowhite", new ColourMapping("navajowhite", 255, 222, 173));
        colours.put("navy", new ColourMapping("navy", "navy", 0, 0, 128));
        colours.put("oldlace", new ColourMapping("oldlace", 253, 245, 230));
        colours.put("olive", new ColourMapping("olive", "olive", 128, 128, 0));
        colours.put("olivedrab", new ColourMapping("olivedrab", 107, 142, 35));
        colours.put("orange", new ColourMapping("orange", 255, 165, 0));
        colours.put("orangered", new ColourMapping("orangered", 255, 69, 0));
        colours.put("orchid", new ColourMapping("orchid", 218, 112, 214));
        colours.put("palegoldenrod", new ColourMapping("palegoldenrod", 238, 232, 170));
        colours.put("palegreen", new ColourMapping("palegreen", 152, 251, 152));
        colours.put("paleturquoise", new ColourMapping("paleturquoise", 175, 238, 238));
        colours.put("palevioletred", new ColourMapping("palevioletred", 219, 112, 147));
        colours.put("papayawhip", new ColourMapping("papayawhip", 255, 239, 213));
        colours.put("peachpuff", new ColourMapping("peachpuff", 255, 218, 185));
        colours.put("peru", new ColourMapping("peru", 205, 133, 63));
        colours.put("pink", new ColourMapping("pink", 255, 192, 203));
        colours.put("plum", new ColourMapping("plum", 221, 160, 221));
        colours.put("powderblue", new ColourMapping("powderblue", 176, 224, 230));
        colours.put("purple", new ColourMapping("purple", "purple", 128, 0, 128));
        colours.put(RED, new ColourMapping(RED, "red", 255, 0, 0));
        colours.put("rosybrown", new ColourMapping("rosybrown", 188, 143, 143));
        colours.put("royalblue", new ColourMapping("royalblue", 65, 105, 225));
        colours.put("saddlebrown", new ColourMapping("saddlebrown", 139, 69, 19));
        colours.put("salmon", new ColourMapping("salmon", 250, 128, 114));
        colours.put("sandybrown", new ColourMapping("sandybrown", 244, 164, 96));
        colours.put("seagreen", new ColourMapping("seagreen", 46, 139, 87));
        colours.put("seashell", new ColourMapping("seashell", 255, 245, 238));
        colours.put("sienna", new ColourMapping("sienna", 160, 82, 45));
        colours.put("silver", new ColourMapping("silver", "silver", 192, 192, 192));
        colours.put("skyblue", new ColourMapping("skyblue", 135, 206, 235));
        colours.put("slateblue", new ColourMapping("slateblue", 106, 90, 205));
        colours.put("slategray", new ColourMapping("slategray", 112, 128, 144));
        colours.put("snow", new ColourMapping("snow", 255, 250, 250));
        colours.put("springgreen", new ColourMapping("springgreen", 0, 255, 127));
        colours.put("steelblue", new ColourMapping("steelblue", 70, 130, 180));
        colours.put("tan", new ColourMapping("tan", 210, 180, 140));
        colours.put("teal", new ColourMapping("teal", "teal", 0, 128, 128));
        colours.put("thistle", new ColourMapping("thistle", 216, 191, 216));
        colours.put("tomato", new ColourMapping("tomato", 255, 99, 71));
        colours.put("turquoise", new ColourMapping("turquoise", 64, 224, 208));
        colours.put("violet", new ColourMapping("violet", 238, 130, 238));
        colours.put("wheat", new ColourMapping("wheat", 245, 222, 179));
        colours.put("white", new ColourMapping("white", "white", 255, 255, 255));
        colours.put("whitesmoke", new ColourMapping("whitesmoke", 245, 245, 245));
        colours.put("yellow", new ColourMapping("yellow", "yellow", 255, 255, 0));
        colours.put("yellowgreen", new ColourMapping("yellowgreen", 154, 205, 50));
    }

    /**
     * Finds the colour that will contrast with the given colour most effectively
     * so that it can be picked out during rendering
     *
     * @return white for dark colours, otherwise black
     */
    public static IColour getContrastColor(IColour highlightColor) {
        // Black is the default result. It is kept for null input and for mappings without an AWT
        // Color, such as CSS-only system colours.
        IColour contrastingColor = colours.get(BLACK);

        if (highlightColor != null) {
            Color c = highlightColor.getColor();
            if (c != null) {
                // Channels are scaled to 0-1, linearised with the sRGB transfer curve, and
                // weighted 0.2126/0.7152/0.0722 into relative luminance. Example: pure red 255,0,0
                // becomes linear red 1.0, so luminance is 0.2126 and white is chosen. Yellow
                // 255,255,0 gives 0.9278, so black stays.
                double red_intensity = (double) c.getRed() / 255;
                double green_intensity = (double) c.getGreen() / 255;
                double blue_intensity = (double) c.getBlue() / 255;

                double red_luminance = red_intensity < 0.03928 ? red_intensity / 12.92
                        : Math.pow((red_intensity + 0.055) / 1.055, 2.4);
                double green_luminance = green_intensity < 0.03928 ? green_intensity / 12.92
                        : Math.pow((green_intensity + 0.055) / 1.055, 2.4);
                double blue_luminance = blue_intensity < 0.03928 ? blue_intensity / 12.92
                        : Math.pow((blue_intensity + 0.055) / 1.055, 2.4);

                double luminance = 0.2126 * red_luminance + 0.7152 * green_luminance + 0.0722 * blue_luminance;

                // The 0.5 threshold applies to linear luminance. Mid grey 128,128,128 (about
                // 0.216) therefore counts as dark and gets white.
                if (luminance < 0.5) {
                    contrastingColor = colours.get(WHITE);
                }
            }
        }

        return contrastingColor;
    }

}

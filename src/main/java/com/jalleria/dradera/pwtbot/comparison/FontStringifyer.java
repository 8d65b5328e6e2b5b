package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;

/**
 * Helper class for generating a string representation of font properties.
 *
 */
class FontStringifyer {

    /**
     * Returns a lower-case string representation of <code>fp</code> containing the font name, size
     * and the bold, underline, strikeout and italic flags that are set. It returns an empty string
     * if <code>fp</code> is null.
     * @param fp The font properties object to stringify.
     * @return A lower-case string representation of <code>fp</code> containing the font name,
     * size and style flags.
     */
    public static String toString(FontProperty fp) {
        // When fp is null the builder stays empty, so a missing font and a font with no name, size
        // or flags produce the same empty string.
        StringBuilder sb = new StringBuilder();
        if(fp != null) {
            String s = fp.getFontName();
            // A null name adds nothing, so a font with only size 10 becomes " 10" with a leading
            // space.
            if(s != null) sb.append(s);
            s=fp.getFontSize();
            if(s != null) {
                sb.append(' ');
                sb.append(s);
            }
            // Flags are appended in a fixed order, so equal fonts always give equal strings, for
            // example "arial 10 bold italic".
            if(fp.isBold()) sb.append(" bold");
            if(fp.isUnderline()) sb.append(" underline");
            if(fp.isStrikeout()) sb.append(" strikeout");
            if(fp.isItalic()) sb.append(" italic");          
        }
        // Lower-casing makes "Arial" and "arial" compare as the same font.
        return sb.toString().toLowerCase();
    }
}

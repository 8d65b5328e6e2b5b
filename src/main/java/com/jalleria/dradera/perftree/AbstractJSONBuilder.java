package com.jalleria.dradera.perftree;

import java.lang.reflect.Array;
import java.util.Collection;

public class AbstractJSONBuilder {
    protected final static char COMMA = ',';
    protected final static char BACKSLASH = '\\';
    protected final static char COLON = ':';
    static final int ESCAPED_LENGTH = 6;
    
    /**
     * Delimiter used by quote, and also the character that quote must escape inside strings; set
     * by useDoubleQuote or useSingleQuote.
     */
    char quoteChar;
    
    public AbstractJSONBuilder () {
        useDoubleQuote();
    }
    

    public void useDoubleQuote() {
        quoteChar = '"';
    }

    public void useSingleQuote() {
        quoteChar = '\'';
    }

    
    /**
     * Collections become arrays and primitive arrays are boxed element by element through
     * reflection, so both end in arrayAppend; other objects use toString, and null is written as
     * null.
     */
    protected void append (StringBuilder sb, Object value) {
        if (value instanceof String) {
            quote ((String)value, sb);
        } else if (value instanceof Collection) {
            append (sb, ((Collection)value).toArray());
        } else if (value != null) {
            Class<?> clazz = value.getClass();
            if (clazz.isArray()) {
                Class<?> type = clazz.getComponentType();
                if (type.isPrimitive()) {
                    Object[] contents = new Object[Array.getLength(value)];
                    for (int i=0; i < contents.length; i++) {
                        contents[i] = Array.get(value, i);
                    }
                    append (sb, contents);
                } else {
                    arrayAppend (sb, (Object[])value);
                }
            } else {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
    }


    protected void arrayAppend (StringBuilder sb, Object[] arr) {
        sb.append( '[');
        for (int i=0; i < arr.length; i++) {
            if (i > 0) {
                sb.append (COMMA);
            }
            append (sb, arr[i]);
        }
        sb.append(']');
    }


    protected void quote (String s, StringBuilder sb) {
        sb.append(quoteChar);
        char[] chars = s.toCharArray();
        // Sized for the worst case where every char expands to six, so the copy loop needs no
        // bounds check.
        char[] escaped = new char[chars.length * ESCAPED_LENGTH];
        
        int escapedIndex = 0;
        for (int i=0; i < chars.length; i++) {
            char c = chars[i];
            if (c != quoteChar && c != BACKSLASH && c >= 0x1f) {
                escaped[escapedIndex++] = c;
            } else {
                escapedIndex += escape (c, escaped, escapedIndex);
            }
        }
        
        sb.append(escaped, 0, escapedIndex);
        sb.append(quoteChar);
    }

    
    protected int escape(char c, char[] dest, int offset) {
        dest[offset] = BACKSLASH;
        dest[offset + 1] = 'u';
        
        dest[offset + 2] = '0';
        dest[offset + 3] = '0';
        dest[offset + 4] = '0';
        dest[offset + 5] = '0';
        char[] chars = Integer.toHexString(c).toCharArray();
        System.arraycopy(chars, 0, dest, offset + ( ESCAPED_LENGTH - chars.length ), chars.length);
        
        return ESCAPED_LENGTH;
    }
}

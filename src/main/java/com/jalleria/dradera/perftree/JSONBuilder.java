package com.jalleria.dradera.perftree;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Used to build JSON objects, in the form of phrases enclosed in braces, e.g.
 * 
 * <pre>
 * {grid: "grid.html", menu: "menu.html"}
 * </pre>
 * 
 * an object consists of a set of keys followed by a colon reducing to a set of values. Keys are always Strings but values can be Strings,
 * primitive values, arrays or objects (which will be converted to Strings by this builder's <code>toString</code> method.
 * 
 * @see JSONArrayBuilder
 */
public class JSONBuilder extends HashMap<String,Object> {
    protected final static char OPEN = '{';
    protected final static char CLOSE = '}';
    protected final static char COMMA = ',';
    protected final static char BACKSLASH = '\\';
    protected final static char COLON = ':';
    static final int ESCAPED_LENGTH = 6;
    
    /**
     * Character that wraps keys and string values; it is also the quote escaped inside them, so
     * switching to single quotes leaves double quotes unescaped.
     */
    char quoteChar;
    
    public JSONBuilder () {
        useDoubleQuote();
    }
    

    public void useDoubleQuote() {
        quoteChar = '"';
    }

    public void useSingleQuote() {
        quoteChar = '\'';
    }

    
    /**
     * Boxes the flag so append writes it unquoted as true or false.
     */
    public void put(String key, boolean b) {
        super.put(key, new Boolean(b));
    }
    /**
     * Null keys are dropped without storing anything, and the given value is returned rather than
     * any previous mapping.
     */
    @Override
    public Object put(String key, Object value) {
        if(key != null){
        	super.put(key, value);
        }
        
        return value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(OPEN);
        
        // Keys come out in HashMap iteration order, not insertion order.
        for (Iterator<String> it = keySet().iterator(); it.hasNext(); /**/) {
            // A length above one means an entry already follows the opening brace, so a comma is
            // needed; an empty map gives "{}".
            if (sb.length() > 1) {
                sb.append(COMMA);
            }
            String name = it.next();
            quote(name, sb);
            sb.append(COLON);
            append (sb, get(name));
        }
        
        sb.append(CLOSE);
        
        return sb.toString();
    }
    
    
    /**
     * A List holding "a" and 2 becomes ["a",2], an int[] of 1 and 2 is boxed to [1,2], and a
     * nested JSONBuilder writes its own braces through toString.
     */
    void append  (StringBuilder sb, Object value) {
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


    void arrayAppend (StringBuilder sb, Object[] arr) {
        sb.append( '[');
        for (int i=0; i < arr.length; i++) {
            if (i > 0) {
                sb.append (COMMA);
            }
            append (sb, arr[i]);
        }
        sb.append(']');
    }


    void quote (String s, StringBuilder sb) {
        sb.append(quoteChar);
        char[] chars = s.toCharArray();
        // Six chars per input char covers the case where every char is escaped.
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

    
    int escape(char c, char[] dest, int offset) {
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

package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.ParseException;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts between JSON text and the SDO tree: a map of SdoPrimitive values and nested
 * IStructuredData objects, arrays being objects keyed "1".."n".
 */
public class SdoJSON {

    private static final String INDENT = "  ";

    /**
     * Fills sdo from the JSON text: an object's members, or an array's items at indexes from 1.
     * Entries of the same name are replaced. An error is recorded on sdo and thrown as a
     * ParseException when the text is not JSON or does not start with { or [.
     * @param sdo the object to be filled
     * @param json the JSON text
     */
    public void populateFromJSON(IStructuredData sdo, String json) throws ParseException, SDOException {
        // null is treated as empty text, so it fails the first-character check instead of
        // throwing. The recorded error carries the first character, or "" for empty text.
        String text = (json == null) ? "" : json.trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            sdo.setLastError(ESSOError.JSON_FIRST_CHAR_ERROR, text.length() > 0 ? text.substring(0, 1) : "");
            throw new ParseException(ESSOError.JSON_FIRST_CHAR_ERROR.getMessage());
        }
        Object value;
        try {
            // nextValue reads only the first value, so text after it is not checked: "{}x" fills
            // from {}.
            value = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            sdo.setLastError(ESSOError.JSON_PARSE_ERROR, e.getMessage());
            throw new ParseException(e.getMessage());
        }
        // The root's array flag is set from the parsed value before it is filled.
        sdo.convertToFromArray(value instanceof JSONArray);
        populate(sdo, value);
    }

    private void populate(IStructuredData sdo, Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int j = 0; j < array.length(); j++) {
                // JSON index j is stored under key j+1: ["a","b"] gives "1"→a and "2"→b.
                sdo.put(Integer.toString(j + 1), toSdoValue(array.get(j)));
            }
        } else {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sdo.put(key, toSdoValue(object.get(key)));
            }
        }
    }

    private Object toSdoValue(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            // A nested object or array becomes a new child, flagged as an array when it is one,
            // and is filled recursively.
            StructuredDataObject child = new StructuredDataObject(value instanceof JSONArray);
            populate(child, value);
            return child;
        } else if (value instanceof String) {
            return new SdoPrimitive((String) value);
        } else if (value instanceof Boolean) {
            return new SdoPrimitive(((Boolean) value).booleanValue());
        } else if (value instanceof Number) {
            // Going through the number's text keeps the decimal digits, so 0.1 stays 0.1 rather
            // than becoming the binary expansion of the double.
            return new SdoPrimitive(new BigDecimal(value.toString()));
        }
        // Any other value, including JSON null, becomes an empty SdoPrimitive.
        return new SdoPrimitive();
    }

    /**
     * The compact JSON text of sdo.
     */
    public String toJSONString(IStructuredData sdo) throws SDOException {
        return toJSONString(sdo, false);
    }

    /**
     * The JSON text of sdo, members in name order (arrays in index order); pretty puts each
     * member on its own indented line.
     */
    public String toJSONString(IStructuredData sdo, boolean pretty) throws SDOException {
        StringBuilder sb = new StringBuilder();
        write(sdo, sb, pretty, "");
        return sb.toString();
    }

    private void write(IStructuredData sdo, StringBuilder sb, boolean pretty, String indent) {
        boolean isArray = sdo.isLocalArray();
        String[] names = sdo.names(false);
        Map<String, Object> map = sdo.getMap();
        String innerIndent = indent + INDENT;
        sb.append(isArray ? '[' : '{');
        for (int j = 0; j < names.length; j++) {
            // A comma goes before every entry except the first.
            if (j > 0) sb.append(',');
            if (pretty) sb.append('\n').append(innerIndent);
            if (!isArray) {
                sb.append(getStringAsJSON(names[j])).append(pretty ? ": " : ":");
            }
            Object value = map.get(names[j]);
            if (value instanceof IStructuredData) {
                write((IStructuredData) value, sb, pretty, innerIndent);
            } else if (value instanceof SdoPrimitive) {
                sb.append(((SdoPrimitive) value).getValueAsJSON());
            } else {
                // A value that is neither a child nor a primitive, for example a missing one, is
                // written as null.
                sb.append("null");
            }
        }
        // The closing bracket gets its own line only when there were entries, so an empty object
        // is written {} or [] even when pretty.
        if (pretty && names.length > 0) sb.append('\n').append(indent);
        sb.append(isArray ? ']' : '}');
    }

    /**
     * The string as a JSON string value: quoted and escaped; null gives "".
     */
    public String getStringAsJSON(String s) {
        return escapeJSONString(s == null ? "" : s);
    }

    /**
     * Quotes the string and escapes the characters JSON requires, e.g. a"b gives "a\"b".
     */
    public String escapeJSONString(String s) {
        // JSONObject.quote also escapes control characters and writes "</" as "<\/".
        return JSONObject.quote(s);
    }
}

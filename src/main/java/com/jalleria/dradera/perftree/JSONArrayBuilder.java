package com.jalleria.dradera.perftree;

import java.util.ArrayList;

/**
 * Used to build JSON arrays, e.g.
 * 
 * <pre>
 * ["D","f1",1,11]
 * </pre>
 * 
 * Values can be Strings, primitive values, arrays, collections or objects such as {@link JSONBuilder}, which are written with
 * their <code>toString</code> method.
 */
public class JSONArrayBuilder extends AbstractJSONBuilder {
    /**
     * Kept in insertion order; values are formatted only when toString runs, so later changes to
     * an added object show.
     */
    ArrayList<Object> values = new ArrayList<Object>();

    public void add(Object value) {
        values.add(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        arrayAppend(sb, values.toArray());
        return sb.toString();
    }
}

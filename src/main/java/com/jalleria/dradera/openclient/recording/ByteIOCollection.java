package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * The ordered byte IO, to and from the kernel, of one recording element.
 */
public class ByteIOCollection extends NonNullArrayList<IByteIO> {

    /**
     * Visits every element in the order it was recorded.
     *
     * @param visitor visitor called for each element
     * @return the value returned by the visit of the last element, or null when empty
     */
    public Object accept(IByteIOVisitor visitor) {
        Object result = null;
        for (IByteIO io : this) {
            // Each result replaces the previous one, so only the last element's result is
            // returned.
            result = io.accept(visitor);
        }
        return result;
    }
}

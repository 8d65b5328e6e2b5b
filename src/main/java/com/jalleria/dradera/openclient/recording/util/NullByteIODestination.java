/*
 * Accepts a byte-I/O collection and discards it, so the one stateless shared instance in
 * STATIC_INSTANCE can fill any place that needs a destination but no result.
 */
package com.jalleria.dradera.openclient.recording.util;

import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.IByteIOCollectionDestination;

public class NullByteIODestination implements
    IByteIOCollectionDestination
{

    public static final NullByteIODestination STATIC_INSTANCE = new NullByteIODestination();

    /**
     * {@inheritDoc}
     */
    public void setByteIO(ByteIOCollection byteIO)
    {
    }

}

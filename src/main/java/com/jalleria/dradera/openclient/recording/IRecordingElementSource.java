package com.jalleria.dradera.openclient.recording;

import java.io.IOException;

/**
 * Source of recording elements.
 */
public interface IRecordingElementSource {
    
    /**
     * Returns the next recording element, or null when there are no more elements.
     */
    IRecordingElement next() throws IOException, ClassNotFoundException;
}

/*
 * Holds a record operation that takes a source of recording elements.
 */
package com.jalleria.dradera.openclient.recording.util;

import com.jalleria.dradera.openclient.recording.IRecordingElementSource;

/**
 * Facilitates the record-playback-record process.
 */

public class ReRecorder
{

    public void record(IRecordingElementSource source)
    {
    }
}

/*
 * Prepares an XStream for the level-0 recording format. It adds the abstract-model and event
 * serialisation, short tags for the initialisation, step and termination records, and the byte-IO
 * collection setup. The writer stores an instance of this class as the stream header, and the
 * reader applies that header to itself when it meets it.
 */
package com.jalleria.dradera.openclient.recording.serialise;

import com.jalleria.dradera.openclient.abstractmodel.serialise.AbstractModelConfigurator;
import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.serialise.EventSerialiser;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.thoughtworks.xstream.XStream;

public class FormatLevel0 implements IXStreamConfigurator {

	/**
	 * These strings become element tags in the stream, so changing them stops older recordings
	 * from being read.
	 */
	static final String INIT = "recordingInitialisation";
	static final String STEP = "recordingStep";
	static final String TERM = "recordingTerminated";

	@Override
	public void configure(XStream xs) {
		new AbstractModelConfigurator().configure( xs );
		new EventSerialiser().configure( xs );
		xs.alias( INIT, RecordingInitialisation.class );
		xs.alias( STEP, RecordingStep.class );
		xs.alias( TERM, RecordingTerminated.class );
		new ByteIOCollectionConfigurator().configure( xs );
	}

}

/*
 * Handles kernel-side traffic by installing a hint deserialiser as the processor. The deserialiser
 * is built from this object twice, the schema twice, the schema's hint producer and the session
 * information.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.hints.deserialiser.ProHintDeserialiser;
import com.jalleria.dradera.xml.DRADERASessionSchema;

public class KernelHintReceiver 
extends HintReceiver
{
	public KernelHintReceiver(DRADERASessionSchema schema, ISessionInfo sessionInfo) {
		super(schema);

		setProcessor(
			ProHintDeserialiser.buildDeserialiser(
				this, this, schema, schema, schema.getHintProducer(), sessionInfo
			)
		);
	}
}

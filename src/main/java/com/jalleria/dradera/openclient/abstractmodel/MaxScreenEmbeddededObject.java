package com.jalleria.dradera.openclient.abstractmodel;

/**
 * An IEmbeddedObject whose id is always the fixed client object identifier.
 *
 */
public class MaxScreenEmbeddededObject extends EmbeddedObject {

	@Override
	public String getId() {
		// Every instance has this same fixed id, whatever its state.
		return "Client=Object";
	}
}

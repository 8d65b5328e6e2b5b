/*
 * Callbacks for the three property name kinds: provi id, external id and external name.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropNameTypeVisitor {
	
	void property_provi_id();
	
	void property_external_id();
	
	void property_external_name();

}

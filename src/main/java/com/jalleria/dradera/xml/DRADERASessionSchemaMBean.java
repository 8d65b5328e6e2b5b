package com.jalleria.dradera.xml;

import javax.management.openmbean.CompositeData;

/**
 * Management interface for external control of the production of specific
 * elements by the xml schema.
 *
 */
public interface DRADERASessionSchemaMBean {

	/** A CompositeData object containing control options that the schema implementer can set, retrieve or disregard.
	 * @return CompositeData All of the structured data that a schema can provide.
	 */
	public abstract CompositeData getControlProperties();

	/** Sets a rule to govern the production of XML markup by the Schema<br>
	 * @see EControlOptions
	 * @param name see getControlProperties()
	 * @param option one of the EControlOptions names
	 */
	public abstract void setControlOption(String name,String option);

	/** To get the ControlOption rule in force for the protocol produced property markup names.
	 * @param name see getControlProperties()
	 * @return the name of the one of the EControlOptions that is the active option on the named property
	 * @see EControlOptions
	 */
	public abstract String getControlOption(String name);


}

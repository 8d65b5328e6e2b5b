package com.jalleria.dradera.xml;

/**
 * Names of the available schemas; only one is defined.
 */
public enum ESchemaName {
	// Defines the session data variables
	DRADERASessionSnapshot,
}

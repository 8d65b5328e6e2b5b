package com.jalleria.dradera.bus;

/**
 * The properties a bus connection and a bus task must be given
 */
public interface DraderaBusConstants
{
	/**
	 * Key names are matched exactly as written, case included, since Properties keys are
	 * case-sensitive.
	 */
	public static final String[] CONNECTION_PROPS = { "machine", "port", "env", "systemUserId", "systemPassword", "encoding" };
	public static final String[] TASK_PROPS = { "coDiv", "operId", "operPassword", "taskName" };
}

package com.zalbenix.performancemonitor;

/**
 * Value lists and ranges that the performance monitor's REST services check requests against.
 */
public class PPMConstants {

	// HTTP methods an APDEX rule can be set for (REST services send the method in upper case)
	public static final String[] APDEX_WEBSERVICE_METHOD_TYPES = { "GET", "POST", "PUT", "DELETE" };

	// the other method an APDEX rule can be set for: a SOAP function's name (e.g. TK_WS_QUOTE), which
	// SOAP services send as their transactions' method
	public static final String APDEX_WEBSERVICE_FUNCTION_NAME = "[A-Za-z][A-Za-z0-9_]*";

	// request methods an alert of type URL can call its URL with
	public static final String[] APDEX_URL_METHOD_KEY_TYPES = { "GET", "POST", "PUT", "DELETE" };

	// alert types: an e-mail through an SMTP server, or a call to a URL
	public static final String[] APDEX_TYPE_KEY_TYPES = { "EMAIL", "URL" };

	// component types that register with the controller and report events
	public static final String[] COMPONENT_TYPES = { "SOAP", "REST", "GTW", "OCS", "VM" };

	// event types the components report; the data processing and the tree builders read these
	public static final String[] EVENT_TYPES = {
			"OCB_START", "OCB_TO_OCS", "OCS_START", "OCS_TO_VM",
			"REST_START", "REST_TO_GTW", "SOAP_START", "SOAP_TO_GTW", "GTW_START", "GTW_TO_VM",
			"VM_START", "VM_END",
			"GTW_FROM_VM", "GTW_END", "SOAP_FROM_GTW", "SOAP_END", "REST_FROM_GTW", "REST_END",
			"OCS_FROM_VM", "OCS_END", "OCB_FROM_OCS", "OCB_END",
			"VM_START_FUNCTION", "VM_END_FUNCTION", "VM_START_TASK", "VM_END_TASK",
			"VM_START_TASK_PARM_DECODE", "VM_END_TASK_PARM_DECODE", "VM_START_UMSG", "VM_END_UMSG",
			"VM_START_FILE_ACCESS", "VM_END_FILE_ACCESS", "VM_START_SSO", "VM_END_SSO" };

	// APDEX sample period in milliseconds: one second to one day
	public static final long APDEX_SAMPLE_PERIOD_MIN_VALUE = 1000L;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
	 */
	public static final long APDEX_SAMPLE_PERIOD_MAX_VALUE = 24L * 60 * 60 * 1000;

	// durations in milliseconds up to which a reply counts as satisfied / tolerated: up to one hour
	public static final long APDEX_SATISFACTORY_DURATION_MIN_VALUE = 1L;
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, one hour.
	 */
	public static final long APDEX_SATISFACTORY_DURATION_MAX_VALUE = 60L * 60 * 1000;
	public static final long APDEX_TOLERABLE_DURATION_MIN_VALUE = 1L;
	/**
	 * Same range as the satisfactory duration. These constants do not require tolerable to be at
	 * least satisfactory.
	 */
	public static final long APDEX_TOLERABLE_DURATION_MAX_VALUE = 60L * 60 * 1000;

	// an APDEX score lies between 0 (no user satisfied) and 1 (all users satisfied)
	public static final double APDEX_TARGET_MIN_VALUE = 0.0;
	/**
	 * Inclusive bounds for a requested APDEX target.
	 */
	public static final double APDEX_TARGET_MAX_VALUE = 1.0;

	/**
	 * Holds only constants, so it is never instantiated.
	 */
	private PPMConstants() {
	}
}

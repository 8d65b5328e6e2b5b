/*
 * Lists every error kind with a numeric code and a default message, grouped by hundreds: 1xx
 * property lookup and size, 2xx path and array references, 3xx JSON and value changes, 4xx HTTP,
 * and 5xx logging and files. LastErrorStack relies on this grouping, because a group number n
 * selects every code from n*100 through n*100+99 to be raised as an exception.
 */
package com.zalbenix.restful.ssoSupport;

public enum ESSOError {
	
	/**
	 * Code 0 means no error. exceptionCheck acts only on codes above zero, and LastErrorStack
	 * starts with this value and returns to it on reset.
	 */
	NO_ERROR (0, ""),
	PROPERTY_NOT_FOUND (100, "Property does not exist, returning default value"),
	PROPERTY_CHUNK_NOT_AVAILABLE (101, "The requested chunk of a string value of the property is not available"),
	PATH_NOT_FOUND (102, "Path element references a property that does not exist"),
	PROPERTY_VALUE_TOO_LARGE (103, "The string value of the property is more than 2000 characters"),
	HTTP_RESPONSE_ERROR (104, "HTTP response had an error status code"),
	
	PATH_NOT_ARRAY_REFERENCE (200, "Path element references a property in an array and the reference isn't an array index"),
	PATH_ARRAY_INDEX_NOT_VALID (201, "Path element references a property in an array and the index is not valid"),
	PATH_ILLEGAL (202, "Path element reference for a property is illegal"),
	PATH_ARRAY_INDEX_IN_OBJECT (203, "Path element references a property in an object using an array index"),
	PATH_NOT_OBJECT (204, "Path element references a property as an object and it isn't one"),
	ARRAY_NOT_AN_INDEX (205, "Property name for an array property is not an index and it must be"),
	ARRAY_INDEX_OUT_OF_BOUNDS (206, "Property name for an array property can not be the index zero"),
	
	JSON_PARSE_ERROR (300, "JSON string has a parse error"),
	JSON_FIRST_CHAR_ERROR (301, "JSON string first character must be { or [ and it isn't"),
	PROPERTY_TYPE_CHANGE (302, "Illegal attempt to change the type of a property"),
	PROPERTY_VALUE_INVALID (303, "Property value is not valid"),
	PROPERTY_SET_SIZE_TOO_LARGE (304, "Adding/appending a property would exceed the max size allowed so the property has not been changed"),
	PROPERTY_SIZE_ERROR (305, "Property size could not be calculated"),
	
	HTTP_METHOD_NOT_SUPPORTED (400, "HTTP Method not supported"),
	HTTP_PROTOCOL_NOT_SUPPORTED (401, "HTTP URL Protocol not supported"),
	HTTP_URL_ENCODER_ERROR (402, "HTTP URL query string encoding error"),
	HTTP_CONNECTION_ERROR (403, "HTTP connection had an error"),
	HTTP_CONTENT_ERROR (404, "HTTP content had an error"),
	
	LOG_SETUP_ERROR (500, "Log setup error"),
	LOG_WRITE_ERROR (501, "Log write error"),
	FILE_WRITE_ERROR (502, "File write error"),
	FILE_READ_ERROR (503, "File read error")
	;
	
	/**
	 * This code is what setErrorExceptions lists and exceptionCheck matches, so two constants
	 * sharing a code would always be raised or ignored together.
	 */
	private int code;
	private String message;

	ESSOError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
	
}

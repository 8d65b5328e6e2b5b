package com.jalleria.utils;

/**
 * The levels Log4jSupport logs at
 */
public enum LoggingLevel {
	/**
	 * Declared from most to least severe, so the ordinal rises as severity falls.
	 */
	FATAL, ERROR, WARN, INFO, DEBUG, TRACE
}

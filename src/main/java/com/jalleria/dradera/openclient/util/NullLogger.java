/*
 * An ILogger that drops all messages and exceptions; STATIC_INSTANCE offers a shared instance.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.enumerations.ILogger;

public class NullLogger implements ILogger {
	public static ILogger STATIC_INSTANCE = new NullLogger();

	@Override
	public void message(String msg) {
	}

	@Override
	public void exception(Throwable ex) {
	}
}

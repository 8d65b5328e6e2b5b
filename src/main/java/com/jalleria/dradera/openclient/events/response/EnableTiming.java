/*
 * A command that turns timing on or off through the enable flag.
 */
package com.jalleria.dradera.openclient.events.response;

public class EnableTiming extends Command {

	public EnableTiming(boolean enable){
		super(ENABLE_TIMING);
		this.put(ENABLE, enable);
	}
}

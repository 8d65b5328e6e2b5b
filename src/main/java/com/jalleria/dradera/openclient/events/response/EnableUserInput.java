/*
 * A command that turns user input on or off through the enable flag.
 */
package com.jalleria.dradera.openclient.events.response;

public class EnableUserInput extends Command {

	public EnableUserInput(boolean enable){
		super(USER_INPUT_ENABLED);
		this.put(ENABLE, enable);
	}
}

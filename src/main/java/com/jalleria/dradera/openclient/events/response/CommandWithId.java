/*
 * A command that also writes the given id under the "id" key.
 */
package com.jalleria.dradera.openclient.events.response;

public class CommandWithId extends Command {
	
	public CommandWithId(int type, String id){
		super(type);
		this.put(ID, id);
	}

}

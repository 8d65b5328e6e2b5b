package com.jalleria.dradera.openclient.events.response;

/**
 * Command that flags a refresh to the client.
 */
public class IsRefresh extends Command {
	
	/**
	 * Constructor
	 */
	public IsRefresh(){
		// 32 is the type code. The command carries no id and no properties.
		super(IS_REFRESH);		
	}

}

package com.jalleria.dradera.ws.rest;

/**
 * Exception type which occurs during the startup of the Restful Web Services instance.
 */
public class RWSStartUpException extends Exception {


    private static final long serialVersionUID = 1801997444600021424L;
    public static final String STD_MSG = "Something is wrong with the RWS configuration";

	 /**
	 * Startup exception
	 * 
	 */
	public RWSStartUpException() {
		// Used when no specific cause is given.
		super(STD_MSG);
	}
	 /**
	 * Startup exception
	 * @param msg	Message indicating cause of exception
	 */
	public RWSStartUpException(String msg) {
		super(msg);
	}
}

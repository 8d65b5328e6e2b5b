/*
 * Client status that holds nothing: every getter returns null and every setter discards its
 * argument, so it can be supplied wherever an IClientStatus is required without keeping state.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.hints.EMode;

public class EmptyStatus implements IClientStatus {

	public EmptyStatus () {
		
	}

	public String getFunction() {
		return null;
	}

	public String getFunctionTitle() {
		return null;
	}

	public String getMessage() {
		return null;
	}

	public EMode getMode() {
		return null;
	}

	public void setFunction(String function) {}

	public void setFunctionTitle(String functionTitle) {}

	public void setMessage(String message) {}

	public void setMode(EMode mode) {}

}

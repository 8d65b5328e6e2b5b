package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EMode;

/**
 * Clients wishing to obtain current client status use this
 * class.
 */
public class ClientStatusImpl implements IClientStatus {
    /** Current function name & title */
    String functionName = ""; //$NON-NLS-1$
    String functionTitle = ""; //$NON-NLS-1$
    
    /** Current user message */
    String messageText = ""; //$NON-NLS-1$
    
    EMode mode;

    /**
     * Construct a ClientStatusImpl object
     * @param function
     * @param message
     */
    public ClientStatusImpl(String function, String functionTitle, String message ) {
    	// A status built without a mode gets EMode.NO_MODE, not null.
    	this(function, functionTitle, message, EMode.NO_MODE);
    }

    
    public ClientStatusImpl(String function, String functionTitle, String message, EMode mode ) {
        this.functionName = function;
        this.functionTitle = functionTitle;
        this.messageText = message;
        this.mode = mode;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IClientStatus#getFunction()
     */
    public String getFunction() {
        return functionName;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IClientStatus#getMessage()
     */
    public String getMessage() {
        return messageText;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IClientStatus#setFunction(java.lang.String)
     */
    public void setFunction(String function) {
        this.functionName = function;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IClientStatus#setMessage(java.lang.String)
     */
    public void setMessage(String message) {
        this.messageText = message;
    }


	@Override
	public EMode getMode() {
		return mode;
	}


	@Override
	public void setMode(EMode mode) {
		this.mode = mode;
	}


	/**
	 * @return the functionTitle
	 */
	public String getFunctionTitle() {
		return functionTitle;
	}


	/**
	 * @param functionTitle the functionTitle to set
	 */
	public void setFunctionTitle(String functionTitle) {
		this.functionTitle = functionTitle;
	}
    
}

package com.jalleria.dradera.openclient.hints;

/**
 * ErrorMessageHint, which carries an error message.
 */
public class ErrorMessageHint implements IHint {
	
	public static final String NAME		   = "ErrorMessageHint";
	public static final String ERROR_MESSAGE = "errorMessage";
	
	/**
	 * the error message, read from the hint data as a WString.
	 */
	private String errorMessage;

	/**
	 * Leaves errorMessage null.
	 */
	ErrorMessageHint() {
	}

	ErrorMessageHint(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

}

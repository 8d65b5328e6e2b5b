/*
 * Carries a status code and its message for the reverse hint visitor; only the package-private
 * constructors set them, the no-argument one leaving 0 and null, and accept passes any
 * HintEncoderException from the visitor up to its caller.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Reverse hint reporting a client status to the kernel: an error code and its message.
 */
public class GenericStatusReportRHint implements IRHint
{
	public final static String NAME = "GenericStatusReportRHint";
	public final static String ERROR_CODE = "errorCode";
	public final static String ERROR_MESSAGE = "errorMessage";
	private int errorCode;
	private String errorMessage;

	GenericStatusReportRHint()
	{
	}

	GenericStatusReportRHint(int errorCode, String errorMessage)
	{
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}

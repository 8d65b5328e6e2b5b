package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint details the last DDE error that occurred in the client window manager.
 *
 */
public class ReturnLastDDEErrorRHint implements IRHint{
    public static final String NAME = "ReturnLastDDEErrorRHint";
    public static final String ERRORC_CODE = "errorCode";
    public static final String ERROR_MESSAGE = "errorMessage";

    /**
     * Both fields stay at their defaults (0 and null) when the package-private no-argument
     * constructor is used.
     */
    private int errorCode;
    private String errorMessage;

    ReturnLastDDEErrorRHint() {
    }

    public ReturnLastDDEErrorRHint(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

    /**
     * @return  the client code number of the last DDE error detected
     */
    public int getErrorCode(){
        return errorCode;
    }

    /**
     * @return  a string containing the message for the last DDE error detected
     */
    public String getErrormessage(){
        return errorMessage;
    }
}

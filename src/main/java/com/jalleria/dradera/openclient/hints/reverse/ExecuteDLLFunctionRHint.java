/*
 * Reports a DLL function call result to a visitor: whether the DLL loaded, the function's return
 * value, and the strings of its parameter list.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class ExecuteDLLFunctionRHint implements IRHint {
    // <editor-fold desc="Static Field Declarations">
    public static final String NAME = "ExecuteDLLFunctionRHint";
    public static final String DLL_LOAD = "dllLoad";
    public static final String RETURN_VALUE = "returnValue";
    public static final String PARAM_LIST = "paramList";
    // </editor-fold>

    boolean dllLoaded;
    long returnvalue;
    /**
     * Starts as an empty array, and the constructor keeps that array when it is given null, so
     * neither constructor leaves this field null.
     */
    String[] paramList = new String[0];

    ExecuteDLLFunctionRHint() {
    }

    ExecuteDLLFunctionRHint(boolean dllLoaded, long returnvalue,  String[] paramList) {
        this.dllLoaded = dllLoaded;
        this.returnvalue = returnvalue;

        if (paramList != null) {
            this.paramList = paramList;
        }

    }


    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }

    public boolean getDllLoaded() {
        return dllLoaded;
    }

    /**
     * Returns the internal array itself, so any change the caller makes shows up in the hint.
     */
    public String[] getParamList() {
        return paramList;
    }

    public long getReturnvalue() {
        return returnvalue;
    }
}

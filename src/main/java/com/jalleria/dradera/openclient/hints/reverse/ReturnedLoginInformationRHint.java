package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint contains logon information from the API that must be used to log
 * into the server.
 *
 */
public class ReturnedLoginInformationRHint implements IRHint{
    public static final String NAME = "ReturnedLoginInformationRHint";
    public static final String LOGIN_INFO = "loginInfo";

    /**
     * Null when built with the no-argument constructor.
     */
    private String loginInfo;

    ReturnedLoginInformationRHint() {
    }

    /**
     * @param loginInfo - a string containing logon information from the API.
     */
    ReturnedLoginInformationRHint(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

    /**
     * @return  a string containing logon information from the API.
     */
    public String getLoginInfo(){
        return loginInfo;
    }

}

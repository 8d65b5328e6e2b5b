/*
 * Carries the login seed string sent with a login-info request; accept passes it to the matching
 * visitor overload.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestLoginInfoHint implements IHint {

    public static final String NAME = "RequestLoginInfoHint";

    public static final String LOGIN_SEED = "loginSeed";

    private String loginSeed;

    /**
     * Leaves the seed null; the factory's no-argument build uses it.
     */
    RequestLoginInfoHint() {

    }

    RequestLoginInfoHint(String loginSeed) {
        this.loginSeed = loginSeed;
    }

    /**
     * @return the loginSeed
     */
    public String getLoginSeed() {
        return loginSeed;
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);

    }

}

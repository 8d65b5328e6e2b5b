/*
 * Supplies fixed credentials to JAAS login modules. A LoginContext calls handle with an array of
 * callbacks, and each is answered in order from the username and password given at construction.
 * Text output callbacks are written to the log rather than shown to anyone. Any callback type or
 * text message type not handled here aborts the whole call with an exception.
 */
package com.jalleria.dradera.gatewaybus.security.auth;

import com.jalleria.utils.Log4jSupport;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the class that is passed into the JAAS layer and performs the call-backs
        where the JAAS layer needs to obtain credentials.  It is given a username and password
        at construction time, and these are returned given the correct call-backs.
 * 
 * 
 */
public class JAASCallbackHandler implements CallbackHandler {
    /**
     * Named after the authenticator class, so this handler's messages go to the same logger as the
     * authentication that creates it.
     */
    protected static final Logger logger = LogManager.getLogger(JAASUserAuthenticationImpl.class.getCanonicalName());
    private static final String CLASSNAME = "JAASCallbackHandler";
    private static final String LOG_CATEGORY = "Gateway Bus";

    private String username;
    private String password;

    public JAASCallbackHandler(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Callbacks are answered in array order, so an exception on one leaves any later callbacks in
     * the array unanswered.
     */
    public void handle (Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof TextOutputCallback) {
                TextOutputCallback toc = (TextOutputCallback)callbacks[i];
                switch (toc.getMessageType()) {
                    case TextOutputCallback.INFORMATION:
                        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "handle",(toc.getMessage()));
                        break;
                    case TextOutputCallback.ERROR:
                    Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "handle",(toc.getMessage()));
                    break;
                case TextOutputCallback.WARNING:
                    Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "handle",(toc.getMessage()));
                    break;
                // Any other text message type is logged and then rejected with an IOException
                // rather than silently ignored.
                default: Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "handle","JAASCallbackHandler recieved request for unknown Text callback type: " +toc.getMessageType());
                    throw new IOException("Unsupported message type: " + toc.getMessageType());
                }
            } else if (callbacks[i] instanceof NameCallback) {
                Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "handle","JAASCallbackHandler has been asked for the username");
                NameCallback nc = (NameCallback) callbacks[i];
                // The stored name is passed on as given, including null.
                nc.setName(username);
            } else if (callbacks[i] instanceof PasswordCallback) {
                Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "handle","JAASCallbackHandler has been asked for the pasword");
                PasswordCallback pc = (PasswordCallback) callbacks[i];
                // A null password is passed on as null rather than as an empty array, so the login
                // module can tell a missing password from an empty one.
                if (password!=null) {
                	pc.setPassword(password.toCharArray());
                } else {
                    pc.setPassword(null);
                }
            } else {
                Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "handle","JAASCallbackHandler has been asked for an element of information is knows nothing about: " + callbacks[i]);
                // Thrown for the first unrecognised callback, so a login module that needs other
                // information fails rather than receiving nothing.
                throw new UnsupportedCallbackException(callbacks[i],"Unrecognized Callback");
            }
        }
    }
}

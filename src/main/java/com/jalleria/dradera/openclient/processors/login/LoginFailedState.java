package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * When login fails, we go to this state that accepts all bytes and ignores them.
 */
public class LoginFailedState extends DefaultReceiver
{
    /**
     * Every byte after a failed login is swallowed, so nothing further from the server reaches
     * later states.
     */
    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        return this;
    }
}

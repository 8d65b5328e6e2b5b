/*
 * Fixed settings for the non-polling state: no delay, delay changes that do nothing, a read
 * timeout of 2000, and isPolling false.
 */
package com.jalleria.dradera.openclient.servlet;

public class NormalStatePollController implements IPollController
{

    @Override
    public int getDelay()
    {
        return 0;
    }
    
    
    @Override
    public void incDelay()
    {}
    
    
    @Override
    public void reset()
    {}
    
    @Override
    public int getReadTimeout()
    {
        return 2000;
    }

    @Override
    public boolean isPolling()
    {
        return false;
    }

}

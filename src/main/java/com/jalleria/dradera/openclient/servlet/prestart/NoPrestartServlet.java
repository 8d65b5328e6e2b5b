package com.jalleria.dradera.openclient.servlet.prestart;

/**
 * Variant with no prestarted sessions.
 */
public class NoPrestartServlet extends PrestartServlet
{
    public NoPrestartServlet()
    {
    	super();
        super.maxPrestarts = 0;
        // A nonzero maxPrestartsFixedFlag stops init from reading MAX_PRESTARTS, so the zero set here is kept.
        super.maxPrestartsFixedFlag = 1;
    }

	
}

package com.jalleria.dradera.kernel;

/**
 * This is the kernel creation failure used when a kernel cannot obtain a licence.
 */
public class KernelNotLicencedException extends DRADERAKernelCreationException
{
    
    /**
     * The class is serializable through Throwable, so the version id is fixed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of <code>KernelNotLicencedException</code> without detail message.
     */
    public KernelNotLicencedException()
    {
    }

    /**
     * Constructs an instance of <code>KernelNotLicencedException</code> with the specified
     * detail message and cause.
     * 
     * @param msg
     *            the detail message.
     * @param cause
     *            the cause.
     */
    public KernelNotLicencedException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    /**
     * Constructs an instance of <code>KernelNotLicencedException</code> with the specified
     * detail message.
     * 
     * @param msg
     *            the detail message.
     */
    public KernelNotLicencedException(String msg)
    {
        super(msg);
    }
}

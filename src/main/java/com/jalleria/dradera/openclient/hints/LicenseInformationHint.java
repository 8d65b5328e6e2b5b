/*
 * Carries a client license status, kernel seat type and kernel seat class as one hint, passed to
 * an IHintVisitor through accept. The field initializers are the values kept by the no-arg
 * constructor. The three-argument constructor replaces each null argument with a default, so the
 * getters never return null.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * ClientLicenseStatus, KernelSeatType and KernelSeatClass as a single object
 * 
 */
public class LicenseInformationHint implements IHint
{

    public static final String NAME = "LicenseInformationHint";
    public static final String CLIENT_LICENSE_STATUS = "clientLicenseStatus";
    public static final String KERNEL_SEAT_TYPE = "kernelSeatType";
    public static final String KERNEL_SEAT_CLASS = "kernelSeatClass";
    private EClientLicenseStatus clientLicenseStatus = EClientLicenseStatus.CLIENT_NOT_LICENSED;
    private EKernelSeatType kernelSeatType = EKernelSeatType.KTYPE_RUN;
    /**
     * With the no-arg constructor the seat class stays SEAT_NOT_ACTIVATED.
     */
    private EKernelSeatClass kernelSeatClass = EKernelSeatClass.SEAT_NOT_ACTIVATED;

    /**
     * Constructor
     */
    LicenseInformationHint()
    {

    }

    /**
     * Constructor
     * 
     * @param clientLicenseStatus
     * @param kernelSeatType
     * @param kernelSeatClass
     */
    LicenseInformationHint(final EClientLicenseStatus clientLicenseStatus, final EKernelSeatType kernelSeatType,
            final EKernelSeatClass kernelSeatClass)
    {
        this.clientLicenseStatus = (clientLicenseStatus != null ? clientLicenseStatus : EClientLicenseStatus.CLIENT_NOT_LICENSED);
        this.kernelSeatType = (kernelSeatType != null ? kernelSeatType : EKernelSeatType.KTYPE_RUN);
        // A null seat class here becomes SEAT_ACTIVATED, not the SEAT_NOT_ACTIVATED field default,
        // so the two constructors give different classes when none is known.
        this.kernelSeatClass = (kernelSeatClass != null ? kernelSeatClass : EKernelSeatClass.SEAT_ACTIVATED);
    }

    /**
     * @return the clientLicenseStatus
     */
    public EClientLicenseStatus getClientLicenseStatus()
    {
        return clientLicenseStatus;
    }

    /**
     * @return the kernelSeatType
     */
    public EKernelSeatType getKernelSeatType()
    {
        return kernelSeatType;
    }

    /**
     * @return kernelSeatClass
     */
    public EKernelSeatClass getKernelSeatClass()
    {
        return kernelSeatClass;
    }

    /**
     * Overrides the accept method from the base class
     * 
     * @param visitor
     */
    @Override
    public void accept(final IHintVisitor visitor)
    {
        // The visitor's visit overload is picked from the static type of this, so each hint class
        // needs its own accept.
        visitor.visit(this);
    }
}

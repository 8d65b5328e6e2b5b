package com.jalleria.dradera.openclient.hints;

/**
 * Builds the license information hint from three single-byte codes, read in a fixed order.
 */
public class LicenseInformationHintFactory extends HintWithDataFactory
{

    /**
     * Constructor
     */
    LicenseInformationHintFactory()
    {
        super(EHint.eLicenseInformation);
    }

    /**
     * Overrides the method from the base class
     * 
     * @param extractor
     * @return IHint
     * @throws HintFactoryException 
     */
    @Override
    protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException
    {
        // The order of these reads matches the wire order: status, seat type, then seat class.
        final EClientLicenseStatus clientLicenseStatus = EClientLicenseStatus.convert(extractor.getByte());
        final EKernelSeatType kernelSeatType = EKernelSeatType.convert(extractor.getByte());
        final EKernelSeatClass kernelSeatClass = EKernelSeatClass.convert(extractor.getByte());

        // Goes through build so that null conversions receive the constructor defaults.
        return build(clientLicenseStatus, kernelSeatType, kernelSeatClass);
    }

    /**
     * Overrides the build method from the base class.
     * 
     * LicenseInformation Hint only has three optional arguments - 
     * 
     * argIndex 0 - {@code EClientLicenseStatus}
     * argIndex 1 - {@code EKernelSeatType}
     * argIndex 2 - {@link EKernelSeatClass}
     * 
     * @param args
     * @return
     * @throws HintFactoryException
     */
    @Override
    public IHint build(final Object... args) throws HintFactoryException
    {
    	IHint hint = null;
        if (args == null || args.length == 0)
        {
            hint = new LicenseInformationHint();
        }
        else
        {
            int argIndex = 0;
            try 
            {

                // Needs three arguments. Fewer arguments, or the wrong types, are reported as
                // HintFactoryException. Null values are allowed and take the defaults.
                hint = new LicenseInformationHint(
                		(EClientLicenseStatus) args[argIndex++],
                		(EKernelSeatType) args[argIndex++],
                		(EKernelSeatClass) args[argIndex++]
                );
            }
            catch (Exception e) 
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }
           
        }
        return hint;
    }
}

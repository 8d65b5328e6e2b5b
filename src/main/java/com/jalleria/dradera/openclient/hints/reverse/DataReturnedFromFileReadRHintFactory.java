/*
 * Decodes a file-read data reverse hint into its encoding method and payload bytes, or builds one
 * from values supplied by the caller.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Reverse hint factory to build the data returned from file read data object.
 */
public class DataReturnedFromFileReadRHintFactory extends RHintFactoryWithExtractor
{
    /**
     * Constructor.
     */
    public DataReturnedFromFileReadRHintFactory()
    {
        super( EReverseHint.eDataReturnedFromFileRead );
    }

    @Override
    public IRHint build( Object... args )
    {
        int i = 0;
        if( args == null || args.length == 0 )
        {
            // With no args, the hint holds BASE64 and an empty byte array, set by the no-argument
            // constructor.
            return new DataReturnedFromFileReadRHint();
        }
        return new DataReturnedFromFileReadRHint( (EEncodingMethod)args[i++], (byte[])args[i++] );
    }

    @Override
    protected IRHint createRHint( HintElementExtractor extractor ) throws HintFactoryException
    {
        EEncodingMethod encodingMethod = EEncodingMethod.BINARY;
        // The single digit indexes the EEncodingMethod constants, so 0 is BINARY, 1 is BASE64 and
        // 2 is BASE224; any other digit throws HintFactoryException.
        encodingMethod = EEncodingMethod.convert( (int)extractor.getDecimalValue( 1 ) );
        int numBytes = (int)extractor.getDecimalValue( 5 );
        // The bytes are stored as read, with no decoding by the method read above.
        byte[] encodedBytes = extractor.getByteArray( numBytes );
        return new DataReturnedFromFileReadRHint( encodingMethod, encodedBytes );
    }
}

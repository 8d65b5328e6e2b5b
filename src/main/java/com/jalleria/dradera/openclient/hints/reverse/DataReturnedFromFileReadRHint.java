package com.jalleria.dradera.openclient.hints.reverse;

/**
 * A reverse hint Data Object class. This will be sent by the kernel to the client to indicate that the next number of
 * bytes are file data
 */
public class DataReturnedFromFileReadRHint implements IRHint
{
	/** Reverse hint name */
	public static final String	NAME					= "DataReturnedFromFileReadRHint";
	public static final String	ENCODING_METHOD			= "encodingMethod";
	public static final String	ENCODED_BYTES			= "encodedBytes";

	private EEncodingMethod			encodingMethod			= null;
	private byte[]					encodedBytes			= null;

	DataReturnedFromFileReadRHint()
	{
		// The default is BASE64 with an empty array rather than null, so getEncodedBytes never
		// returns null for a default hint.
		this(EEncodingMethod.BASE64, new byte[0]);
	}

	DataReturnedFromFileReadRHint(EEncodingMethod encodingMethod, byte[] encodedBytes)
	{
		this.encodingMethod	= encodingMethod;
		this.encodedBytes		= encodedBytes;
	}

	public byte[] getEncodedBytes()
	{
		// Returns the held array itself; changes by the caller are visible in the hint.
		return encodedBytes;
	}

	public EEncodingMethod getEncodingMethod()
	{
		return encodingMethod;
	}
	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);		
	}
}

package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

public enum EEncodingMethod
{
	BINARY( )
	{
		@Override
		public void accept( IEncodingMethodVisitor visitor )
		{
			visitor.binary();
		}
	},
	BASE64( )
	{
		@Override
		public void accept( IEncodingMethodVisitor visitor )
		{
			visitor.base64();
		}
	},
	BASE224( )
	{
		@Override
		public void accept( IEncodingMethodVisitor visitor )
		{
			visitor.base224();
		}
	};
	
	EEncodingMethod( )
	{
	}
	
	public abstract void accept(IEncodingMethodVisitor visitor);

	/**
     * Get the eEncodingMethod enumeration type from the open client enum type.
     * 
     * @param value
     *            The open client enum type value that uniquely identifies the encoding type.
     * @return The enum EncodingMethod value.
     */
	public static EEncodingMethod convert(int value) throws HintFactoryException
	{
	    try
		{
	        // Indexes by declaration order, so reordering the constants changes the wire mapping
	        // and must stay in step with getIntValue.
	        return EEncodingMethod.class.getEnumConstants()[value];
		}
	    catch(Exception e)
		{
			// Negative or too-large values surface as HintFactoryException rather than an array
			// index error.
			throw new HintFactoryException( e.getMessage() );
		}
	}
	
    /**
     * Convert encoding method enum final constant to integer value.
     * 
     * @param encodingMethod
     *            The encoding method enum value.
     * @return The integer equivalent of the EncodingMethod - if at all possible.
     * @throws HintFactoryException
     *             If the value is outside of the range supported by this enum.
     */
	public static int getIntValue( EEncodingMethod encodingMethod )
			throws HintFactoryException
	{
		// These values must match the declaration-order indices used by convert. A null argument
		// throws NullPointerException, not HintFactoryException.
		switch (encodingMethod)
		{
			case BINARY:
				return 0;
			case BASE64:
				return 1;
			case BASE224:
				return 2;
			default:
				throw new HintFactoryException( "Invalid Value" );

		}
	}
}

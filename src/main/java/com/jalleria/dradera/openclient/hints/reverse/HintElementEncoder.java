package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Most of the encoding functions expect the caller to provide and specify the maximum storage size for the data to be
 *  converted to a character array. if the data to be stored is larger than the storage provided then
 *  a HintEncoderException is thrown. It is up to the caller to know how may digits of hex are required to store a value.
 *
 */
public class HintElementEncoder extends ByteArrayOutputStream
{

	IEncodeDecodeSource stringEncoder;

	public HintElementEncoder(IEncodeDecodeSource source)
	{
		this.stringEncoder = source;
	}

	private void writeData(byte[] bytes)
	{
		this.write(bytes, 0, bytes.length);
	}


	public void addHeader(byte[] bytes)
	{
		this.writeData(bytes);
	}

	/**
	 * Writes data as zero-padded decimal of exactly length characters, e.g. addInt(42, 5) writes
	 * "00042"; a value needing more digits throws.
	 */
	public void addInt(long data, int length) throws HintEncoderException
	{
		String values = String.valueOf(data);

		// A minus sign counts toward the length, so -5 needs a length of at least 2.
		if(values.length() > length)
		{
			// Error!
			throw new HintEncoderException("Invalid Data");
		}

		// left pad with zeros
		StringBuffer withPadded = new StringBuffer();

		for(int i=0;i<length-values.length();i++)
		{
			withPadded.append('0');
		}

		withPadded.append(values);

		// Uses the platform default charset, which gives plain bytes for digits and '-'.
		this.writeData(withPadded.toString().getBytes());
	}

	/**
	 * Only the low 8 bits are kept, so characters above 255 lose their high bits.
	 */
	public void addChar(char type)
	{
		// assume ascii -- just take the low byte
		this.write((byte)type & 0x000000ff);
	}

	public void addBoolean(boolean flag) throws HintEncoderException
	{
		if(flag)
		{
			this.addInt(1, 1);
		}
		else
		{
			this.addInt(0, 1);
		}
	}

	/**
	 * The length prefix counts encoded bytes, which can exceed the character count for multi-byte
	 * text, so lengthMaxChars must cover the byte length.
	 */
	public void addString(String data, int lengthMaxChars) throws HintEncoderException
	{
		if(data == null)
		{
			throw new HintEncoderException("Null Data Not Allowed");
		}

		try
		{
			final byte[] bytes = this.stringEncoder.encode(data);

			this.addInt(bytes.length, lengthMaxChars); // the length of the encoded string, not the incoming
			this.writeData(bytes);
		}
		catch (final IOException e)
		{
			throw new HintEncoderException(e.toString());
		}
	}
	
	// Writes the encoded string without a leading length prefix.
	public void addString(String data) throws HintEncoderException
	{
		if(data == null)
		{
			throw new HintEncoderException("Null Data Not Allowed");
		}
		
		try
		{
			this.writeData(this.stringEncoder.encode(data));
		}
		catch (final IOException e)
		{
			throw new HintEncoderException(e.toString());
		}
	}

	/**
	 * Writes the element count, then each string with its own length prefix; a null element throws
	 * part way, leaving earlier bytes already written.
	 */
	public void addStringArray(String[] data, int maxlengthOfArray, int maxLengthOfString) throws HintEncoderException
	{
		if(data == null)
		{
			throw new HintEncoderException("Null Data Not Allowed");
		}

		this.addInt(data.length, maxlengthOfArray);
		for(String s : data)
		{
			this.addString(s, maxLengthOfString);
		}
	}

	public void addByteArray(byte[] data, int lengthMaxChars) throws HintEncoderException{
		if(data == null){
			throw new HintEncoderException("Null Data Not Allowed");
		}
		this.addInt(data.length, lengthMaxChars);
		this.writeData(data);
	}

	public void addReverseHintVariant(IReverseHintVariant rhv) throws HintEncoderException{
		if(rhv == null){
			throw new HintEncoderException("Null Data Not Allowed");
		}

		EncodingReverseVariantVisitor encodingVisitor = new EncodingReverseVariantVisitor(this);
		rhv.accept(encodingVisitor);
	}

	/**
	 * Elements are encoded without the null check used for a single variant.
	 */
	public void addReverseHintVariantArray(ReverseHintVariantList rhvList, int lengthMaxChars) throws HintEncoderException{
		if(rhvList == null){
			throw new HintEncoderException("Null Data Not Allowed");
		}
		this.addInt(rhvList.size(), lengthMaxChars);
		EncodingReverseVariantVisitor encodingVisitor = new EncodingReverseVariantVisitor(this);
		for(IReverseHintVariant rhv : rhvList){
			rhv.accept(encodingVisitor);
		}
	}

	/**
	 * Writes the value as zero padded lower case hexadecimal of exactly digitCount digits.
	 * @param value : the value to be encoded
	 * @param digitCount : the total number of hexadecimal digits required to represent the value
	 * @throws HintEncoderException - if digitCount is zero or does not match the length of the encoded value.
	 */
	public void addHexNumeric(long value, long digitCount) throws HintEncoderException
	{
		if(digitCount == 0)
		{
			throw new HintEncoderException("Zero Digit Count Not Allowed");
		}

		// For example, value 255 with digitCount 4 gives "00ff"; negative values format as two's
		// complement, which is longer than a small digitCount and so throws.
		final String hexValue = String.format("%0" + digitCount + "x", value);

		if(hexValue.length() != digitCount)
		{
			throw new HintEncoderException("value too large/small for digitCount");
		}

		this.addString(hexValue);
	}


}

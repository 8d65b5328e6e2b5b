package com.jalleria.utils.general;

public abstract class Convert 
{
	//##############################################################
	// IntToWord()
	//	Converts an Integer into a Word (2 byte) and adds it to array
	//	at index.
	//	Returns the new array (if larger than the original) or the
	//	original array if it was big enough to hold the added info.
	//	index is increased to equal the array index point after use
	//##############################################################
	public static byte[] IntToWord(int i, byte[] array, int index[]) {
		// If not enough space in array put Word on the end
		if (array.length < (index[0] + 2)) {
			// The array only grows by what is needed. Callers must use the returned array, since
			// the one passed in may no longer be the one written to.
			array = IncreaseArray(array, ((index[0] + 2) - array.length));
		}
		// Calculate ms and ls bytes
		int msb = (i / 256);
		int lsb = (i - (256 * msb));
		// put parts of word in the array
		array[index[0]] = (byte)msb;
		array[index[0] + 1 ] = (byte)lsb;
		// add onto index
		index [0] += 2;
		return array;
	}

	//##############################################################
	// IntToDoubleWord()
	//	Converts an Integer into a DoubleWord (4 byte) and adds it 
	//	to array at index.
	//	Returns the new array (if larger than the original) or the
	//	original array if it was big enough to hold the added info.
	//	index is increased to equal the array index point after use
	//##############################################################
	public static byte[] IntToDoubleWord(int i, byte[] array, int index[]) {
		// If not enough space in array put DoubleWord on the end
		if (array.length < (index[0] + 4)) {
			array = IncreaseArray(array, ((index[0] + 4) - array.length));
		}
		// Calculate the different bytes of int
		int mmmsb = (i / (256 * 256 * 256));
		int mmsb = (i / (256 * 256));
		int msb = (i / (256));
		int lsb = (i - (256 * msb));
		// put parts of word in the array
		array[index[0]] = (byte)mmmsb;
		array[index[0] + 1 ] = (byte)mmsb;
		array[index[0] + 2 ] = (byte)msb;
		array[index[0] + 3 ] = (byte)lsb;
		// add onto index
		index[0] += 4;
		return array;
	}

	//##############################################################
	// DoubleWordToInt()
	//	Takes array of bytes and returns the Int number represented
	//	by the 4 bytes starting at index.
	//	index is increased to equal the array index point after use
	//##############################################################
 	public static int DoubleWordToInt(byte[] array, int index[]) {
		int mmmsb = ByteToInt(array, index);
		int mmsb = ByteToInt(array, index);
		int msb = ByteToInt(array, index);
		int lsb = ByteToInt(array, index);
		// The result is the inverse of IntToDoubleWord for non-negative values. A first byte of
		// 128 or more overflows int into a negative number.
		return ((mmmsb * 256 * 256 * 256) + (mmsb * 256 * 256) + (msb * 256) + (lsb));
	}

	//##############################################################
	// WordToInt()
	//	Takes array of bytes and returns the Int number represented
	//	by the 2 bytes starting at index.
	//	index is increased to equal the array index point after use
	//##############################################################
 	public static int WordToInt(byte[] array, int index[]) {
		int msb = ByteToInt(array, index);
		int lsb = ByteToInt(array, index);
		return ((msb * 256) + (lsb));
	}

	//##############################################################
	// ByteToInt()
	//	Takes array of bytes and returns the Int number represented
	//	by the byte at index.
	//	index is increased to point after byte read
	//##############################################################
 	public static int ByteToInt(byte[] array, int index[]) {
		int i = array[index[0]];
		if (i < 0) {
			// Turns a signed byte into 0..255: -1 (0xFF) becomes 127 + 128 = 255.
			i = (i & 0x7F) + 128;
		}
		index[0]++;
		return i;
	}

	//##############################################################
	// CharToInt()
	//	Takes array of chars and returns the Int number represented
	//	by the char at index.
	//	index is increased to point after char read
	//##############################################################
 	public static int CharToInt(char[] array, int index[]) {
		int i = array[index[0]];
		// A Java char is never negative, so this branch never runs and the result is always
		// 0..65535.
		if (i < 0) {
			i = (i & 0x7FFF) + 32768;
		}
		index[0]++;
		return i;
	}
	
	//##############################################################
	// IncreaseArray()
	//	Returns a new array of bytes, increased in size by
	//	increaseBy elements.
	//	The data in array is copied to the start of the new array
	//##############################################################
 	public static byte[] IncreaseArray ( byte[] array, int increaseBy ) {
		byte[] newArray = new byte[(array.length + increaseBy)];
		System.arraycopy(array, 0, newArray, 0, array.length);
		return newArray;
	}

	//##############################################################
	// IncreaseArray()
	//	Returns a new array of chars, increased in size by
	//	increaseBy elements.
	//	The data in array is copied to the start of the new array
	//##############################################################
 	public static char[] IncreaseArray ( char[] array, int increaseBy ) {
		char[] newArray = new char[(array.length + increaseBy)];
		System.arraycopy(array, 0, newArray, 0, array.length);
		return newArray;
	}

	//##############################################################
	// ArrayToHexString()
	//	Returns a printable representation of the bytes in array,
	//	from start and with length bytes.
	//##############################################################
 	public static String ArrayToHexString ( byte[] array, int start, int length ) {
		StringBuffer messageBuffer = new StringBuffer();
		String byteString;
		int index[] = new int[1];
		for (int i = start; i < (start + length); i++) {
			index[0] = i;
			// ByteToInt is used here only for its unsigned result. The local index is reset on
			// every pass, so the caller's position is never touched.
			byteString = Integer.toString(ByteToInt(array, index), 16);
			if (byteString.length() == 1) {
				// must be 2 digits or byte is not obvious
				messageBuffer.append("0");
			}
			messageBuffer.append(byteString + ", ");
		}
		String returnValue = messageBuffer.toString();
		// Removes the trailing ", " separator. An empty range returns "".
		if (returnValue.length() > 2) {
			returnValue = returnValue.substring(0, (returnValue.length() -2));
		}
		return returnValue;
	}

	//##############################################################
	// ArrayToHexString()
	//	Returns a printable representation of the chars in array,
	//	from start and with length bytes.
	//##############################################################
 	public static String ArrayToHexString ( char[] array, int start, int length ) {
		StringBuffer messageBuffer = new StringBuffer();
		String byteString;
		int index[] = new int[1];
		for (int i = start; i < (start + length); i++) {
			index[0] = i;
			byteString = Integer.toString(CharToInt(array, index), 16);
			switch (byteString.length()) {
				case 4: break;	// good length
				case 3:	messageBuffer.append("0");		// pad out so number is obvious
								break;						
				case 2:	messageBuffer.append("00");		// pad out so number is obvious
								break;
				case 1:	messageBuffer.append("000");	// pad out so number is obvious
								break;
				default: break;
			}
			messageBuffer.append(byteString + ", ");
		}
		String returnValue = messageBuffer.toString();
		if (returnValue.length() > 2) {
			returnValue = returnValue.substring(0, (returnValue.length() -2));
		}
		return returnValue;
	}

  public static String ToPrintable( String input )
  {
     // change all unprintable chars (including space) to DEL (127)
     char buffer [] = input.toCharArray();
     for (int i=0; i< input.length() ; i++)
     {
       // Only 33..126 are kept. Space, control characters and anything outside ASCII all become
       // 127.
       if ( ! ( buffer [i] > 32 && buffer [i] < 127) )
       {
        buffer [i] = 127;
       }
     }
     return new String(buffer);
  }

}

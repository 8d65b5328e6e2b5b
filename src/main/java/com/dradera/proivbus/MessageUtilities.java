package com.dradera.proivbus;

import com.jalleria.utils.general.Convert;

import java.io.UnsupportedEncodingException;

/**
 * Helpers for PROIVBUS messages. Each value is a length prefix, 2 bytes or 4 bytes for long
 * parameters, followed by that many bytes. index[0] is a cursor that every call moves forward.
 */
public abstract class MessageUtilities {
	public static MessageLongParamsMap longParamsMap;

	/**
	 * Returns the total message length once the whole message has arrived, or 0 if it is still
	 * incomplete. For example, type 0 with one parameter gives 1+2+4+n bytes, since the Client
	 * defaults make parameter 0 long.
	 */
	protected static int messageComplete(byte[] message) {
		int[] index = {0};
		try {
			int type = Convert.ByteToInt(message, index);
			int parameterCount = Convert.WordToInt(message, index);
			int parameterSize = 0;
			for (int j = 0; j < parameterCount; j++) {
				if (getLongParamsMap().isLongParam(type, j))
					parameterSize = Convert.DoubleWordToInt(message, index);
				else
					parameterSize = Convert.WordToInt(message, index);
				index[0] += parameterSize;
			}
			// Length fields are read before the buffer is checked, so a short buffer shows up
			// either here or as the array exception caught below.
			if (message.length < index[0])
				return 0;
		} catch (ArrayIndexOutOfBoundsException t) {
			return 0;
		}
		return index[0];
	}

	/**
	 * The shared map is created lazily with Client defaults and without locking, so two threads
	 * racing here may each create one.
	 */
	protected static MessageLongParamsMap getLongParamsMap() {

		if (longParamsMap == null)
			longParamsMap = new MessageLongParamsMap("Client");
		return longParamsMap;
	}

	/**
	 *
	 * This method adds a String value to an array of bytes for sending an
	 * request via PROIVBUS
	 *
	 * The format sent for the string is defined by the PROIVBUS specification,
	 * and in summary comprises of an INT field (2 bytes) containing the size of
	 * the subsequent String followed by the String in the encoding format
	 * specified.
	 *
	 * @param parameter
	 *            The String to be added to the array
	 *
	 * @param array
	 *            The byte array containing the data to send
	 *
	 * @param index
	 *            An int[] containing an index pointing to the next free
	 *            location within the array
	 *
	 * @return An array containing the current data to send plus the new String.
	 *         Note: If the passed byte[] doesn't have enough functional space,
	 *         the array returned will be a new expanded array if the passed byte[]
	 *         array so the returned array must be assigned back to the passed byte[] 
	 *         array
	 *
	 * @throws DraderaBusException
	 */
	protected static byte[] addParameter(
			String parameter, byte[] array, int[] index, String encodingFormat)
			throws DraderaBusException {
		byte[] parameterArray = null;
		int parameterLength = 0;
		if (parameter != null) {
			try {
				parameterArray = parameter.getBytes(encodingFormat);
			} catch (UnsupportedEncodingException e) {
				throw new DraderaBusException(e.toString());
			}
			parameterLength = parameterArray.length;
		}

		// The 2-byte length prefix cannot hold more than 65535. A null parameter is written as
		// length 0 with no data.
		if (parameterLength > 65535) {
			throw new DraderaBusException("Parameter length exceeds maximum length of 65535");
		}

		// The length field and the data both need room, which is why 2 is added. The caller must
		// use the returned array, because it may be a new one.
		if (array.length < index[0] + parameterLength + 2) {
			array = Convert.IncreaseArray(array, index[0] + parameterLength + 2
					- array.length);
		}

		array = Convert.IntToWord(parameterLength, array, index);

		if (parameterLength > 0) {
			System.arraycopy(parameterArray, 0, array, index[0],
					parameterLength);
			index[0] += parameterLength;
		}
		return array;
	}

	/**
	 * Same as addParameter but with a 4-byte length prefix, and without the 65535 limit.
	 */
	protected static byte[] addLongParameter(
			String parameter, byte[] array, int[] index, String encodingFormat)
			throws DraderaBusException {
		byte[] parameterArray = null;
		int parameterLength = 0;
		if (parameter != null) {
			try {
				parameterArray = parameter.getBytes(encodingFormat);
			} catch (UnsupportedEncodingException e) {
				throw new DraderaBusException(e.toString());
			}
			parameterLength = parameterArray.length;
		}


		if (array.length < index[0] + parameterLength + 4) {
			array = Convert.IncreaseArray(array, index[0] + parameterLength + 4
					- array.length);
		}

		array = Convert.IntToDoubleWord(parameterLength, array, index);

		if (parameterLength > 0) {
			System.arraycopy(parameterArray, 0, array, index[0],
					parameterLength);
			index[0] += parameterLength;
		}
		return array;
	}

	/**
	 *
	 * This method takes a subset of bytes from a received message and returns a
	 * String that reperesents them.
	 *
	 * The format received for the string is defined by the PROIVBUS
	 * specification, and in summary comprises of an INT field (2 bytes)
	 * containing the size of the subsequent String followed by the String in
	 * the encoding format specified.
	 *
	 * @param array
	 *            The byte array containing the data received
	 *
	 * @param index
	 *            An int[] containing an index pointing to the next location to
	 *            read within the array
	 *
	 * @return The String value read, or an empty String if there is not
	 *         enough data
	 *
	 * @throws DraderaBusException
	 *
	 */
	protected static String getParameter(byte[] array, int[] index, String encodingFormat)
			throws DraderaBusException {
		String parameter = "";
		// On a short or truncated buffer it returns "" without throwing. The length word may
		// already have been consumed, so index is left partly advanced.
		if (array.length < index[0] + 2) // length
											// field
											// corrupt
			return parameter;
		int parameterLength = Convert.WordToInt(array, index);// get the String
																// length.
		// from the
		// PROIVBUS
		// array

		if (array.length < index[0] + parameterLength) // not enough data in
														// String PROIVBUS array
			return parameter;
		if (parameterLength == 0) // returned String was string of length zero
									// e.g. ""
			return parameter;
		try {

			parameter = new String(array, index[0], parameterLength, encodingFormat);
		} catch (UnsupportedEncodingException e) {
			throw new DraderaBusException(e.toString());
		}
		index[0] += parameterLength;
		return parameter;
	}

	protected static String getLongParameter(byte[] array, int[] index, String encodingFormat)
			throws DraderaBusException {
		String parameter = "";
		if (array.length < index[0] + 4) // length
											// field
											// corrupt
			return parameter;
		int parameterLength = Convert.DoubleWordToInt(array, index);// get the String
																// length.
		// from the
		// PROIVBUS
		// array

		if (array.length < index[0] + parameterLength) // not enough data in
														// String PROIVBUS array
			return parameter;
		if (parameterLength == 0) // returned String was string of length zero
									// e.g. ""
			return parameter;
		try {

			parameter = new String(array, index[0], parameterLength, encodingFormat);
		} catch (UnsupportedEncodingException e) {
			throw new DraderaBusException(e.toString());
		}
		index[0] += parameterLength;
		return parameter;
	}

	protected static byte[] addArray(String[] paramsArray, byte[] array,
			int[] index, String encodingFormat) throws DraderaBusException {
		try {

			// The 4 covers the total-length word and the element-count word. Each element adds 2
			// bytes for its own length word.
			int requiredLength = 4;
			Object[] bytes = new Object[paramsArray.length];
			for (int i = 0; i < paramsArray.length; i++) {
				requiredLength += 2;
				// A null element would throw NullPointerException here. Elements can only be
				// strings.
				byte[] buffer = paramsArray[i].getBytes(encodingFormat);
				bytes[i] = buffer;
				requiredLength += buffer.length;
			}

			if (array.length < index[0] + requiredLength)
				array = Convert.IncreaseArray(array, index[0] + requiredLength
						- array.length);

			// The total written excludes the total-length word itself. For example, the single
			// element "ab" gives 4+2+2=8 bytes in all and a header value of 6.
			array = Convert.IntToWord(requiredLength - 2, array, index);
			array = Convert.IntToWord(bytes.length, array, index);

			for (int i = 0; i < bytes.length; i++) {
				byte[] buffer = (byte[]) bytes[i];
				array = Convert.IntToWord(buffer.length, array, index);
				if (buffer.length > 0) {
					System.arraycopy(buffer, 0, array, index[0], buffer.length);
					index[0] += buffer.length;
				}

			}

		} catch (UnsupportedEncodingException e) {
			throw new DraderaBusException(e.toString());
		}
		return array;
	}

	public static String[] getArray(byte[] array, int[] index, String encodingFormat)
			throws DraderaBusException {
		// Skips the total-length word without checking it against the buffer.
		index[0] += 2;
		int elements = Convert.WordToInt(array, index);
		String[] arrayParams = new String[elements];
		for (int i = 0; i < elements; i++) {

			String value = getParameter(array, index,encodingFormat);
			// Empty elements come back as null, so an empty string and a null cannot be told apart
			// after a round trip.
			if (value.length() > 0)
				arrayParams[i] = value;
			else
				arrayParams[i] = null;
		}

		return arrayParams;
	}

	/**
	 * Returns an empty array when the data is short or the length is zero; this is the same result
	 * as a real empty nested parameter.
	 */
	protected static byte[] getNestedParameter(byte[] array, int[] index) {
		if (array.length < index[0] + 2) // length
											// field
											// corrupt
			return new byte[0];
		int parameterLength = Convert.WordToInt(array, index);// get the String
																// length.
		// from the
		// PROIVBUS
		// array

		if (array.length < index[0] + parameterLength) // not enough data in
														// String PROIVBUS array
			return new byte[0];
		if (parameterLength == 0) // returned String was string of length zero
									// e.g. ""
			return new byte[0];
		byte[] parameter = new byte[parameterLength];
		System.arraycopy(array, index[0], parameter, 0, parameterLength);
		index[0] += parameterLength;
		return parameter;
	}

	protected static byte[] getNestedLongParameter(byte[] array, int[] index) {
		if (array.length < index[0] + 4) // length
											// field
											// corrupt
			return new byte[0];
		int parameterLength = Convert.DoubleWordToInt(array, index);// get the String
																// length.
		// from the
		// PROIVBUS
		// array

		if (array.length < index[0] + parameterLength) // not enough data in
														// String PROIVBUS array
			return new byte[0];
		if (parameterLength == 0) // returned String was string of length zero
									// e.g. ""
			return new byte[0];
		byte[] parameter = new byte[parameterLength];
		System.arraycopy(array, index[0], parameter, 0, parameterLength);
		index[0] += parameterLength;
		return parameter;
	}

}

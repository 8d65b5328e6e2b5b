/*
 * Turns a byte array into printable bytes, four output characters for each group of three input
 * bytes. encodeBase64 sizes the destination first, then hands each full 3-byte block and any 1- or
 * 2-byte tail to encode3to4, which writes into the destination at the matching offset. Each 6-bit
 * group is taken starting from the least significant bits of the first byte, and a short final
 * group is filled out with '.'.
 */
package com.jalleria.dradera.openclient.util;

public class DraderaEncoding {

	/**
	 * Fills the unused positions of a final group that has only 1 or 2 source bytes.
	 */
	private final static byte PADDING = (byte) '.';
	/**
	 * Holds 64 symbols, one for each value 0..63 that the 0x3F mask can produce, so every lookup
	 * index is in range.
	 */
	private final static byte[] ALPHABET = { (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
				(byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
				(byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
				(byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
				(byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
				(byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
				(byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
				(byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+', (byte) '/'};

	/**
	 * Encodes some data. Note that this routine does not insert line breaks into the
	 * encoded data.
	 * 
	 * @param source The bytes to encode
	 * @return the encoded bytes
	 */
	public static byte[] encodeBase64(byte[] source) {

		if (source == null) {
			return null;
		}

		int blockCount = source.length / 3;
		int remainder = source.length % 3;
		int extra = remainder > 0 ? 4 : 0;
		// Example: 5 bytes give blockCount 1 and remainder 2, so 1*4 + 4 = 8 output bytes; an
		// empty array gives a zero-length result.
		byte[] destination = new byte[(blockCount * 4) + extra];
		int count;

		for (count = 0; count < blockCount; count++) {
			encode3to4(source, count * 3, 3, destination, count * 4);
		}

		// count equals blockCount here, so the tail group starts right after the last full block.
		if (remainder > 0) {
			encode3to4(source, count * 3, remainder, destination, count * 4);
		}

		return destination;

	}

	/**
	 * Writes exactly four bytes at destOffset for numBytes 1 to 3; any other numBytes falls to the
	 * empty default and writes nothing.
	 */
	private static void encode3to4(byte[] source, int srcOffset, int numBytes, byte[] destination, int destOffset) {

		// 1             2               3
		// 01234567 01234567 01234567
		// 000000 001111 222222 333333

		int s1, s2, s3;
		int d1, d2, d3, d4;

		switch (numBytes) {
		case 1:
			// Worked example: a single 0x41 (65) gives d1 = 65 & 0x3F = 1 and d2 = 65 >> 6 = 1, so
			// the output is "BB..".
			s1 = source[srcOffset] & 0xFF;
			d1 = s1 & 0x3F;
			destination[destOffset] = ALPHABET[d1];
			d2 = (s1 >> 6) & 0x3F;
			destination[destOffset + 1] = ALPHABET[d2];
			destination[destOffset + 2] = PADDING;
			destination[destOffset + 3] = PADDING;
			break;

		case 2:
			s1 = source[srcOffset] & 0xFF;
			s2 = source[srcOffset + 1] & 0xFF;
			d1 = s1 & 0x3F;
			destination[destOffset] = ALPHABET[d1];
			// The low 2 bits of d2 come from the top of s1 and its upper 4 bits from the bottom of
			// s2.
			d2 = ((s1 >> 6) | (s2 << 2)) & 0x3F;
			destination[destOffset + 1] = ALPHABET[d2];
			d3 = (s2 >> 4) & 0x3F;
			destination[destOffset + 2] = ALPHABET[d3];
			destination[destOffset + 3] = PADDING;
			break;

		case 3:
			s1 = source[srcOffset] & 0xFF;
			s2 = source[srcOffset + 1] & 0xFF;
			s3 = source[srcOffset + 2] & 0xFF;
			d1 = s1 & 0x3F;
			destination[destOffset] = ALPHABET[d1];
			d2 = ((s1 >> 6) | (s2 << 2)) & 0x3F;
			destination[destOffset + 1] = ALPHABET[d2];
			d3 = ((s2 >> 4) | (s3 << 4)) & 0x3F;
			destination[destOffset + 2] = ALPHABET[d3];
			d4 = (s3 >> 2) & 0x3F;
			destination[destOffset + 3] = ALPHABET[d4];
			break;

		default:
		}

	}

}

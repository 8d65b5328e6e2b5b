package com.jalleria.dradera.gatewaybus.security;

/**
 * Symmetric in-place byte scrambling: Encrypt and Decrypt modify and return the given array.
 * 
 */
public class BusStop {
	public static byte[] Decrypt(byte[] src) {
		if (src == null) return null;
		crypt(src, false);
		return src;
	}
	public static byte[] Encrypt(byte[] src) {
		if (src == null) return null;
		crypt(src, true);
		return src;
	}

	/**
	 * Alternating XOR keystream running from the last byte down to index 0. A single-byte array
	 * gets only the last-byte XOR, and an empty one is left unchanged.
	 */
	protected static final void crypt(byte[] src, boolean enc) {
		int pos = src.length - 1;
		if (pos < 0) return;
		int nFib1 = 90; // Fibonacci sequence 1
		// Read before the last byte is changed. Encrypting seeds from plaintext XOR 0x5A and
		// decrypting from ciphertext; these match because 0x5A is 90.
		int nFib2 = src[pos]; // Fibonacci sequence 2
		if (enc) nFib2 ^= 0x5A;
		src[pos] ^= nFib1;
		while (pos != 0) {
			pos--;
			nFib2 += nFib1;
			src[pos] ^=  nFib2;
			if (pos == 0) return;
			pos--;
			nFib1 += nFib2;
			src[pos]^= nFib1;
		}
	}
}

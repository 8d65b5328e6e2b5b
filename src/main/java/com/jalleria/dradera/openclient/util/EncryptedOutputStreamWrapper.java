package com.jalleria.dradera.openclient.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts temporary files that are written and read back by the same running server. The key is
 * made at random when the class loads and never leaves memory; each stream starts with its own
 * random initialisation vector.
 */
public class EncryptedOutputStreamWrapper {

	private static final String CIPHER = "AES/CTR/NoPadding";
	private static final int IV_LENGTH = 16;
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * The key exists only in this JVM, so files written before a restart cannot be read back after
	 * it.
	 */
	private static final SecretKey KEY;

	static {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128, RANDOM);
			KEY = generator.generateKey();
		} catch (GeneralSecurityException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * @param out the stream to the file
	 * @return a stream that encrypts what is written to it
	 */
	public static OutputStream wrap(OutputStream out) throws IOException {
		byte[] iv = new byte[IV_LENGTH];
		// CTR needs a fresh IV for every stream, because reusing one under the same key repeats
		// the keystream.
		RANDOM.nextBytes(iv);
		// The IV is written in clear ahead of the ciphertext; wrap(InputStream) reads it back
		// first.
		out.write(iv);
		return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
	}

	/**
	 * @param in a stream from a file written through {@link #wrap(OutputStream)}
	 * @return a stream that decrypts what is read from it
	 */
	public static InputStream wrap(InputStream in) throws IOException {
		byte[] iv = new byte[IV_LENGTH];
		int read = 0;
		// read may return fewer bytes than asked for, so this loops until all 16 arrive; end of
		// stream before that throws.
		while (read < IV_LENGTH) {
			int n = in.read(iv, read, IV_LENGTH - read);
			if (n < 0) {
				throw new IOException("Encrypted stream too short");
			}
			read += n;
		}
		return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
	}

	private static Cipher cipher(int mode, byte[] iv) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(mode, KEY, new IvParameterSpec(iv));
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage());
		}
	}
}

package com.jalleria.dradera.openclient.util;

import java.io.DataInputStream;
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
 * Encrypts streams of temporary files (report overflow). The AES key is made at random once for
 * this JVM, so a file can be read back only by the process that wrote it; each stream starts
 * with its own random IV.
 */
public class EncryptedOutputStreamWrapper {

    static final String TRANSFORMATION = "AES/CTR/NoPadding";
    static final int IV_LENGTH = 16;

    static final SecureRandom RANDOM = new SecureRandom();
    static final SecretKey KEY = newKey();

    static SecretKey newKey() {
        try {
            KeyGenerator gen = KeyGenerator.getInstance("AES");
            gen.init(128, RANDOM);
            return gen.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Wraps a stream so that what is written to it is stored encrypted.
     */
    public static OutputStream wrap(OutputStream out) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        out.write(iv);
        return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
    }

    /**
     * Wraps a stream written by {@link #wrap(OutputStream)} so that it reads back the plain data.
     */
    public static InputStream wrap(InputStream in) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        new DataInputStream(in).readFully(iv);
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
    }

    static Cipher cipher(int mode, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, KEY, new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}

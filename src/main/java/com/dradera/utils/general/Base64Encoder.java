/*
 * Holds one string and encodes its UTF-8 bytes as basic Base64 with padding and no line breaks,
 * which Base64Decoder's MIME decoder reads back.
 */
package com.dradera.utils.general;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes a string (as UTF-8) in Base64
 */
public class Base64Encoder {

	private final String input;

	public Base64Encoder(String input) {
		this.input = input;
	}

	public String processString() {
		return Base64.getEncoder().encodeToString(input.getBytes(StandardCharsets.UTF_8));
	}
}

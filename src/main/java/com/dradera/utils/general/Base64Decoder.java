package com.dradera.utils.general;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes a Base64 string back to the (UTF-8) string it encodes
 */
public class Base64Decoder {

	private final String input;

	public Base64Decoder(String input) {
		this.input = input;
	}

	public String processString() {
		// The MIME decoder skips line separators and any other characters outside the Base64
		// alphabet instead of failing on them.
		return new String(Base64.getMimeDecoder().decode(input), StandardCharsets.UTF_8);
	}
}

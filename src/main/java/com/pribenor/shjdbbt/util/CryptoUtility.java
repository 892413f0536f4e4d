/*
 * encrypt XORs the UTF-8 bytes with the repeating key and Base64-encodes them. decrypt
 * Base64-decodes and XORs back, since XOR undoes itself.
 */
package com.pribenor.shjdbbt.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CryptoUtility {
	private static final byte[] KEY = "shjdbbt".getBytes();

	public static String encrypt(String text) {
		return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) {
		return new String(xor(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static byte[] xor(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			// The key index wraps with i % KEY.length, and the array is changed in place.
			data[i] ^= KEY[i % KEY.length];
		}
		return data;
	}
}

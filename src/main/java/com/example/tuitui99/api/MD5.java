package com.example.tuitui99.api;

import java.security.MessageDigest;

public class MD5 {

	/** Lowercase hex MD5 of the UTF-8 bytes of s. */
	public static String gv(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

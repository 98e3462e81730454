/*
 * Hashes text as UTF-8 with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.drabevo.tourism.base.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密: the uuid is the MD5 hex digest of the device id.
 */
public class CryptUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff reads the byte as unsigned, so -1 prints as "ff" rather than a negative
                // value; %02x pads to two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is rethrown unchecked instead of
            // making callers handle it.
            throw new IllegalStateException(e);
        }
    }
}

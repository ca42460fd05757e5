/*
 * Cuts a substring by byte offsets in a given encoding rather than by character positions.
 */
package com.selsatec.installer.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Byte-wise substring: the device configuration text counts its fields in bytes of an encoding,
 * so a field is cut from the encoded bytes and decoded again.
 */
public class SubstringUtils {

    private SubstringUtils() {
    }

    /**
     * The length bytes from byte offset start of text encoded with charsetName, decoded with the
     * same charset. A range past the end is cut at the end; a start at or past the end gives "".
     */
    public static String substring(String text, int start, int length, String charsetName)
            throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        // An unknown charset name throws UnsupportedEncodingException, which goes to the caller.
        byte[] bytes = text.getBytes(charsetName);
        if (start < 0) {
            start = 0;
        }
        if (start >= bytes.length || length <= 0) {
            return "";
        }
        // Adding in long keeps start + length from overflowing int. For example, start 10 with
        // Integer.MAX_VALUE ends at the byte count.
        int end = (int) Math.min((long) start + length, bytes.length);
        // A cut through a multi-byte character decodes its stray bytes as replacement characters.
        return new String(Arrays.copyOfRange(bytes, start, end), charsetName);
    }
}

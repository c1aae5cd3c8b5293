package com.fenvivio.msp.pc.security;

/**
 * Base64 for the hashing and encryption helpers, handed on to android.util.Base64. Options follow
 * the usual flag style: 0 breaks the output into lines of 76 characters, DONT_BREAK_LINES gives
 * one line.
 */
public class Base64 {

    /**
     * Option for encodeBytes: no line breaks in the output.
     */
    public static final int DONT_BREAK_LINES = 8;

    /**
     * Encodes with line breaks every 76 characters (none for input of 57 bytes or less, such as a
     * 32-byte hash).
     */
    public static String encodeBytes(byte[] source) {
        return encodeBytes(source, 0);
    }

    /**
     * Encodes with the given options; with DONT_BREAK_LINES the result has no line break and no
     * trailing newline.
     */
    public static String encodeBytes(byte[] source, int options) {
        if ((options & DONT_BREAK_LINES) != 0) {
            return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
        }
        // DEFAULT ends every line, the last one too, with '\n'; only the breaks between lines are
        // kept.
        return android.util.Base64.encodeToString(source, android.util.Base64.DEFAULT).trim();
    }

    /**
     * Decodes standard Base64; line breaks and other whitespace in the input are skipped.
     * Throws IllegalArgumentException for text that is not Base64.
     */
    public static byte[] decode(String source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }
}

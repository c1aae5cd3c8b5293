package com.fenvivio.msp.pc.security;

/**
 * Checks that a number can be an Aadhaar number: 12 digits, not starting with 0 or 1, with a
 * valid Verhoeff check digit as the last digit.
 */
public class AdharAuthentication {

    /**
     * Verhoeff multiplication table of the dihedral group D5.
     */
    private static final int[][] MULTIPLY = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};

    /**
     * Verhoeff permutation table, row = position modulo 8.
     */
    private static final int[][] PERMUTE = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    /**
     * True when the text (surrounding spaces ignored) is 12 digits, the first 2 to 9, and the
     * Verhoeff checksum over all 12 digits is 0. Null, other lengths or non-digits give false.
     */
    public static boolean authenticateAadharNumber(String aadharNumber) {
        if (aadharNumber == null) {
            return false;
        }
        String number = aadharNumber.trim();
        if (!number.matches("[2-9][0-9]{11}")) {
            return false;
        }
        int check = 0;
        // Digits are taken from the right, the check digit at position 0.
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            check = MULTIPLY[check][PERMUTE[i % 8][digit]];
        }
        return check == 0;
    }
}

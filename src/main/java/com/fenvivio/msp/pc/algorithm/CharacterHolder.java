/*
 * Gives the successor of a symbol in a 35-step cycle: the digits 1 to 9, then A to Z, with Z
 * wrapping back to 1. The lookup table is static, filled on the first nextChar call and shared
 * after that. A null or empty input returns "1", the start of the cycle.
 */
package com.fenvivio.msp.pc.algorithm;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class CharacterHolder implements Serializable {
    private static final long serialVersionUID = -8981385302426347673L;
    /**
     * Maps each symbol to its successor. It stays null until the first nextChar call runs
     * buildMap.
     */
    private static HashMap<String, String> mapChars;
    private static CharacterHolder holder;
    private static final String START_INT_VALUE = "1";

    private CharacterHolder() {
    }

    /**
     * Only exact table keys are found, so lower-case letters, 0 or multi-character strings return
     * null. For example, "9" gives "A" and "Z" gives "1".
     */
    public static String nextChar(String stringChar) {
        if (holder == null) {
            holder = new CharacterHolder();
        }

        if (mapChars == null) {
            holder.buildMap();
        }
        String returnString = null;
        if (TextUtils.isEmpty(stringChar)) {
            returnString = START_INT_VALUE;
        } else {
            returnString = mapChars.get(stringChar);
        }
        return returnString;
    }

    private void buildMap() {

        if (mapChars == null) {
            mapChars = new HashMap<>();
        }
        holder.startBuildingMap();
    }

    private void startBuildingMap() {

        mapChars.put("1", "2");
        mapChars.put("2", "3");
        mapChars.put("3", "4");
        mapChars.put("4", "5");
        mapChars.put("5", "6");
        mapChars.put("6", "7");
        mapChars.put("7", "8");
        mapChars.put("8", "9");
        mapChars.put("9", "A");
        mapChars.put("A", "B");
        mapChars.put("B", "C");
        mapChars.put("C", "D");
        mapChars.put("D", "E");
        mapChars.put("E", "F");
        mapChars.put("F", "G");
        mapChars.put("G", "H");
        mapChars.put("H", "I");
        mapChars.put("I", "J");
        mapChars.put("J", "K");
        mapChars.put("K", "L");
        mapChars.put("L", "M");
        mapChars.put("M", "N");
        mapChars.put("N", "O");
        mapChars.put("O", "P");
        mapChars.put("P", "Q");
        mapChars.put("Q", "R");
        mapChars.put("R", "S");
        mapChars.put("S", "T");
        mapChars.put("T", "U");
        mapChars.put("U", "V");
        mapChars.put("V", "W");
        mapChars.put("W", "X");
        mapChars.put("X", "Y");
        mapChars.put("Y", "Z");
        // Z wraps to "1" because the cycle has no zero symbol. Callers detect a carry by checking
        // for a result of "1".
        mapChars.put("Z", "1");
    }


}

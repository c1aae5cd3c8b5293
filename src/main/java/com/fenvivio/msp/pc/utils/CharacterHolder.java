/*
 * Steps a single character through the cycle 0 to 9 then A to Z, wrapping Z back to 0, using a
 * static map built on first use. An empty or null input yields the start value "001". Any input
 * not in the map, such as a lowercase letter or two characters, yields null.
 */
package com.fenvivio.msp.pc.utils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class CharacterHolder implements Serializable {

	private static final long serialVersionUID = -8981385302426347673L;
	private static CharacterHolder holder = null;
	private static HashMap<String, String> mapChars = null;

	private static final String START_INT_VALUE = "001";

	private CharacterHolder() {
	}

	/**
	 * Examples: "9" gives "A", "Z" gives "0", and "" gives "001".
	 */
	public static String nextChar(String currentChar) {

		if (holder == null) {
			holder = new CharacterHolder();
		}

		if (mapChars == null) {
			holder.buildMap();
		}

		if (TextUtils.isEmpty(currentChar))
			return START_INT_VALUE;
		return mapChars.get(currentChar);

	}

	private void buildMap() {
		if (mapChars == null) {
			mapChars = new HashMap<>();
		}

		holder.startBuildingMap();

	}

	private void startBuildingMap() {
		mapChars.put("0", "1");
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
		// Z wraps to 0 with no carry signalled to the caller.
		mapChars.put("Z", "0");
	}
}

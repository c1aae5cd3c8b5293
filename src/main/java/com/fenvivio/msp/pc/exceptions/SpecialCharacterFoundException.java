/*
 * Checked exception wrapping a message; callers must catch or declare it.
 */
package com.fenvivio.msp.pc.exceptions;

public class SpecialCharacterFoundException extends Exception {
	public SpecialCharacterFoundException(String message) {
		super(message);
	}
}

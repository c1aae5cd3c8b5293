/*
 * Checked exception holding just a message; callers must catch or declare it.
 */
package com.fenvivio.msp.pc.exceptions;

public class LotLimitException extends Exception {

	private static final long serialVersionUID = 5680216531771364864L;

	public LotLimitException(String msg) {
		super(msg);
	}
}

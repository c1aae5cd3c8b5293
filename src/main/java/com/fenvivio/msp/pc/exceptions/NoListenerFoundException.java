/*
 * Checked exception that carries only a message; callers must catch or declare it.
 */
package com.fenvivio.msp.pc.exceptions;

public class NoListenerFoundException extends Exception {

	private static final long serialVersionUID = 5680216531771364864L;

	public NoListenerFoundException(String msg) {
		super(msg);
	}
}

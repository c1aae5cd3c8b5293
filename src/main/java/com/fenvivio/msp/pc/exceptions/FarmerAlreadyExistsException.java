/*
 * Checked exception that carries only a caller-supplied message; callers must catch or declare it.
 */
package com.fenvivio.msp.pc.exceptions;

public class FarmerAlreadyExistsException extends Exception {

	private static final long serialVersionUID = 5680216531771364864L;

	public FarmerAlreadyExistsException(String msg) {
		super(msg);
	}
}

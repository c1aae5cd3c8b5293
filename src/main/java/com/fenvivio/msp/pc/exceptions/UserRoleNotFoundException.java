/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.fenvivio.msp.pc.exceptions;

public class UserRoleNotFoundException extends Exception {

	public UserRoleNotFoundException(String message) {
		super(message);		
	}		
}

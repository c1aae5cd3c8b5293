/*
 * Declares hashing, encryption and decryption of strings; the Context lets implementations load
 * key files.
 */
package com.fenvivio.msp.pc.security;

import android.content.Context;

public interface AsignModel {

	public String getHash(String testString);
	public String getEncrypt (String testString, Context context);
	public String getDecrypt (String testString, Context context);

}

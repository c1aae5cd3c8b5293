/*
 * Provides string hashing and RSA encryption and decryption. getHash returns the SHA-256 digest
 * through the package's Base64 helper. getEncrypt loads a public key from the app's assets on
 * every call and encrypts with PKCS#1 padding. getDecrypt loads a private key from a class
 * resource, Base64-decodes its input and decrypts it. Both cipher methods print the exception and
 * return an empty string when any step fails.
 */
package com.fenvivio.msp.pc.security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class AsignImpl implements AsignModel {
	/**
	 * Opened through the Context's assets and parsed with X509EncodedKeySpec, so the file must
	 * hold a DER-encoded X.509 public key.
	 */
	private final static String publicKeyFileName = "upppublic.der";
	private final static String privateKeyFileName = "";

	@Override
	public String getHash(String string) {
		byte[] hashBytes;
		try {
			// SHA-256 always yields 32 bytes. The input bytes come from the platform default
			// charset, so the same text hashes alike only when the charsets match.
			MessageDigest digest0 = MessageDigest.getInstance("SHA-256");
			digest0.update(string.getBytes());
			hashBytes = digest0.digest();
		} catch (Exception e) {
			System.out.println("Exception in creating hash :" + e);
			hashBytes = null;
		}
		return Base64.encodeBytes(hashBytes);
	}

	@Override
	public String getEncrypt(String text, Context context) {

		getClass().getClassLoader();
		try {
			// The key file is read on each call, with no caching between encryptions.
			InputStream fis1 = context.getAssets().open(publicKeyFileName);
			byte[] byteArray = new byte[fis1.available()];
			fis1.read(byteArray);
			fis1.close();
			X509EncodedKeySpec ks = new X509EncodedKeySpec(byteArray);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PublicKey pub = kf.generatePublic(ks);
			// PKCS#1 padding limits the plaintext to the key length minus 11 bytes, for example
			// 256 − 11 = 245 bytes for a 2048-bit key. Longer text makes doFinal throw, which
			// leads to the empty-string return.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pub);
			byte[] encryptedBytes = cipher.doFinal(text.getBytes());
			// The ciphertext goes through the package Base64 helper with its DONT_BREAK_LINES
			// option.
			return Base64.encodeBytes(encryptedBytes, Base64.DONT_BREAK_LINES);
		} catch (Exception d) {
			System.out.println("Exception in encryption :" + d);
			d.printStackTrace();
		} finally {
			try {
				((FileInputStream) null).close();
			} catch (Exception ex) {
				System.out.println("Exception in closing fileinputstream" + ex);

			}
		}
		// Reached only after an exception, so callers must treat an empty result as a failure.
		return "";

	}

	@Override
	public String getDecrypt(String input, Context context) {
		FileInputStream fis = null;

		// Stays empty if any step below throws.
		String decryptedText = "";
		try {
			File f = new File(getClass().getResource(privateKeyFileName).getFile());
			byte[] key = new byte[(int) f.length()];
			fis = new FileInputStream(f);
			fis.read(key);
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(key);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PrivateKey privateKey = kf.generatePrivate(keySpec);
			// "RSA" leaves mode and padding to the provider's defaults. These must match what
			// produced the ciphertext, such as the PKCS#1 padding used in getEncrypt.
			Cipher rsa = Cipher.getInstance("RSA");
			rsa.init(Cipher.DECRYPT_MODE, privateKey);
			// Decodes the input from Base64 first, mirroring the encoding in getEncrypt. The bytes
			// become text through the default charset.
			byte[] decryptedBytes = rsa.doFinal(Base64.decode(input));
			decryptedText = new String(decryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (Exception ex) {
				System.out.println("Exception in closing fileinputstream" + ex);
			}
		}
		return decryptedText;

	}

}

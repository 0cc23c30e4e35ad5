/*
 * Encrypts and decrypts the update protocol's text: each call builds a new DES cipher from the
 * fixed key, works on UTF-8 bytes, and carries ciphertext as Base64 text.
 */
package com.belvitec.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** 更新协议的DES加解密：DES/ECB/PKCS5Padding，密文为Base64文本 */
public class DESUtil {

	private static final String KEY = "bvt#upd8";

	public static String encryptDES(String text) throws Exception {
		// NO_WRAP keeps the Base64 on one line; decrypt decodes with DEFAULT, which also accepts
		// wrapped input.
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public static String decryptDES(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		// A new Cipher per call means no cipher instance is shared between threads.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
		return cipher;
	}
}

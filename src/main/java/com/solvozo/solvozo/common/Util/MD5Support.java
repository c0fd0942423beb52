/*
 * Computes the MD5 digest of a string and writes it as 32 lowercase hex characters. The
 * one-argument form encodes the text as UTF-8, and the two-argument form uses the given charset or
 * the platform default. MD5Encoder only forwards to the UTF-8 form, and any exception yields null.
 */
package com.solvozo.solvozo.common.Util;

import java.security.MessageDigest;

public class MD5Support {
	/**
	 * 十六进制字符表
	 */
	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 采用md5加密
	 */
	public static final String MD5(String s) {

		String enKey = null;
		try {
			byte[] strTemp = s.getBytes("UTF-8");

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");

			mdTemp.update(strTemp);

			byte[] md = mdTemp.digest();

			int j = md.length;

			char str[] = new char[j * 2];

			int k = 0;

			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];

				// 高4位转换
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				// 低4位转换
				str[k++] = hexDigits[byte0 & 0xf];
			}

			enKey = new String(str);

		} catch (Exception e) {
		}
		return enKey;
	}

	public static final String MD5(String s, String charset) {
		String enKey = null;

		try {
			byte[] strTemp;
			// A null charset falls back to the platform default encoding, so non-ASCII text can
			// hash differently from the UTF-8 form.
			if (charset != null)
				strTemp = s.getBytes(charset);
			else
				strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			enKey = new String(str);
		} catch (Exception e) {
		}
		return enKey;
	}

	public static String MD5Encoder(String s) {
		String md5Key = MD5(s);
		return md5Key;
	}

	public static void main(String[] args) {

	}

}

/*
 * Hashes text with a JDK MessageDigest and returns lowercase hex. md5 and sha each pass a fixed
 * algorithm name to encrypt, which hashes the UTF-8 bytes and hands the digest to hex.
 */
package com.u8.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class EncryptUtils {

    /**
     * 摘要算法，算法为空时默认使用MD5
     *
     * @param encrypt   明文
     * @param algorithm 摘要算法：md5 sha
     * @return 十六进制摘要，明文为空或出错时为null
     */
    private static String encrypt(String encrypt, String algorithm) {
        String encryptedStr = null;
        // Blank text, whether null, empty or only spaces, returns null without hashing. A failing
        // lookup or digest also leaves null.
        if (null != encrypt && encrypt.trim().length() != 0) {
            try {
                if (null == algorithm || algorithm.trim().length() == 0)
                    algorithm = "MD5";

                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.reset();
                messageDigest.update(encrypt.getBytes(Charset.forName("UTF-8")));

                byte[] bts = messageDigest.digest();
                encryptedStr = hex(bts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptedStr;
    }

    private static String hex(byte[] bts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bts.length; i++) {
            // Setting bit 8 forces three hex digits, and substring keeps the low two. For example,
            // byte 0x0A gives 0x10A, then "10a", then "0a".
            sb.append(Integer.toHexString(bts[i] & 0xFF | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    public static String md5(String key) {
        return encrypt(key, "md5");
    }

    public static String sha(String key) {
        return encrypt(key, "sha");
    }
}

/*
 * Computes MD5 digests of strings as lowercase hex, either the full 32-digit form or a 16-digit
 * slice of it. Each method creates its own MessageDigest, hashes the string's bytes in the
 * platform default charset, and pads every byte to two hex digits. A missing MD5 algorithm prints
 * a stack trace and yields null.
 */
package com.u8.sdk.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class MD5Util
{
    private static final String TAG = "MD5Util";
    private MD5Util() {}

    //创建MD5加密算法类对象
    private static MessageDigest sMd5MessageDigest = null;
    private static StringBuilder sStringBuilder = null;

    static {
        try {
            sMd5MessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        sStringBuilder = new StringBuilder();
    }

    /**
     * MD5加密
     *
     * @param s 需要加密的字符串
     * @return 加密后的16位字符串
     */
    public static String md5Encrypt16(String s) {
        // Only NoSuchAlgorithmException is caught, so a null s throws NullPointerException to the
        // caller. The returned string keeps hex digits 8 to 23 of the 32, that is, digest bytes 4
        // to 11.
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            md.update(s.getBytes());
            // 得到经过加密后的数据
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff"
                // rather than "ffffffff".
                int b = digest[i];
                if (b < 0) { // 将其中的负数转换为整数
                    b += 256;
                }
                // Values 0 to 15 print as one digit, so 5 becomes "05" and every byte fills
                // exactly two characters.
                if (b < 16) { // 将其中的一位数转换为两位数
                    sb.append("0"); // 将一位数义为添加为0，变为两位数
                }
                sb.append(Integer.toHexString(b)); // 将整数转化为16进制
            }
            // 得到的结果是32位
            // 如果想要16位的加密，就把32位的当中部分字符串取出来
            return sb.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Md5加密类
     *
     * @param inStr 所要加密的字符串
     * @return 加密结束之后的字符串
     */
    public static String md5Encrypt32(String inStr) {
        // Same hashing as md5Encrypt16, but the whole 32-digit string is returned; a null inStr
        // also throws.
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            md.update(inStr.getBytes());
            // 得到经过加密后的数据
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                if (b < 0) { // 将其中的负数转换为整数
                    b += 256;
                }
                if (b < 16) { // 将其中的一位数转换为两位数
                    sb.append("0"); // 将一位数义为添加为0，变为两位数
                }
                sb.append(Integer.toHexString(b)); // 将整数转化为16进制
            }
            // 得到的结果是32位
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}

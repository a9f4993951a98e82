/*
 * Hex encoding and message-digest helpers. digest hashes a byte array with a named MessageDigest
 * algorithm, md5 fixes that algorithm to MD5, and md5Hex passes the digest to toHexString to get
 * uppercase hex. Null or empty input comes back as null through the whole chain instead of
 * throwing.
 */
package app.auth.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HexUtils {

    public static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        } else {
            int length = data.length;
            if (length <= 0) {
                return null;
            } else {
                // Each byte takes two characters, so the shift doubles the length; 16 MD5 bytes
                // give 32 chars.
                char[] chars = new char[length << 1];
                int index = 0;

                for(int pos = 0; index < length; ++index) {
                    int next = pos + 1;
                    // The high nibble goes first. Masking with 240 before the unsigned shift drops
                    // the sign-extended bits, so byte 0xAB yields 'A' then 'B'.
                    chars[pos] = HEX_CHARS[(240 & data[index]) >>> 4];
                    pos = next + 1;
                    chars[next] = HEX_CHARS[15 & data[index]];
                }

                return new String(chars);
            }
        }
    }
    public static byte[] md5(byte[] data){
        return digest(data,"MD5");
    }
    public static String md5Hex(byte[] data){
        byte[] hexBytes = md5(data);
        return toHexString(hexBytes);
    }
    /**
     * 使用MessageDigest进行摘要处理
     * @param data 数据
     * @param algorithm 处理类型 MD5 SHA1等
     * @return 摘要结果，数据为空或算法不可用时为 null
     */
    public static byte[] digest(byte[] data, String algorithm) {
        // Empty input is treated like null and returns null without hashing. An unknown algorithm
        // also ends in null after the stack trace is printed.
        if (data != null && data.length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data);
                return digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

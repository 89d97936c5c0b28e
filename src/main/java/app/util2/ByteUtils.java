/*
 * Byte helpers for hex encoding and decoding, two-byte big-endian packing, and turning a non-empty
 * string into bytes in the shared charset.
 */
package app.util2;

import java.io.UnsupportedEncodingException;

public class ByteUtils {

    /**
     * Not final, so changing it alters the encoding used by every later getCharsetBytes call.
     */
    static public String charset = "utf-8";
    public final static String zeroPrefix = "0";
    public final static String hashPrefix = "#";

    public static String toHexString(byte[] bytes) {
        StringBuffer ret = new StringBuffer();// 结果缓冲区
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Single-digit values get a leading zero so each byte yields two characters, e.g. 0x0A
            // becomes "0A".
            if (hex.length() == 1) {
                ret.append(zeroPrefix + hex);
            } else {
                ret.append(hex);
            }
        }
        return ret.toString().toUpperCase();
    }

    public static final byte[] getCharsetBytes(String data)
            throws IllegalArgumentException {
        if (data == null || data.length() == 0) {
            throw new IllegalArgumentException("ByteUtils: Key must not be empty");
        }
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] shortToBytes(int value) {
        byte[] result = new byte[2];
        // Only the low 16 bits of value survive, high byte first; 0x1234 gives {0x12, 0x34} and
        // bytesToShort reverses it.
        result[0] = (byte) ((value >> 8) & 0xFF);
        result[1] = (byte) (value & 0xFF);
        return result;
    }

    public static int bytesToShort(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    public static byte[] hexToBytes(String hexStr) {
        // An odd trailing character is dropped; each pair is parsed by Integer.decode with a '#'
        // prefix, so "0aFF" gives {10, -1}, and any non-hex pair makes the whole result null.
        byte[] keyBytes = new byte[hexStr.length() / 2];
        try {
            for (int i = 0; i < keyBytes.length; i++) {
                keyBytes[i] = Integer.decode(hashPrefix + hexStr.substring(2 * i, 2 * i + 2)).byteValue();
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return keyBytes;
    }
}

/*
 * Computes a file's SHA-1 digest and returns it as lowercase hex, using the same hex-encoding
 * helpers as Md5Utils.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Sha1Utils {
    public final static int bufferSize = 10240;

    public final static char[] hexLower = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public final static char[] hexUpper = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    public static char[] toHexLower(byte[] data) {
        return toHex(data, true);
    }

    public static char[] toHex(byte[] data, boolean lower) {
        return encodeHex(data, lower ? hexLower : hexUpper);
    }

    public static char[] encodeHex(byte[] data, char[] toDigits) {
        final int l = data.length;
        // Each byte becomes two characters, high nibble first, so a 20-byte SHA-1 digest yields 40
        // hex characters.
        final char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    public static String toHexString(byte[] bytes) {
        return new String(toHexLower(bytes));
    }

    public static String fileSha1(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The file is read in 10240-byte chunks, so large files are hashed without being
            // loaded whole.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] buffer = new byte[bufferSize];
            int numRead = fis.read(buffer, 0, bufferSize);
            while (numRead > -1) {
                md.update(buffer, 0, numRead);
                numRead = fis.read(buffer, 0, bufferSize);
            }
            return toHexString(md.digest());
        } catch (Exception e) {
            // Errors are printed and the method returns null, so callers must handle a null hash.
            e.printStackTrace();
        } finally {
            // The stream is closed whether hashing succeeded or not; close errors are ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}

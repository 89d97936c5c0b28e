/*
 * Reads an input stream to its end and returns all its bytes as one array.
 */
package app.common3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int l;
        // Copies 2048 bytes at a time until read returns -1; the input stream is left open for the
        // caller to close.
        while ((l = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, l);
        }
        baos.close();
        return baos.toByteArray();

    }

}

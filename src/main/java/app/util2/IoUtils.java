/*
 * Stream helpers: quiet closing of any number of Closeables, and reading a URL or an input stream
 * fully into memory.
 */
package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class IoUtils {


    public static void closeAll(Closeable... streams) {

        // A null array or null entries are skipped and IOExceptions on close are swallowed, so
        // every stream gets a close attempt.
        if (streams == null) {
            return;
        }
        for (Closeable stream : streams) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    public static void closeQuietly(Closeable stream) {
        closeAll(stream);
    }


    public static byte[] readUrlBytes(URL url) throws Exception {
        URLConnection conn = url.openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            // Reads in 4 KB chunks until end of stream; the whole body is held in memory.
            while (-1 != (n = in.read(buffer))) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // HTTP connections are disconnected even when reading throws.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    public static String readStreamToString(InputStream inputStream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = inputStream.read(buffer))) {
            out.write(buffer, 0, n);
        }
        inputStream.close();
        // Decodes with the platform default charset; the stream is closed only on success.
        return new String(out.toByteArray());
    }

}

/*
 * Stream helpers: closing streams while ignoring errors, downloading a URL's body into memory, and
 * reading a whole stream into a String.
 */
package app.util3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class IoUtils {

    /**
     * 安静地关闭IO流。
     *
     * @param closeable 要关闭的IO流
     */
    public static void closeQuietly(Closeable... closeable) {
        // A null array is ignored, null entries are skipped, and an IOException from one close
        // does not stop the rest from being closed.
        if (closeable == null) {
            return;
        }
        for (Closeable c : closeable) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * 下载数据
     *
     * @param url 地址
     * @return 数据
     * @throws Exception
     */
    public static byte[] downloadBytes(URL url) throws Exception {
        // Buffers the whole response in memory in 4 KB reads, so the result is as large as the
        // body. Exceptions propagate, and an HTTP connection is disconnected in the finally block
        // whether or not reading succeeds.
        URLConnection conn = url.openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            return out.toByteArray();
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /**
     * 从IO流读取String
     *
     * @param in 输入流
     * @return 字符串
     * @throws Exception
     */
    public static String readString(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024 * 4];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        // Decodes with the platform default charset. The stream is closed only after reading
        // reaches its end.
        return new String(out.toByteArray());
    }

}

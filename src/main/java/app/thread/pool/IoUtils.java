/*
 * Helpers that close streams while swallowing IOException and read a whole stream or URL response
 * into memory. close delegates to closeAll, and both readers copy in 4 KB chunks into a
 * ByteArrayOutputStream until read returns -1.
 */
package app.thread.pool;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 数据流的安全关闭
 *
 */
public class IoUtils {

  /**
   * 逐个关闭，忽略关闭时的IOException
   */
  public static void closeAll(Closeable... closeables) {
    if (closeables == null) {
      return;
    }

    for (Closeable c : closeables) {
      if (c != null) {
        try {
          c.close();
        } catch (IOException e) {
        }
      }
    }
  }

  public static void close(Closeable closeable) {
    closeAll(closeable);
  }

  /**
   * For HTTP connections disconnect runs in finally, whether reading succeeded or threw.
   */
  public static byte[] readBytes(URL url) throws Exception {
    URLConnection conn = url.openConnection();
    try {
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buff = new byte[4096];
      int l;
      while ((l = in.read(buff)) != -1) {
        out.write(buff, 0, l);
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
   * 自动关闭流
   */
  public static String readString(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buff = new byte[4096];
    int l;
    while ((l = in.read(buff)) != -1) {
      out.write(buff, 0, l);
    }
    in.close();
    // Bytes are decoded with the platform default charset.
    return new String(out.toByteArray());
  }

}

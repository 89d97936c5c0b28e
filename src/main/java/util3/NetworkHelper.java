/*
 * Streams a URL's response body into a file in 8 KB chunks, extracts the host part of a URL
 * string, and lazily creates one shared instance held in a public static field.
 */
package util3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkHelper {

    public static NetworkHelper instance;

    public static void downloadFile(String fileUrl, File targetFile) {
        // The old file is deleted first, so a failed download leaves no file.
        if(targetFile.exists()) targetFile.delete();
        InputStream inputStream = null;
        OutputStream out = null;
        // Set only after the copy and flush finish. A failure while closing resets it, so the file
        // is removed at the end. An HTTP error status makes getInputStream throw, which also
        // leaves no file.
        boolean completed = false;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            inputStream = http.getInputStream();
            out = new FileOutputStream(targetFile);
            byte[] data = new byte[8192];
            while (true) {
                int nRead = inputStream.read(data);
                if (nRead == -1) {
                    break;
                }
                out.write(data, 0, nRead);
            }
            out.flush();
            completed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(inputStream != null) inputStream.close();
                if(out != null) out.close();
            } catch (IOException e) {
                completed = false;
                e.printStackTrace();
            }
        }
        if(!completed) targetFile.delete();
    }

    public static String extractHost(String url) {
        int prototypeIndex = url.indexOf("://");
        if(prototypeIndex!=-1) url = url.substring(prototypeIndex+3);
        int portIndex = url.indexOf("/");
        if(portIndex != -1) return url.substring(0, portIndex);
        else return url;
    }

    public static NetworkHelper getInstance(){
        if(instance==null) instance = new NetworkHelper();
        return instance;
    }
}

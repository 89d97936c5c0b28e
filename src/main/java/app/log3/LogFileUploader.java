/*
 * Uploads either a byte array or a file to a URL with request headers; the byte form returns a
 * string and the file form a boolean.
 */
package app.log3;

import java.io.File;
import java.util.Map;

public interface LogFileUploader {
    String uploadBytes(String uploadUrl, Map<String, String> headers, byte[] content);
    boolean uploadFile(String uploadUrl, Map<String, String> headers, File file);
}

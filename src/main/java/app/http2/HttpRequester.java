/*
 * Declares the HTTP operations the package relies on: blocking and callback-based GET and POST
 * that return HttpResponse2, string and byte convenience calls, JSON posting, file upload and
 * download, response construction and SSL socket factory setup. An implementation is registered
 * with RequesterHolder and fetched from it by callers. Device identity lookups take one of the two
 * slot constants.
 */
package app.http2;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public interface HttpRequester {

  /**
   * Slot values accepted by getDeviceId and getDeviceParamsKey.
   */
  int DEVICE_SLOT_PRIMARY = 0;
  int DEVICE_SLOT_SECONDARY = 1;

  String getDeviceId(int deviceSlot);

  HttpResponse2 executeGet(String url,
                           Map<String, String> headers,
                           String password) throws Exception;

  String getDeviceParamsKey(int deviceSlot);

  /**
   * This method returns nothing and declares no checked exception, so its response or error
   * reaches the caller only through responseCallback.
   */
  void executeGetAsync(String url,
                       Map<String, String> headers,
                       String password,
                       ResponseCallback responseCallback);

  HttpResponse2 executePost(String url,
                            byte[] data,
                            Map<String, String> headers,
                            String password) throws Exception;

  String httpGetString(String url,
                       Map<String, String> headers,
                       Map<String, String> params) throws Exception;

  @Deprecated
  byte[] httpGetBytes(String url,
                      Map<String, String> headers,
                      Map<String, String> params) throws Exception;

  String httpPostString(String url,
                        Map<String, String> headers,
                        Map<String, String> params) throws Exception;

  @Deprecated
  byte[] httpPostBytes(String url,
                       Map<String, String> headers,
                       Map<String, String> params) throws Exception;

  String httpJsonPostString(String url,
                            JSONObject params,
                            Map<String, String> headers) throws Exception;

  String httpPostByteData(String url,
                          Map<String, String> headers,
                          byte[] data) throws Exception;

  /**
   * Lets callers build an HttpResponse2 from a status code and message, then add a content type,
   * headers and a body through the returned builder.
   */
  HttpResponseBuilder newResponseBuilder(int statusCode, String statusMessage);

  /**
   * Takes the store type, the key password, keystore and truststore input streams, and the
   * truststore password.
   */
  SSLSocketFactory getSslSocketFactory(String storeType,
                                       char[] keyPassword,
                                       InputStream[] KEY_STORE_SOURCES,
                                       InputStream[] TRUST_STORE_SOURCES,
                                       char[] TRUST_STORE_PASSWORD);

  /**
   * Files and their names are passed as separate arrays, with params alongside them; the result
   * comes back as a string.
   */
  String uploadFiles(String url,
                     Map<String, String> headers,
                     File[] files,
                     String[] fileNames,
                     Map<String, String> params) throws Exception;

  void saveFile(String url,
                File saveFile,
                Map<String, String> headers,
                Map<String, String> params) throws Exception;
}

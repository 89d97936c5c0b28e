/*
 * Shared string keys and URL fragments for bridge code; as interface fields they are implicitly
 * public static final constants.
 */
package app.mk;

public interface JsBridgeKeys {
    String CALLBACK_KEY = "callback";
    String CALLBACK_ERROR_KEY = "callbackError";
    String VALUE_KEY = "value";
    String STATUS_KEY = "status";
    String RESULT_KEY = "result";
    String JAVASCRIPT_PREFIX = "javascript:";
    String MESSAGE_KEY = "message";
    String DATA_KEY = "data";
    String NONE_VALUE = "none";
    /**
     * Starts with '&', so it suits appending after an existing query string rather than starting
     * one.
     */
    String OFFLINE_QUERY_SUFFIX = "&_offline=1";
    String FILE_URL_PREFIX = "file://";
    String LOCAL_FILE_HOST = "https://mk.localfile.example";
}

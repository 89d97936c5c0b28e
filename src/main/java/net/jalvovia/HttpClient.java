package net.jalvovia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Protocol;

/**
 * Http 客户端抽象接口定义
 */
public interface HttpClient {

    /**
     * Zero means no optional behaviour flags are set.
     */
    int DEFAULT_FLAGS = 0;

    /**
     * Creates one client per URL; opening a connection may already fail with an IOException.
     */
    interface ConnectionFactory {
        HttpClient openConnection(String url) throws IOException;
    }

    /**
     * Response view of an executed request; getHeader returns null unless an implementation
     * overrides it.
     */
    interface HttpResponse2 {

        default Headers getHeader() {
            return null;
        }

        /**
         * Network response body as a stream.
         *
         * @throws IOException in case of error reading the body
         */
        InputStream getInputStream() throws IOException;

        /**
         * Network response status code, e.g. 200
         *
         * @throws IOException in case of error retrieving response code
         */
        int getResponseCode() throws IOException;

        /**
         * Network response message like "OK".
         */
        String getResponseMessage();

        /**
         * Network protocol of the response.
         */
        Protocol getProtocol();

        /**
         * Response headers or null if they can not be retrieved.
         */
        @Nullable
        Map<String, List<String>> getResponseHeaders();

        /**
         * Network response header or null if it can not be retrieved,
         * e.g. Date
         *
         * @param fieldName header name
         */
        @Nullable
        String getResponseHeader(String fieldName);
    }

    /**
     * Receives the host in use; does nothing by default.
     *
     * @param host host address
     */
    default void onHost(String host) {

    }

    /**
     * Checks the given target.
     *
     * @param target value to check
     * @throws ProtocolException if the target is rejected
     */
    boolean validate(@NonNull String target) throws ProtocolException;

    /**
     * Returns the value of the given header.
     *
     * @param variable header key
     */
    String getHeaderValue(String variable);

    /**
     * Adds a header with the given [key] and [value].
     *
     * @param key   header key
     * @param value header value
     */
    void addHeader(String key, String value);

    /**
     * Headers of the executed response; the interface places no null guarantee on this method.
     */
    Map<String, List<String>> getResponseHeaders();

    /**
     * Sends the request; call release afterwards so the connection can be freed.
     */
    HttpResponse2 execute() throws IOException;


    Headers getHeader();

    /**
     * Frees the connection and its resources; the client should not be used after this call.
     */
    void release();
}

/*
 * Describes one HTTP call: its URL, an optional upload file and its form key, a parameter map, a
 * value-encoding flag and an interceptor list, all set through Builder. When setGet was called,
 * build() folds the params into the URL query; otherwise the URL is parsed as given and the params
 * are left for the request body. newBuilder starts a Builder from an existing request, and
 * setUrlString lets interceptors point a built request at another address.
 */
package com.mm.rifle.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Request {
    private String urlString;
    /**
     * Parsed form of urlString, plus the query when built as a GET; setUrlString replaces it
     * outright.
     */
    private URL httpUrl;
    private File file;
    private String fileKey;
    private Map<String, String> params;
    private boolean needEncode;
    private Interceptor[] interceptors;

    private Request(Builder builder) {
        urlString = builder.urlString;
        if (builder.isGet) {
            try {
                // A null params map makes getParams throw, which surfaces as a
                // RuntimeException from build(). An empty map leaves the URL without a query.
                String query = getParams(builder.params, builder.needEncode);
                httpUrl = new URL(query.isEmpty() ? urlString : urlString + "?" + query);
            } catch (Exception e) {
                // Wraps the checked encoding and malformed-URL exceptions, so callers of build()
                // see only unchecked failures.
                throw new RuntimeException(e);
            }
        } else {
            try {
                // Non-GET requests keep params out of the URL; RifleHttp.executeInternal writes
                // them into the POST body.
                httpUrl = new URL(urlString);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }
        file = builder.file;
        fileKey = builder.fileKey;
        params = builder.params;

        // Copies the builder's list into a new array, so interceptors added to the same builder
        // later don't reach this request. Stays null when none were added.
        interceptors = builder.interceptors == null ? null : builder.interceptors.toArray(new Interceptor[0]);

        needEncode = builder.needEncode;
    }

    /**
     * Joins entries as k1=v1&k2=v2 in map iteration order. Keys are never encoded; values only
     * when needEncode is set. An empty map gives an empty string.
     */
    private String getParams(Map<String, String> params, boolean needEncode) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append('&');
            builder.append(entry.getKey());
            builder.append("=");
            if (needEncode) {
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } else {
                builder.append(entry.getValue());
            }
        }
        // Each entry was prefixed with '&', so the first character is dropped: {a=1} builds "&a=1"
        // and returns "a=1".
        return builder.length() == 0 ? "" : builder.substring(1);
    }

    public File getFile() {
        return file;
    }

    public String getFileKey() {
        return fileKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isNeedEncode() {
        return needEncode;
    }

    public URL getHttpUrl() {
        return httpUrl;
    }

    public String getUrlString() {
        return urlString;
    }

    public Interceptor[] getInterceptors() {
        return interceptors;
    }

    /**
     * Builder(Request) copies neither needEncode nor the GET flag, so a rebuilt request starts
     * with both false unless they are set again.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Reparses httpUrl from the new string alone, so any query that build() appended for a GET is
     * not carried over. A malformed URL surfaces as a RuntimeException.
     */
    public void setUrlString(String url) {
        urlString = url;
        try {
            httpUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "Request{" +
                "urlString='" + urlString + '\'' +
                ", file=" + file +
                ", fileKey='" + fileKey + '\'' +
                ", params=" + params +
                '}';
    }

    public static final class Builder {
        private String urlString;
        private File file;
        private String fileKey;
        private Map<String, String> params;
        private List<Interceptor> interceptors;
        private boolean needEncode;
        private boolean isGet = false;

        public Builder() {
        }

        public Builder(Request request) {
            this.urlString = request.urlString;
            this.file = request.file;
            this.fileKey = request.fileKey;
            // The same map instance is shared with the source request, so edits to it show in
            // both.
            this.params = request.params;
            if (request.interceptors != null) {
                // Copies into a growable list so addInterceptor works on a builder made from
                // a request with interceptors.
                this.interceptors = new ArrayList<>(Arrays.asList(request.interceptors));
            }
        }

        public Builder urlString(String urlString) {
            this.urlString = urlString;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder fileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setNeedEncode(boolean needEncode) {
            this.needEncode = needEncode;
            return this;
        }

        public Builder setGet() {
            this.isGet = true;
            return this;
        }

        /**
         * Interceptors keep insertion order, and RifleHttp.execute runs them in that order after
         * its own optional first one.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if(interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}

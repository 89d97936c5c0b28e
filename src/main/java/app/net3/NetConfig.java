/*
 * Holds the settings for the HTTP layer: base URL, timeouts, retry flag, interceptors, Retrofit
 * factories, DNS, event listeners and global headers and params. It also carries an error handler
 * and a bitmap check. Values are set through chained with-methods that return this, and
 * HttpClientManager reads them through the getters when it builds clients and Retrofit instances.
 * newBuilder copies a config into the nested Builder, whose build produces a new NetConfig through
 * the static field accessors. Every copy is by reference, so arrays and maps end up shared between
 * the original and the copy.
 */
package app.net3;

import android.graphics.Bitmap;

import com.talvetra.mdp.netlib.util.NetError;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import java.util.HashMap;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import app.net2.NetErrorHandler;
import app.netlib.BitmapFilter;
import app.netlib.NetConfigProvider;

public class NetConfig {

    /**
     * Null until set. Retrofit's baseUrl throws on null, so a config passed to HttpClientManager
     * needs one.
     */
    public String baseUrl;
    public boolean retryOnFailure;
    /**
     * Stored as given, not copied, so later changes to the caller's map show through this config.
     */
    public HashMap<String, String> headers;
    /**
     * Only stored; within this class only getParamsMap and the Builder copy read it.
     */
    public HashMap<String, String> params;
    /**
     * Only withNetworkInterceptor sets it. Builder has no field for it, so a config produced by
     * newBuilder().build() has it null.
     */
    public Interceptor networkInterceptor;
    /**
     * HttpClientManager skips a null or empty array and adds the rest after its own
     * HeaderInterceptor.
     */
    public Interceptor[] interceptors;
    public Dns dns;
    public EventListener eventListener;
    public EventListener.Factory eventListenerFactory;
    public Converter.Factory[] converterFactories;
    public CallAdapter.Factory[] callAdapterFactories;
    /**
     * Values are in milliseconds, as HttpClientManager passes TimeUnit.MILLISECONDS: 30 * 1000L is
     * 30000 ms, or 30 seconds.
     */
    public long connectTimeout = 30 * 1000L;
    public long readTimeout = 30 * 1000L;
    public long writeTimeout = 30 * 1000L;
    public BitmapFilter bitmapChecker;
    public NetErrorHandler errorHandler;

    /**
     * Used as the base URL of both Retrofit instances built by HttpClientManager.
     */
    public NetConfig withBaseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    /**
     * 设置全局参数
     */
    public NetConfig withParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public NetConfig withConnectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public NetConfig withNetworkInterceptor(Interceptor networkInterceptor) {
        this.networkInterceptor = networkInterceptor;
        return this;
    }

    /**
     * applyConfig uses this only when it is non-null, so null leaves OkHttp's own DNS in place.
     */
    public NetConfig withDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public NetConfig withErrorHandler(NetErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * If a factory is also set, applyConfig applies it after this listener, so OkHttp uses the
     * factory.
     */
    public NetConfig withEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public NetConfig withEventListenerFactory(EventListener.Factory eventListenerFactory) {
        this.eventListenerFactory = eventListenerFactory;
        return this;
    }

    /**
     * 设置全局请求头
     */
    public NetConfig withHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * 设置图片校验逻辑
     */
    public NetConfig withBitmapChecker(BitmapFilter bitmapChecker) {
        this.bitmapChecker = bitmapChecker;
        return this;
    }

    /**
     * 设置 Read 超时时间
     */
    public NetConfig withReadTimeout(long timeout) {
        this.readTimeout = timeout;
        return this;
    }

    /**
     * Passed to OkHttp's retryOnConnectionFailure; the field starts as false.
     */
    public NetConfig withRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public NetConfig withWriteTimeout(long timeout) {
        this.writeTimeout = timeout;
        return this;
    }

    /**
     * A varargs call with no arguments stores an empty array, which the manager treats like null.
     * Passing an existing array stores that same array.
     */
    public NetConfig withInterceptors(Interceptor... interceptors) {
        this.interceptors = interceptors;
        return this;
    }

    /**
     * These converters are added after the manager's built-in scalars and Gson converters.
     */
    public NetConfig withConverterFactories(Converter.Factory... converterFactories) {
        this.converterFactories = converterFactories;
        return this;
    }

    /**
     * These are added after the built-in RxJava2 call adapter factory.
     */
    public NetConfig withCallAdapterFactories(CallAdapter.Factory... callAdapterFactories) {
        this.callAdapterFactories = callAdapterFactories;
        return this;
    }

    /**
     * The Builder starts from this config's current values; later Builder calls do not change this
     * config.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * A mutable copy of a NetConfig. Each with-method returns the Builder for chaining, and build
     * makes a fresh config each time it is called.
     */
    public static class Builder {

        /**
         * Mirrors NetConfig's fields, plus imageOptions and debugEnabled, which only the Builder
         * has.
         */
        public String baseUrl;
        public HashMap<String, String> headers;
        public HashMap<String, String> params;
        public Dns dns;
        public Converter.Factory[] converterFactories;
        public CallAdapter.Factory[] callAdapterFactories;
        public NetConfigProvider imageOptions;
        public long connectTimeout = 10000L;
        public long readTimeout = 10000L;
        public long writeTimeout = 10000L;
        public boolean debugEnabled = false;
        public boolean retryOnFailure;
        public Interceptor[] interceptors;
        public BitmapFilter bitmapChecker;
        public NetErrorHandler errorHandler;
        public EventListener eventListener;
        public EventListener.Factory eventListenerFactory;

        /**
         * base must not be null, since every line reads from it. Arrays and maps are copied by
         * reference, so the Builder and base share them until a with-method replaces one.
         */
        public Builder(NetConfig base) {
            this.baseUrl = NetConfig.getBaseUrl(base);
            this.connectTimeout = NetConfig.getConnectTimeout(base);
            this.readTimeout = NetConfig.getReadTimeout(base);
            this.writeTimeout = NetConfig.getWriteTimeout(base);
            this.retryOnFailure = NetConfig.isRetryOnFailure(base);
            this.interceptors = NetConfig.getInterceptors(base);
            this.callAdapterFactories = NetConfig.getCallAdapterFactories(base);
            this.converterFactories = NetConfig.getConverterFactories(base);
            this.bitmapChecker = NetConfig.getBitmapChecker(base);
            this.errorHandler = NetConfig.getErrorHandler(base);
            this.headers = NetConfig.getHeaders(base);
            this.params = NetConfig.getParams(base);
            this.dns = NetConfig.getDns(base);
            this.eventListener = NetConfig.getEventListener(base);
            this.eventListenerFactory = NetConfig.getEventListenerFactory(base);
        }

        /**
         * Replaces the interceptors copied from the base rather than appending to them.
         */
        public Builder withInterceptors(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder withConverterFactories(Converter.Factory... converterFactories) {
            this.converterFactories = converterFactories;
            return this;
        }

        public Builder withCallAdapterFactories(CallAdapter.Factory... callAdapterFactories) {
            this.callAdapterFactories = callAdapterFactories;
            return this;
        }

        /**
         * Image options and debug flag are not copied into the result, so those stay null or unset.
         */
        public NetConfig build() {
            // dns and the two listeners are assigned directly because no static setters exist for
            // them. eventListenerFactory can only come from the base config, since the Builder has
            // no with-method for it.
            NetConfig config = new NetConfig();
            NetConfig.setBaseUrl(config, baseUrl);
            NetConfig.setConnectTimeout(config, connectTimeout);
            NetConfig.setReadTimeout(config, readTimeout);
            NetConfig.setWriteTimeout(config, writeTimeout);
            NetConfig.setRetryOnFailure(config, retryOnFailure);
            NetConfig.setInterceptors(config, interceptors);
            NetConfig.setCallAdapterFactories(config, callAdapterFactories);
            NetConfig.setConverterFactories(config, converterFactories);
            NetConfig.setBitmapChecker(config, bitmapChecker);
            NetConfig.setErrorHandler(config, errorHandler);
            NetConfig.setHeaders(config, headers);
            NetConfig.setParams(config, params);
            config.dns = dns;
            config.eventListener = eventListener;
            config.eventListenerFactory = eventListenerFactory;
            return config;
        }

        /**
         * Changing the base URL here leaves the original config untouched, because build makes a
         * new object.
         */
        public Builder withBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder withParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder withConnectTimeout(long timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder withImageOptions(NetConfigProvider imageOptions) {
            this.imageOptions = imageOptions;
            return this;
        }

        public Builder withDns(Dns dns) {
            this.dns = dns;
            return this;
        }

        public Builder withEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder withDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder withErrorHandler(NetErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder withHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder withBitmapChecker(BitmapFilter bitmapChecker) {
            this.bitmapChecker = bitmapChecker;
            return this;
        }

        public Builder withWriteTimeout(long timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder withRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        public Builder withReadTimeout(long timeout) {
            this.readTimeout = timeout;
            return this;
        }
    }


    /**
     * HttpClientManager calls the getters below. Each returns the stored reference or value as is,
     * or null for an object field that was never set.
     */
    public String getBaseUrlValue() {
        return baseUrl;
    }

    public boolean isRetryOnFailureEnabled() {
        return retryOnFailure;
    }

    public Interceptor getNetworkInterceptor() {
        return networkInterceptor;
    }

    public Converter.Factory[] getConverterFactoriesList() {
        return converterFactories;
    }

    public CallAdapter.Factory[] getCallAdapterFactoriesList() {
        return callAdapterFactories;
    }

    public Dns getDnsResolver() {
        return dns;
    }

    public EventListener getEventListenerValue() {
        return eventListener;
    }

    public EventListener.Factory getEventListenerFactoryValue() {
        return eventListenerFactory;
    }

    public Interceptor[] getInterceptorsArray() {
        return interceptors;
    }

    public long getConnectTimeoutValue() {
        return connectTimeout;
    }

    public long getReadTimeoutValue() {
        return readTimeout;
    }

    public long getWriteTimeoutValue() {
        return writeTimeout;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getHeadersMap() {
        return headers;
    }

    public HashMap<String, String> getParamsMap() {
        return params;
    }

    /**
     * Returns null when no handler is set; otherwise it returns the handler's result, passing
     * throwable and showDialog through unchanged.
     */
    public NetError handleError(Throwable throwable, Boolean showDialog) {
        if (errorHandler != null) {
            return errorHandler.handleError(throwable, showDialog);
        }
        return null;
    }

    /**
     * Without a checker every bitmap gets false; with one, the result is whatever its accept
     * returns.
     */
    public boolean checkBitmap(Bitmap bitmap) {
        if (bitmapChecker != null) {
            return bitmapChecker.accept(bitmap);
        }
        return false;
    }

    /**
     * These static accessors let the Builder read and write fields in both directions. They
     * dereference config without a null check.
     */
    public static String getBaseUrl(NetConfig config) {
        return config.baseUrl;
    }

    /**
     * The static setters return the value they assign; the Builder ignores that return value.
     */
    public static String setBaseUrl(NetConfig config, String value) {
        return config.baseUrl = value;
    }

    public static boolean isRetryOnFailure(NetConfig config) {
        return config.retryOnFailure;
    }

    public static boolean setRetryOnFailure(NetConfig config, boolean value) {
        return config.retryOnFailure = value;
    }

    public static Interceptor[] getInterceptors(NetConfig config) {
        return config.interceptors;
    }

    public static Interceptor[] setInterceptors(NetConfig config, Interceptor[] value) {
        return config.interceptors = value;
    }

    public static Converter.Factory[] getConverterFactories(NetConfig config) {
        return config.converterFactories;
    }

    public static Converter.Factory[] setConverterFactories(NetConfig config, Converter.Factory[] value) {
        return config.converterFactories = value;
    }

    public static CallAdapter.Factory[] getCallAdapterFactories(NetConfig config) {
        return config.callAdapterFactories;
    }

    public static CallAdapter.Factory[] setCallAdapterFactories(NetConfig config, CallAdapter.Factory[] value) {
        return config.callAdapterFactories = value;
    }

    public static long getConnectTimeout(NetConfig config) {
        return config.connectTimeout;
    }

    public static long setConnectTimeout(NetConfig config, long value) {
        return config.connectTimeout = value;
    }

    public static long getReadTimeout(NetConfig config) {
        return config.readTimeout;
    }

    public static long setReadTimeout(NetConfig config, long value) {
        return config.readTimeout = value;
    }

    public static long getWriteTimeout(NetConfig config) {
        return config.writeTimeout;
    }

    public static long setWriteTimeout(NetConfig config, long value) {
        return config.writeTimeout = value;
    }

    public static NetErrorHandler getErrorHandler(NetConfig config) {
        return config.errorHandler;
    }

    public static NetErrorHandler setErrorHandler(NetConfig config, NetErrorHandler value) {
        return config.errorHandler = value;
    }

    public static BitmapFilter getBitmapChecker(NetConfig config) {
        return config.bitmapChecker;
    }

    public static BitmapFilter setBitmapChecker(NetConfig config, BitmapFilter value) {
        return config.bitmapChecker = value;
    }

    public static HashMap getHeaders(NetConfig config) {
        return config.headers;
    }

    public static HashMap setHeaders(NetConfig config, HashMap value) {
        return config.headers = value;
    }

    public static HashMap getParams(NetConfig config) {
        return config.params;
    }

    public static HashMap setParams(NetConfig config, HashMap value) {
        return config.params = value;
    }

    public static Dns getDns(NetConfig config) {
        return config.dns;
    }

    public static EventListener getEventListener(NetConfig config) {
        return config.eventListener;
    }

    public static EventListener.Factory getEventListenerFactory(NetConfig config) {
        return config.eventListenerFactory;
    }
}

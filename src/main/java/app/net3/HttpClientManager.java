/*
 * Builds and keeps two OkHttp clients, a main one and an alt one, each wrapped in its own Retrofit
 * instance, on one shared manager object. initWithConfig or initAltWithConfig stores the
 * NetConfig, then builds the client before the Retrofit that points at it. The main pair can be
 * rebuilt later. newClientBuilder copies the current client with the stored config reapplied, and
 * buildOkHttpClient or finishRetrofit swap in the results. The stored netConfig is shared by both
 * paths and is read by the static applyConfig.
 */
package app.net3;

import android.annotation.SuppressLint;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.network.crypto.DelegateInterceptor;
import app.network.crypto.HeaderInterceptor;

import net.alsanix.GsonConverterFactory;

/**
 * Process-wide holder for the main and alt OkHttp clients and their Retrofit instances, reached through
 * getManager.
 */
public class HttpClientManager {

    /**
     * The instance is created when this nested class is first accessed, for example through
     * getManager. The field is public and not final, so it can be replaced.
     */
    public static class ClientHolder {
        public static HttpClientManager instance = new HttpClientManager();
        public static HttpClientManager getInstance() {
            return instance;
        }
    }

    /**
     * Set by both init methods, so it holds whichever config was passed last.
     */
    public NetConfig netConfig;

    public OkHttpClient okHttpClient;
    public OkHttpClient altOkHttpClient;

    public Retrofit retrofit;
    public Retrofit altRetrofit;

    /**
     * Only the main client's DelegateInterceptor is kept here; the alt client gets a separate
     * instance that is not stored.
     */
    public DelegateInterceptor headerInterceptor;

    public HttpClientManager() {

    }

    public static HttpClientManager getManager() {
        return ClientHolder.getInstance();
    }

    @SuppressLint("ObsoleteSdkInt")
    public static OkHttpClient.Builder applyConfig(OkHttpClient.Builder builder) {
        // With no stored config the builder comes back unchanged. In OkHttp, eventListener and
        // eventListenerFactory both set the same factory slot, so when both are present the
        // factory, set second, wins.
        if (getManager().netConfig != null) {
            if (getManager().netConfig.getDnsResolver() != null) {
                builder.dns(getManager().netConfig.getDnsResolver());
            }
            if (getManager().netConfig.getEventListenerValue() != null) {
                builder.eventListener(getManager().netConfig.getEventListenerValue());
            }
            if (getManager().netConfig.getEventListenerFactoryValue() != null) {
                builder.eventListenerFactory(getManager().netConfig.getEventListenerFactoryValue());
            }
        }
        return builder;
    }

    public OkHttpClient buildOkHttpClient(OkHttpClient.Builder builder) {
        okHttpClient = builder
                .build();
        // Requires retrofit to exist already: its newBuilder copies the base URL and factories,
        // and only the client is changed.
        retrofit = getRetrofit().newBuilder().client(okHttpClient).build();
        return okHttpClient;
    }

    /**
     * Replaces only retrofit; okHttpClient stays as it was.
     */
    public Retrofit finishRetrofit(Retrofit.Builder builder) {
        retrofit = builder.build();
        return retrofit;
    }

    public OkHttpClient.Builder newClientBuilder() {
        // Needs okHttpClient built first. OkHttp's newBuilder keeps the original's interceptors,
        // connection pool and dispatcher, and applyConfig then reapplies the stored DNS and
        // listeners on top.
        return applyConfig(getOkHttpClient().newBuilder());
    }

    public void cancelCalls() {
        // Queued calls on the main client's dispatcher are cancelled before running ones. Each
        // loop walks OkHttp's snapshot list, so calls enqueued after a snapshot is taken are not
        // cancelled.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    public void cancelAltCalls() {
        for (Call call : altOkHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : altOkHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    public final void buildAltClient(NetConfig netConfig) {
        // Application interceptors run in the order they are added: HeaderInterceptor, then the
        // config's interceptors, then a new DelegateInterceptor. All three timeouts are read as
        // milliseconds.
        OkHttpClient.Builder okHttpclientBuilder = new OkHttpClient.Builder().retryOnConnectionFailure(netConfig.isRetryOnFailureEnabled()).connectTimeout(netConfig.getConnectTimeoutValue(), TimeUnit.MILLISECONDS).readTimeout(netConfig.getReadTimeoutValue(), TimeUnit.MILLISECONDS).writeTimeout(netConfig.getWriteTimeoutValue(), TimeUnit.MILLISECONDS).addInterceptor(new HeaderInterceptor());
        if (netConfig.getInterceptorsArray() != null && netConfig.getInterceptorsArray().length > 0) {
            for (Interceptor interceptor : netConfig.getInterceptorsArray()) {
                okHttpclientBuilder.addInterceptor(interceptor);
            }
        }
        okHttpclientBuilder.addInterceptor(new DelegateInterceptor());
        altOkHttpClient = applyConfig(okHttpclientBuilder).build();
    }

    public final void buildAltRetrofit(NetConfig netConfig) {
        // The alt client must already be built, because Retrofit's client(null) throws. Retrofit's
        // baseUrl also rejects null, and rejects a URL with path segments that does not end in
        // '/'. Scalars is tried before Gson, and the config's factories are added after the
        // built-in ones.
        Retrofit.Builder builderRetrofit = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(netConfig.getBaseUrlValue()).client(altOkHttpClient);
        if (netConfig.getCallAdapterFactoriesList() != null && netConfig.getCallAdapterFactoriesList().length > 0) {
            for (CallAdapter.Factory callAdapterFactory : netConfig.getCallAdapterFactoriesList()) {
                builderRetrofit.addCallAdapterFactory(callAdapterFactory);
            }
        }
        if (netConfig.getConverterFactoriesList() != null && netConfig.getConverterFactoriesList().length > 0) {
            for (Converter.Factory converterFactory : netConfig.getConverterFactoriesList()) {
                builderRetrofit.addConverterFactory(converterFactory);
            }
        }
        altRetrofit = builderRetrofit.build();
    }

    public final void buildClient(NetConfig netConfig) {
        OkHttpClient.Builder okHttpclientBuilder = new OkHttpClient.Builder().retryOnConnectionFailure(netConfig.isRetryOnFailureEnabled()).connectTimeout(netConfig.getConnectTimeoutValue(), TimeUnit.MILLISECONDS).readTimeout(netConfig.getReadTimeoutValue(), TimeUnit.MILLISECONDS).writeTimeout(netConfig.getWriteTimeoutValue(), TimeUnit.MILLISECONDS).addInterceptor(new HeaderInterceptor());
        if (netConfig.getInterceptorsArray() != null && netConfig.getInterceptorsArray().length > 0) {
            for (Interceptor interceptor : netConfig.getInterceptorsArray()) {
                okHttpclientBuilder.addInterceptor(interceptor);
            }
        }
        // Kept in headerInterceptor so the same instance stays reachable after the client is
        // built.
        headerInterceptor = new DelegateInterceptor();
        okHttpclientBuilder.addInterceptor(headerInterceptor);
        okHttpClient = applyConfig(okHttpclientBuilder).build();
    }

    public final void buildRetrofit(NetConfig netConfig) {
        // Uses the same adapter and converter order as the alt Retrofit. buildClient must run
        // first so okHttpClient is set.
        Retrofit.Builder builderRetrofit = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(netConfig.getBaseUrlValue())
                .client(okHttpClient);
        if (netConfig.getCallAdapterFactoriesList() != null && netConfig.getCallAdapterFactoriesList().length > 0) {
            for (CallAdapter.Factory callAdapterFactory : netConfig.getCallAdapterFactoriesList()) {
                builderRetrofit.addCallAdapterFactory(callAdapterFactory);
            }
        }
        if (netConfig.getConverterFactoriesList() != null && netConfig.getConverterFactoriesList().length > 0) {
            for (Converter.Factory converterFactory : netConfig.getConverterFactoriesList()) {
                builderRetrofit.addConverterFactory(converterFactory);
            }
        }
        retrofit = builderRetrofit.build();
    }

    public Retrofit getAltRetrofit() {
        return altRetrofit;
    }

    /**
     * 获取OkHttpClient
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Retrofit
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Order matters: the client is built before the Retrofit instance that uses it.
     */
    public void initWithConfig(NetConfig netConfig) {
        this.netConfig = netConfig;
        buildClient(netConfig);
        buildRetrofit(netConfig);
    }

    public void initAltWithConfig(NetConfig netConfig) {
        // This also replaces the shared netConfig, so later applyConfig calls, including those
        // from newClientBuilder for the main client, use this config's DNS and listeners.
        this.netConfig = netConfig;
        buildAltClient(netConfig);
        buildAltRetrofit(netConfig);
    }
}

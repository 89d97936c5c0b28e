package app.net3;

import android.annotation.SuppressLint;

import ii0.f;
import ii0.z_2;

import java.util.concurrent.TimeUnit;

import ji0.g_2;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.network.crypto.DelegateInterceptor;
import app.network.crypto.HeaderInterceptor;

import xy.a_2;

/**
 * Process-wide holder for the main and alt OkHttp clients and their z_2 instances, reached through
 * getManager.
 */
public class HttpClientManager {

    public static class ClientHolder {
        public static HttpClientManager instance = new HttpClientManager();
        public static HttpClientManager getInstance() {
            return instance;
        }
    }

    public NetConfig netConfig;

    public OkHttpClient okHttpClient;
    public OkHttpClient altOkHttpClient;

    public z_2 retrofit;
    public z_2 altRetrofit;

    public DelegateInterceptor headerInterceptor;

    public HttpClientManager() {

    }

    public static HttpClientManager getManager() {
        return ClientHolder.getInstance();
    }

    /**
     * Reads netConfig from the singleton, so it applies whichever config was set last by either
     * init method.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static OkHttpClient.Builder applyConfig(OkHttpClient.Builder builder) {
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

    /**
     * Replaces the main client and rebuilds retrofit from the current one; retrofit must already
     * exist or this throws.
     */
    public OkHttpClient buildOkHttpClient(OkHttpClient.Builder builder) {
        okHttpClient = builder
                .f();
        retrofit = getRetrofit().i().j(okHttpClient).f();
        return okHttpClient;
    }

    public z_2 finishRetrofit(z_2.b_2 builder) {
        retrofit = builder.f();
        return retrofit;
    }

    /**
     * Requires the main client to be built first, or getOkHttpClient returns null.
     */
    public OkHttpClient.Builder newClientBuilder() {
        return applyConfig(getOkHttpClient().K0());
    }

    /**
     * Cancels calls from both dispatcher lists of the main client; throws if the client was never
     * built.
     */
    public void cancelCalls() {
        for (Call call : okHttpClient.v0().p()) {
            call.cancel();
        }
        for (Call call : okHttpClient.v0().n()) {
            call.cancel();
        }
    }

    public void cancelAltCalls() {
        for (Call call : altOkHttpClient.v0().p()) {
            call.cancel();
        }
        for (Call call : altOkHttpClient.v0().n()) {
            call.cancel();
        }
    }

    /**
     * Interceptor order is HeaderInterceptor, then config interceptors, then a
     * DelegateInterceptor; this instance is not kept in headerInterceptor.
     */
    public final void buildAltClient(NetConfig netConfig) {
        OkHttpClient.Builder okHttpclientBuilder = new OkHttpClient.Builder().l0(netConfig.isRetryOnFailureEnabled()).k(netConfig.getConnectTimeoutValue(), TimeUnit.MILLISECONDS).j0(netConfig.getReadTimeoutValue(), TimeUnit.MILLISECONDS).R0(netConfig.getWriteTimeoutValue(), TimeUnit.MILLISECONDS).c(new HeaderInterceptor());
        if (netConfig.getInterceptorsArray() != null && netConfig.getInterceptorsArray().length > 0) {
            for (Interceptor interceptor : netConfig.getInterceptorsArray()) {
                okHttpclientBuilder.c(interceptor);
            }
        }
        okHttpclientBuilder.c(new DelegateInterceptor());
        altOkHttpClient = applyConfig(okHttpclientBuilder).f();
    }

    public final void buildAltRetrofit(NetConfig netConfig) {
        // Requires buildAltClient to have run, since altOkHttpClient is passed in here.
        z_2.b_2 builderRetrofit = new z_2.b_2().b(li0.c_2.f()).a(g_2.d()).a(a_2.f()).c(netConfig.getBaseUrlValue()).j(altOkHttpClient);
        if (netConfig.getCallAdapterFactoriesList() != null && netConfig.getCallAdapterFactoriesList().length > 0) {
            for (f.a_2 callAdapterFactory : netConfig.getCallAdapterFactoriesList()) {
                builderRetrofit.b(callAdapterFactory);
            }
        }
        if (netConfig.getConverterFactoriesList() != null && netConfig.getConverterFactoriesList().length > 0) {
            for (ii0.c_2.a_2 converterFactory : netConfig.getConverterFactoriesList()) {
                builderRetrofit.a(converterFactory);
            }
        }
        altRetrofit = builderRetrofit.f();
    }

    /**
     * Keeps the DelegateInterceptor in headerInterceptor so it can be reached after the client is
     * built.
     */
    public final void buildClient(NetConfig netConfig) {
        OkHttpClient.Builder okHttpclientBuilder = new OkHttpClient.Builder().l0(netConfig.isRetryOnFailureEnabled()).k(netConfig.getConnectTimeoutValue(), TimeUnit.MILLISECONDS).j0(netConfig.getReadTimeoutValue(), TimeUnit.MILLISECONDS).R0(netConfig.getWriteTimeoutValue(), TimeUnit.MILLISECONDS).c(new HeaderInterceptor());
        if (netConfig.getInterceptorsArray() != null && netConfig.getInterceptorsArray().length > 0) {
            for (Interceptor interceptor : netConfig.getInterceptorsArray()) {
                okHttpclientBuilder.c(interceptor);
            }
        }
        headerInterceptor = new DelegateInterceptor();
        okHttpclientBuilder.c(headerInterceptor);
        okHttpClient = applyConfig(okHttpclientBuilder).f();
    }

    /**
     * Must follow buildClient, because okHttpClient is passed in here.
     */
    public final void buildRetrofit(NetConfig netConfig) {
        z_2.b_2 builderRetrofit = new z_2.b_2().b(li0.c_2.f()).a(g_2.d()).a(a_2.f()).c(netConfig.getBaseUrlValue())
                .j(okHttpClient);
        if (netConfig.getCallAdapterFactoriesList() != null && netConfig.getCallAdapterFactoriesList().length > 0) {
            for (f.a_2 callAdapterFactory : netConfig.getCallAdapterFactoriesList()) {
                builderRetrofit.b(callAdapterFactory);
            }
        }
        if (netConfig.getConverterFactoriesList() != null && netConfig.getConverterFactoriesList().length > 0) {
            for (ii0.c_2.a_2 converterFactory : netConfig.getConverterFactoriesList()) {
                builderRetrofit.a(converterFactory);
            }
        }
        retrofit = builderRetrofit.f();
    }

    public z_2 getAltRetrofit() {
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
    public z_2 getRetrofit() {
        return retrofit;
    }

    /**
     * Order matters: the client is built before the z_2 instance that uses it.
     */
    public void initWithConfig(NetConfig netConfig) {
        this.netConfig = netConfig;
        buildClient(netConfig);
        buildRetrofit(netConfig);
    }

    /**
     * Also overwrites netConfig, so later applyConfig calls use this config.
     */
    public void initAltWithConfig(NetConfig netConfig) {
        this.netConfig = netConfig;
        buildAltClient(netConfig);
        buildAltRetrofit(netConfig);
    }
}

/*
 * Plugs Gson into Retrofit: for each declared type it asks Gson for a TypeAdapter and wraps it in
 * a request or response converter. Both converters share the factory's single Gson instance.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    /**
     * Performs no null check; createWith is the entry point that rejects a null Gson.
     */
    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Uses a Gson with default settings.
     */
    public static GsonConverterFactory create() {
        return createWith(new Gson());
    }

    public static GsonConverterFactory createWith(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    /**
     * The adapter is looked up from Gson for each declared type, and all annotations are ignored,
     * so every body type is serialized as JSON.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    /**
     * Uses the same adapter lookup as the request side, so both directions use the same mapping
     * for a given type.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }

}

package converter;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.log.Logger;
import app.net2.ApiErrorCallback;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory backed by Gson. {@link File} request bodies are sent as raw streams,
 * all other request bodies are sent as form fields, and every response is parsed with Gson.
 */
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Builds a factory with a plain Gson and no error callback, so response codes go through
   * ResponseCodeChecker.
   */
  public static GsonConverterFactory createDefault() {
    return create(new Gson(),null);
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create(Gson gson,ApiErrorCallback callback) {
    // Fails fast here rather than on the first conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson,callback);
  }

  public static GsonConverterFactory createWithCallback(ApiErrorCallback callback) {
    return create(new Gson(),callback);
  }

  public final Gson gson;
  public ApiErrorCallback callback;

  public GsonConverterFactory(Gson gson,ApiErrorCallback callback) {
    this.gson = gson;
    this.callback = callback;
  }

  /**
   * Every response type, String included, goes through the same converter; String responses skip
   * Gson there.
   */
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    return new GsonResponseBodyConverter<>(gson, type, callback);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      try {
          // Only a raw Class can equal File, so parameterized types always fall through to the
          // form converter.
          if (type instanceof Class) {
              // The check compares class names, so only java.io.File itself matches and subclasses
              // of File do not.
              if (TextUtils.equals(((Class<?>) type).getName(), File.class.getName())) {
                  return new FileRequestBodyConverter();
              }
          }
      } catch (Exception e) {
          // A failure here is only logged and the form converter is used instead.
          Logger.errorWithStack(e.toString());
      }
    return new FormRequestBodyConverter<>(gson);
  }
}

/*
 * Builds an HttpResponse2 step by step: each setter returns a builder so calls can be chained, and
 * build yields the response.
 */
package app.http2;

import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

public interface HttpResponseBuilder {

  @Nullable
  HttpResponseBuilder setContentType(@Nullable String contentType);

  @Nullable
  HttpResponseBuilder setBody(@Nullable InputStream is);

  @Nullable
  HttpResponseBuilder addHeader(@Nullable String key,
                                @Nullable String value);

  @Nullable
  HttpResponse2 build();

}

/*
 * Read-only view of an HTTP response covering status code, message, content type, headers and body
 * stream, with isRedirect and isSuccessful classifying the result.
 */
package app.http2;

import java.io.InputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpResponse2 {

  @Nullable
  List<String> getHeaderNames();

  @Nullable
  String getHeader(@NotNull String header);

  @Nullable
  List<String> getHeaders(@NotNull String name);

  int getStatusCode();

  @Nullable
  String getContentType();

  @Nullable
  String getMessage();

  @Nullable
  InputStream getInputStream();

  boolean isRedirect();

  boolean isSuccessful();

}

/*
 * Receives the result of executeGetAsync: either a response or an exception.
 */
package app.http2;

import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {
  void onSuccess(@Nullable HttpResponse2 response);

  void onFailure(@Nullable Exception exception);
}

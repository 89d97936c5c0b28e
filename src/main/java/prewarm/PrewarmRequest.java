/*
 * Abstract value type for a prewarm request: target package, referrer, extra query parameters and
 * an optional window token, created through its abstract Builder.
 */
package prewarm;

import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

public abstract class PrewarmRequest {

  @NonNull
  public static Builder builder() {
    // AppInfo serves as the Builder implementation, and extra query parameters are preset to an
    // empty map before it is returned, so callers may skip setExtraQueryParams.
    AppInfo builder = new AppInfo();
    builder.setExtraQueryParams(Collections.emptyMap());
    return builder;
  }

  @NonNull
  public abstract String getTargetAppPackageName();

  @NonNull
  public abstract String getReferrer();

  @NonNull
  public abstract Map<String, String> getExtraQueryParams();

  @Nullable
  public abstract IBinder getWindowToken();

  public abstract static class Builder {

    @NonNull
    public abstract Builder setTargetAppPackageName(@NonNull String targetAppPackageName);

    @NonNull
    public abstract Builder setReferrer(@NonNull String referrer);

    @NonNull
    public abstract Builder setExtraQueryParams(@NonNull Map<String, String> extraQueryParams);

    @NonNull
    public abstract Builder setWindowToken(@NonNull IBinder windowToken);

    @NonNull
    public abstract PrewarmRequest build();
  }
}

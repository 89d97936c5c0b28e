/*
 * Deprecated contract for checking location settings through a GoogleApiClient: the caller passes
 * a LocationSettingsRequest and gets back a PendingResult that later holds the
 * LocationSettingsResult.
 */
package location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

@Deprecated
public interface LocationSettingsApi {
    @NonNull
    PendingResult<LocationSettingsResult> checkLocationSettings(@NonNull GoogleApiClient client, @NonNull LocationSettingsRequest request);
}

/*
 * Base for location API calls that run against a zzaz client; subclasses only supply the
 * GoogleApiClient, because the API is fixed to LocationApi.API.
 */
package location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzaz;

public abstract class LocationApiCall<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzaz> {
    public LocationApiCall(GoogleApiClient locationClient) {
        super(LocationApi.API, locationClient);
    }
}

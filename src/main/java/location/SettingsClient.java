/*
 * Task-based client for location settings checks: both constructors bind to LocationServices.API
 * with no options and default settings, and checkLocationSettings wraps a CheckSettingsOperation
 * in a read call.
 */
package location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

public class SettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final int DEFAULT_FLAGS = 0;

    public SettingsClient(@NonNull Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public SettingsClient(@NonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @NonNull
    public Task<PendingSettingsResult> checkLocationSettings(@NonNull LocationSettingsRequest request) {
        // doRead queues the call as a read operation with 2426 as its method key, and the returned
        // Task completes when the operation sets it.
        return doRead(TaskApiCall.builder().run(new CheckSettingsOperation(request)).setMethodKey(2426).build());
    }
}

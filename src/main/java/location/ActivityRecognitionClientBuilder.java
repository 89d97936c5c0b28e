/*
 * Builds the Play services client for activity recognition: the framework passes in context,
 * looper and connection listeners, and buildClient wraps them in a zzaz instance tagged with the
 * "activity_recognition" name.
 */
package location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) obj;
        // Settings are rebuilt from the context with createDefault instead of taken from the
        // clientSettings argument.
        return new zzaz(context, looper, connectionCallbacks, connectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}

/*
 * Handler that, on message 1, checks Play services availability for the application context and
 * posts an error notification if the status is user-resolvable. Messages with any other code are
 * dropped.
 */
package app.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zau;

@SuppressLint({"HandlerLeak"})
public final class ResolutionHandler extends zau {
    
    public final GoogleApiAvailability availability;
    public final Context context;

    public ResolutionHandler(GoogleApiAvailability playServicesAvailability, Context context) {
        // Binds to the calling thread's Looper, and falls back to the main Looper when the thread
        // has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = playServicesAvailability;
        // Keeps the application context rather than the context passed in, so the handler holds no
        // reference to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            new StringBuilder().append("Don't know how to handle this message: ").append(what);
            return;
        }
        int status = this.availability.isGooglePlayServicesAvailable(this.context);
        // Statuses the user cannot resolve produce no notification.
        if (this.availability.isUserResolvableError(status)) {
            this.availability.showErrorNotification(this.context, status);
        }
    }
}

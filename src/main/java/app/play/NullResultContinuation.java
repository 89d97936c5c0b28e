/*
 * Stateless success continuation, shared through INSTANCE, that casts the previous task result to
 * Map and then returns an already completed task holding null.
 */
package app.play;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Ignores the result and completes with null. */
public final class NullResultContinuation implements SuccessContinuation {

    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    @Override
    public final Task then(Object result) {
        // The cast throws ClassCastException when the previous result is not a Map, but a null
        // result passes.
        Map map = (Map) result;
        int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return Tasks.forResult(null);
    }
}

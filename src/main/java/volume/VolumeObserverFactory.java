/*
 * Builds a VolumeObserver from its handler, context, ratio calculator and listener, giving callers
 * a seam to substitute the observer.
 */
package volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    public VolumeObserver createObserver(final Handler handler,
                                         final Context context,
                                         final VolumeRatio ratio,
                                         final VolumeListener listener) {
        // Returns a new, unregistered observer each call; the caller must call register.
        return new VolumeObserver(handler, context, ratio, listener);
    }

}

// Stands in for the ijkplayer fork's (tv.danmaku.ijk.media.momoplayer, not served) holder of the
// application context.
package tv.danmaku.ijk.media.momoplayer.common;

import android.content.Context;

public final class ContextHolder {
    public static Context sContext;

    private ContextHolder() {
    }
}

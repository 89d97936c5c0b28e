// Stand-in for the auto tracker's scheme handler, which takes the intent of the tracker's scheme
// (its visual-tracking and debug connection) from SchemeActivity: that connection can't be had
// here, so the scheme screen just closes.
package util;

import android.app.Activity;
import android.content.Intent;

public final class Resource {

    private Resource() {
    }

    public static void handleIntent(Activity activity, Intent intent) {
        activity.finish();
    }
}

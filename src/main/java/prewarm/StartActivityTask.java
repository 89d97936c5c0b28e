/*
 * Starts an activity for result from the intent IntentFactory.createIntent builds out of package
 * name, referrer and extras, with no setup call first.
 */
package prewarm;

import android.app.Activity;

import java.util.Map;

public final class StartActivityTask implements Runnable {
    public final Activity activity;
    public final String packageName;
    public final String referrer;
    public final Map extras;

    public StartActivityTask(Activity activity, String packageName, String referrer, Map extras) {
        this.activity = activity;
        this.packageName = packageName;
        this.referrer = referrer;
        this.extras = extras;
    }

    @Override
    public final void run() {
        String str = this.packageName;
        String str2 = this.referrer;
        // The result comes back to this activity's onActivityResult with request code 0.
        activity.startActivityForResult(IntentFactory.createIntent(str, str2, extras), 0);
    }
}

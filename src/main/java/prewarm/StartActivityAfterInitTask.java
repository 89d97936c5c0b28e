/*
 * Calls i() on client's f field, then launches for a result the intent IntentFactory builds from
 * package name, referrer and extras.
 */
package prewarm;

import android.app.Activity;

import com.google.android.play.core.hsdp.service.f;

import java.util.Map;

public final class StartActivityAfterInitTask implements Runnable {
    public final f client;
    public final Activity activity;
    public final String packageName;
    public final String referrer;
    public final Map extras;

    public StartActivityAfterInitTask(f client, Activity activity, String packageName, String referrer, Map extras) {
        this.client = client;
        this.activity = activity;
        this.packageName = packageName;
        this.referrer = referrer;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // This call comes first, so it has returned before the activity is started.
        client.f.i();
        String str = this.packageName;
        String str2 = this.referrer;
        // Request code 0 is what onActivityResult receives for this launch.
        activity.startActivityForResult(IntentFactory.createIntent(str, str2, extras), 0);
    }
}

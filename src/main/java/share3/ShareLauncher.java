/*
 * Contract for starting a share from an Activity, typed by the ShareData subclass it accepts.
 */
package share3;

import android.app.Activity;

import com.talvetra.miraimind.share.bean.ShareData;

import org.jetbrains.annotations.NotNull;

public interface ShareLauncher<T extends ShareData> {

    void share(@NotNull Activity activity, @NotNull T args);

}

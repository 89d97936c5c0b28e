/*
 * Abstract LayoutInflater.Factory2 with static constructors for an activity, a dialog, any window
 * or a bare context. Every constructor returns a LayoutDelegateImpl. Inflation requests arrive
 * through createView, and destroy is the teardown hook.
 */
package app.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatCallback;

/**
 * 皮肤框架入口
 */
public abstract class LayoutDelegate implements LayoutInflater.Factory2 {

    public static LayoutDelegate createForActivity(Activity activity, AppCompatCallback callback) {
        // Uses the activity both as context and as the source of its window.
        return new LayoutDelegateImpl(activity, activity.getWindow(), callback);
    }

    public static LayoutDelegate createForDialog(Dialog dialog, AppCompatCallback callback) {
        // Inflation uses the dialog's own context and window, not those of its owning activity.
        return new LayoutDelegateImpl(dialog.getContext(), dialog.getWindow(), callback);
    }

    public static LayoutDelegate createForWindow(Context context, Window window, AppCompatCallback callback) {
        return new LayoutDelegateImpl(context, window, callback);
    }

    public static LayoutDelegate createForContext(Context context, AppCompatCallback callback) {
        // No window exists in this case, so the delegate is built with a null window.
        return new LayoutDelegateImpl(context, null, callback);
    }

    public abstract void destroy();

    public abstract View createView(@Nullable View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs);


}

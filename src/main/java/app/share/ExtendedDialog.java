/*
 * Declares dialog display and listener-registration methods on top of DialogInterface, so that any
 * implementing dialog can be shown, queried and observed through one type.
 */
package app.share;

import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

public interface ExtendedDialog extends DialogInterface {
    void show();

    boolean isShowing();

    void setOnKeyListener(@Nullable DialogInterface.OnKeyListener listener);

    void setOnShowListener(@Nullable DialogInterface.OnShowListener listener);

    void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener);

    void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener);
}

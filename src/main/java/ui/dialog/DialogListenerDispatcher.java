/*
 * Sits between an AlertDialog and the caller's listeners, holding one cancel, dismiss, show and
 * key listener and one click listener per button id. Each framework callback is forwarded to the
 * matching listener if there is one, and button clicks are tracked first. On dismissal it forwards
 * to the dismiss listener, then releases everything and locks, after which every setter is
 * ignored.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;

public class DialogListenerDispatcher implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, DialogInterface.OnClickListener, DialogInterface.OnKeyListener {

    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnKeyListener keyListener;

    /**
     * Set by release and never cleared, so the lock is permanent for this instance.
     */
    public boolean locked = false;

    /**
     * A later call for the same button id replaces the earlier listener; ignored once locked.
     */
    public void setButtonListener(int button, DialogInterface.OnClickListener clickListener) {
        if (locked) {
            return;
        }
        buttonListeners.put(button, clickListener);
    }

    /**
     * Keyed by button id; the capacity of 3 covers the positive, negative and neutral buttons.
     */
    public final SparseArray<DialogInterface.OnClickListener> buttonListeners = new SparseArray<DialogInterface.OnClickListener>(3);

    /**
     * Drops every stored reference, including the per-button ones, so the dispatcher no longer
     * points at the caller's listeners.
     */
    public void release() {
        locked = true;
        cancelListener = null;
        dismissListener = null;
        showListener = null;
        keyListener = null;
        buttonListeners.clear();
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener1) {
        if (locked) {
            return;
        }
        this.cancelListener = cancelListener1;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener1) {
        if (locked) {
            return;
        }
        this.dismissListener = dismissListener1;
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener1) {
        if (locked) {
            return;
        }
        this.keyListener = keyListener1;
    }

    public void setShowListener(DialogInterface.OnShowListener showListener1) {
        if (locked) {
            return;
        }
        this.showListener = showListener1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener == null) {
            return;
        }
        cancelListener.onCancel(dialog);

    }

    /**
     * Every click is tracked, even for a button with no stored listener, and is then forwarded by
     * button id.
     */
    @Override
    @MATInstrumented
    public void onClick(DialogInterface dialog, int which) {
        AutoTrackerHelper.onDialogClick(dialog, which);
        DialogInterface.OnClickListener listener = buttonListeners.get(which);

        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * Release runs after the caller's listener in both branches, so that listener still runs
     * before everything is cleared.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener == null) {
            this.release();
            return;
        }
        dismissListener.onDismiss(dialog);
        this.release();
    }

    /**
     * Returning false when no listener is stored lets the dialog handle the key itself.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyListener == null) {
            return false;
        }
        return keyListener.onKey(dialog, keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener == null) {
            return;
        }
        showListener.onShow(dialog);
    }
}

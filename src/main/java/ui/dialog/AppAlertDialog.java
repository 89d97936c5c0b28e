/*
 * Builds AndroidX alert dialogs with a default alert title, a full-width window and 16sp button
 * and message text, plus static factories that fill the message and button labels from strings or
 * resource ids. Every button, cancel, dismiss, key and show listener passed through the setters is
 * stored in the shared listenerDispatcher, and the framework is given the dispatcher in its place.
 * The dispatcher forgets all listeners once the dialog is dismissed. Custom views go inside a
 * generic wrapper layout, and setContentPadding pads that wrapper's inner container. Two one-shot
 * flags let a caller keep the dialog open for the next click or for the next dismiss call.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galravan.mdlog.MDLog;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.momo.android.R;

import app.util7.ResourceUtils;

public class AppAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Mirrors the last value passed to setCancelable so that onTouchEvent can read it.
     */
    public boolean cancelable = true;

    public DialogInterface.OnClickListener clickListener;

    /**
     * Mirrors setCanceledOnTouchOutside; the (Context, boolean) constructor sets it to true
     * through that override.
     */
    public boolean canceledOnTouchOutside = false;

    /**
     * Clearing this with setTouchCancelEnabled stops onTouchEvent from cancelling, without
     * changing the cancelable flag.
     */
    public boolean touchCancelEnabled = true;

    /**
     * Read by onClick(View): when false, that click leaves the dialog open and the flag goes back
     * to true, so it affects only one click.
     */
    public boolean dismissOnClick = true;

    /**
     * Inner container of the wrapper layout; it stays null until setContentView(View) runs, and
     * setContentPadding dereferences it.
     */
    public ViewGroup contentContainer = null;


    /**
     * Receives every listener set through the overridden setters and is the object the framework
     * actually calls.
     */
    public final DialogListenerDispatcher listenerDispatcher = new DialogListenerDispatcher();


    /**
     * Message text comes from the Context and button labels from ResourceUtils; negative is bound
     * to the negative button and positive to the positive one.
     */
    public static AppAlertDialog createWithMessageRes(Context context, int msgRes, int negativeRes, int postiveRes, OnClickListener negative, OnClickListener positive) {
        return create(context, context.getString(msgRes), ResourceUtils.getString(negativeRes), ResourceUtils.getString(postiveRes), negative, positive);
    }

    /**
     * Only the positive listener is given; the cancel button gets a null listener, so the
     * dispatcher only tracks its clicks.
     */
    public static AppAlertDialog createConfirm(Context context, int msgRes, OnClickListener positive) {
        return createWithMessageRes(context, msgRes, R.string.dialog_btn_cancel, R.string.dialog_btn_confim, null, positive);
    }

    public static AppAlertDialog createConfirmWithCancel(Context context, int msgRes, OnClickListener positive, OnClickListener negative) {
        return create(context, ResourceUtils.getString(msgRes), context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), negative, positive);
    }

    public static AppAlertDialog createWithMessage(Context context, CharSequence msg, OnClickListener positive) {
        return create(context, msg, context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), null, positive);
    }

    public static AppAlertDialog createMessageWithCancel(Context context, CharSequence msg, OnClickListener positive, OnClickListener negative) {
        return create(context, msg, context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), negative, positive);
    }

    /**
     * listener1 goes with the negative label and listener2 with the positive one; an empty msg
     * leaves the dialog without a message because setMessage ignores it.
     */
    public static AppAlertDialog create(Context context, CharSequence msg, CharSequence negative, CharSequence postive,
                                        OnClickListener listener1, OnClickListener listener2) {
        AppAlertDialog confirmDialog = new AppAlertDialog(context);
        confirmDialog.setMessage(msg);
        confirmDialog.setButton(negativeButton, negative, listener1);
        confirmDialog.setButton(positiveButton, postive, listener2);
        return confirmDialog;
    }

    public AppAlertDialog(Context context) {
        this(context, true);
    }

    /**
     * withTitle false skips the default title, which createEmpty and createWithView rely on. The
     * window is widened to MATCH_PARENT after super has built it. Back-key and outside-touch
     * cancelling are then enabled through the overrides, so the mirror fields agree with the
     * framework.
     */
    public AppAlertDialog(Context context, boolean withTitle) {
        this(context, R.style.AlertDialogStyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (withTitle) {
            setTitle(R.string.dialog_title_alert);
        }
        // The initial show listener sets all three buttons to 16sp once they exist; a later
        // setOnShowListener call replaces it inside the dispatcher, and this sizing then no longer
        // runs.
        listenerDispatcher.setShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                getButton(BUTTON_POSITIVE).setTextSize(16);
                getButton(BUTTON_NEGATIVE).setTextSize(16);
                getButton(BUTTON_NEUTRAL).setTextSize(16);
            }
        });
        // Passing the dispatcher itself skips the wrapping branch in the overrides, so it is
        // registered directly and dismissal always reaches its release step.
        setOnShowListener(listenerDispatcher);
        setOnDismissListener(listenerDispatcher);
    }

    /**
     * Unlike the boolean constructor, this one and the next register neither the dispatcher, the
     * window size nor the title.
     */
    public AppAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public AppAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static AppAlertDialog createEmpty(Context context) {
        return new AppAlertDialog(context, false);
    }

    /**
     * msg becomes the positive button label; the dialog has no title and no message.
     */
    public static AppAlertDialog createWithSingleButton(Context context, String msg, OnClickListener listener1) {
        AppAlertDialog confirmDialog = new AppAlertDialog(context, false);
        confirmDialog.setButton(BUTTON_POSITIVE, msg, listener1);
        return confirmDialog;
    }

    /**
     * positive is the resource id of the button label, not of a listener.
     */
    public static AppAlertDialog createConfirmRes(Context context, int msgRes, int positive, OnClickListener listener) {
        return createWithButtonText(context, ResourceUtils.getString(msgRes), ResourceUtils.getString(positive), listener);
    }

    public static AppAlertDialog createMessageResConfirm(Context context, int msgRes, OnClickListener listener) {
        return createConfirmMessage(context, context.getString(msgRes), listener);
    }

    public static AppAlertDialog createConfirmMessage(Context context, CharSequence msg, OnClickListener listener) {
        AppAlertDialog confirmDialog = new AppAlertDialog(context);
        confirmDialog.setMessage(msg);
        confirmDialog.setButton(positiveButton, context.getString(R.string.dialog_btn_confim), listener);
        return confirmDialog;
    }

    public static AppAlertDialog createWithButtonText(Context context, CharSequence msg, String postive, OnClickListener listener) {
        AppAlertDialog confirmDialog = new AppAlertDialog(context);
        confirmDialog.setMessage(msg);
        confirmDialog.setButton(positiveButton, postive, listener);
        return confirmDialog;
    }

    /**
     * setView is the framework method, so contentView is not placed in the wrapper layout and
     * contentContainer stays null.
     */
    public static AppAlertDialog createWithView(Context context, View contentView) {
        AppAlertDialog dialog = new AppAlertDialog(context, false);
        dialog.setView(contentView);
        return dialog;
    }

    /**
     * Inflating without a parent drops the root's layout params; the view is then wrapped through
     * setContentView(View).
     */
    public void setContentLayout(int res) {
        this.setContentView(getLayoutInflater().inflate(res, null));
    }

    /**
     * One-shot flag: when set, the next dismiss call only clears it and the dialog stays up.
     */
    public boolean skipDismiss = false;

    /**
     * Exceptions from the framework dismissal are logged instead of thrown.
     */
    @Override
    public void dismiss() {
        if (skipDismiss) {
            skipDismiss = false;
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            MDLog.e("dialog dismiss exception", e.getMessage());
        }
    }

    /**
     * Withdraws a pending skipNextDismiss so that the next dismiss closes normally.
     */
    public void cancelSkipDismiss() {
        this.skipDismiss = false;
    }

    /**
     * 下一次点击时不关闭dialog
     */
    public void disableDismissOnClick() {
        dismissOnClick = false;
    }

    /**
     * 跳过下一次dismiss操作
     */
    public void skipNextDismiss() {
        this.skipDismiss = true;
    }

    /**
     * Handles clicks from views this dialog listens to: the click is tracked first, then the
     * dialog closes unless disableDismissOnClick was called since the previous click.
     */
    @Override
    @MATInstrumented
    public void onClick(View v) {
        AutoTrackerHelper.trackViewOnClick(v);
        if (dismissOnClick) {
            this.dismiss();
        } else {
            dismissOnClick = true;
        }
    }

    /**
     * Any ACTION_DOWN that reaches the dialog itself cancels it and is consumed when all three
     * flags are true; otherwise the framework handles the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.cancelable && touchCancelEnabled && canceledOnTouchOutside &&
                (event.getAction() == MotionEvent.ACTION_DOWN)) {
            this.cancel();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Public, non-final aliases of the framework button ids, used by the factories.
     */
    public static int neutralButton = BUTTON_NEUTRAL;
    public static int negativeButton = BUTTON_NEGATIVE;
    public static int positiveButton = BUTTON_POSITIVE;

    /**
     * The caller's listener is stored under its button id and the framework gets the dispatcher,
     * so clicks are tracked before reaching that listener. A null listener is stored as null and
     * the click is then only tracked. A dispatcher passed in directly is not stored, so the
     * dispatcher never forwards to itself.
     */
    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setButtonListener(whichButton, listener);
            listener = listenerDispatcher;
        }
        super.setButton(whichButton, text, listener);
    }

    /**
     * Keeps the cancelable field in step for onTouchEvent.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    /**
     * Each call inflates a fresh wrapper and makes it the AlertDialog's custom view, so any
     * children removed below come from the wrapper layout file itself. The container is made
     * visible and then holds only view, which must not already have a parent.
     */
    @Override
    public void setContentView(View view) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View content = layoutInflater.inflate(R.layout.common_dialog_generic, null);
        super.setView(content);
        contentContainer = (ViewGroup) content.findViewById(R.id.dialog_layout_content);
        contentContainer.setVisibility(View.VISIBLE);
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }

        contentContainer.addView(view);
    }

    /**
     * Null or empty messages are ignored, so this cannot clear a message set earlier.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message))
            super.setMessage(message);
    }

    /**
     * The caller's listener is kept in the dispatcher, and the framework calls the dispatcher.
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setCancelListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnCancelListener(listener);
    }

    /**
     * On dismissal the caller's listener runs first, then the dispatcher releases all listeners.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setDismissListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnDismissListener(listener);
    }


    /**
     * With no stored key listener the dispatcher returns false, leaving the key to the dialog.
     */
    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setKeyListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnKeyListener(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setShowListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnShowListener(listener);
    }

    /**
     * Goes through setTitle(CharSequence), so an empty string resource leaves the title unchanged.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    /**
     * A failing show is logged, and the message view is still looked up afterwards. The framework
     * creates that view during show, so the 16sp size can only be applied here.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            MDLog.e("dialog show exception", e.getMessage());
        }
        TextView message = (TextView) getWindow().findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public void setButtonRes(int whichButton, int resid, OnClickListener listener) {
        setButton(whichButton, getContext().getString(resid), listener);
    }


    public void setTouchCancelEnabled(boolean enabled) {
        this.touchCancelEnabled = enabled;
    }

    /**
     * Goes through setMessage, so an empty string resource is ignored.
     */
    public void setMessageRes(int messageRes) {
        setMessage(getContext().getString(messageRes));
    }

    /**
     * 设置dialog 的contentView的padding，传入-1 表示padding不进行任何设置
     */
    public void setContentPadding(int left, int right, int top, int bottom) {
        // Arguments arrive as left, right, top, bottom, while setPadding takes left, top, right,
        // bottom; a negative value keeps that side's current padding. Example: (0, 0, -1, -1)
        // zeroes left and right and keeps top and bottom. contentContainer must already exist from
        // setContentView(View).
        int preLeft = left < 0 ? contentContainer.getPaddingLeft() : left;
        int preRight = right < 0 ? contentContainer.getPaddingRight() : right;
        int preTop = top < 0 ? contentContainer.getPaddingTop() : top;
        int preBottom = bottom < 0 ? contentContainer.getPaddingBottom() : bottom;

        Drawable background = contentContainer.getBackground();
        contentContainer.setPadding(preLeft, preTop, preRight, preBottom);
        contentContainer.setBackgroundDrawable(background);
    }

    /**
     * Null or empty titles are ignored, so a title set earlier stays.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        }
    }
}

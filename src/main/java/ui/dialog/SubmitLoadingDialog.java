/*
 * Modal progress dialog with a message and a spinning image; cancelling it, for example with the
 * back key, calls cancel(true) on the attached TaskHandle. show starts an endless rotation of the
 * image and dismiss clears it, and both log framework exceptions instead of throwing them.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import app.util3.StringUtils;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.R;

import task.TaskController.TaskHandle;

public class SubmitLoadingDialog extends Dialog {

    /**
     * May stay null; cancelling then only closes the dialog.
     */
    public TaskHandle cancelCallback = null;

    public void setCancelCallback(TaskHandle cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public View spinnerView = null;

    /**
     * Sets a default message, which the message-taking constructors then replace or hide.
     */
    public SubmitLoadingDialog(Context context) {
        super(context, R.style.AppTheme_Light_CustomDialog_Blue);
        setCancelable(true);
        setContentView(R.layout.common_flipping_loading_diloag);
        TextView message = ((TextView) findViewById(R.id.textview));
        message.setText("请稍候，正在提交...");
        spinnerView = findViewById(R.id.imageview);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null)
                    cancelCallback.cancel(true);
            }
        });
    }

    /**
     * The handle is attached right after the view setup, so it is in place before the dialog can
     * be shown.
     */
    public SubmitLoadingDialog(Context context, CharSequence message, TaskHandle cancelCallback) {
        this(context, message);
        this.setCancelCallback(cancelCallback);
    }

    /**
     * When StringUtils.isEmpty reports the message empty, the text view is hidden rather than
     * keeping the default text; otherwise it shows message.
     */
    public SubmitLoadingDialog(Context context, CharSequence message) {
        this(context);
        TextView messageView = ((TextView) findViewById(R.id.textview));
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public SubmitLoadingDialog(Context context, int id) {
        this(context);
        TextView message = ((TextView) findViewById(R.id.textview));
        message.setText(id);
    }

    public void setMessageRes(int id) {
        TextView messageView = ((TextView) findViewById(R.id.textview));
        messageView.setText(id);
    }

    public void setMessage(CharSequence message) {
        TextView messageView = ((TextView) findViewById(R.id.textview));
        messageView.setText(message);
    }

    public void setMessageVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        findViewById(R.id.textview).setVisibility(visibility);
    }

    /**
     * The animation is cleared only if super.dismiss returned normally.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            spinnerView.clearAnimation();
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // Turns the image about its own centre from 0 to 359 degrees every 600 ms at constant
            // speed, repeating until dismiss clears it.
            Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animation.setInterpolator(linearInterpolator);
            animation.setDuration(600);
            animation.setRepeatCount(Animation.INFINITE);
            spinnerView.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

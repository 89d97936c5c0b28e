/*
 * Translucent loading overlay that spins an image with the loading_rotate animation while it is
 * shown. Outside touches do not close it, and show and dismiss catch framework exceptions.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.R;

public class WebViewLoadingDialog extends Dialog {

    public ImageView loadingImage;
    
    public Animation rotateAnimation;

    public WebViewLoadingDialog(Context context, int theme) {
        super(context, R.style.AppTheme_Light_CustomDialog_Blue);
    }

    /**
     * This constructor sets the layout, the image and the animation that show and dismiss rely on.
     */
    public WebViewLoadingDialog(Context context) {
        super(context, R.style.Translucent_Dialog);
        this.setContentView(R.layout.webview_dialog_loading);
        loadingImage = (ImageView)findViewById(R.id.im_loding);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The animation is cancelled only after a successful dismissal, and only if it was loaded.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if(rotateAnimation != null) rotateAnimation.cancel();
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }

    }

    /**
     * The animation starts after the window is shown; an exception from either step is printed,
     * not thrown.
     */
    @Override
    public void show() {
        try {
            super.show();
            loadingImage.startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

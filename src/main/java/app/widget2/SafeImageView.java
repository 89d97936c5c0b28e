/*
 * An ImageView whose setImageResource logs an OutOfMemoryError raised while loading the resource
 * instead of letting it propagate.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvetra.mmutil.log.Log4Android;

public class SafeImageView extends ImageView {
    public SafeImageView(Context context) {
        super(context);
    }

    public SafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        try {
            super.setImageResource(resId);
        } catch (OutOfMemoryError error) {
            Log4Android.getInstance().error(error);
        }
    }
}

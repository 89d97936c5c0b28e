package app.widget3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.skin.Refreshable;
import app.skin.helper.SkinButtonHelper;

/**
 * Button whose skin attributes are loaded by a SkinButtonHelper at construction and reapplied on
 * refresh. The shorter constructors fall back to the appcompat buttonStyle theme attribute.
 */
public class ThemedButton extends AppCompatButton implements Refreshable {
    public SkinButtonHelper mSkinHelper;

    public ThemedButton(Context context) {
        this(context, null);
    }

    public ThemedButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ThemedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is built after super returns, so it is still null while the superclass
        // constructor runs.
        mSkinHelper = new SkinButtonHelper(this);
        mSkinHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }
}

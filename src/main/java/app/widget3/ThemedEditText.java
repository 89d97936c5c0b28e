package app.widget3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.skin.Refreshable;
import app.skin.helper.SkinEditTextHelper;

/**
 * Edit text whose skin attributes are loaded by a SkinEditTextHelper at construction and reapplied
 * on refresh. The shorter constructors fall back to the appcompat editTextStyle theme attribute.
 */
public class ThemedEditText extends AppCompatEditText implements Refreshable {
    public SkinEditTextHelper mSkinHelper;

    public ThemedEditText(Context context) {
        this(context, null);
    }

    public ThemedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ThemedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is built after super returns, so it is still null while the superclass
        // constructor runs.
        mSkinHelper = new SkinEditTextHelper(this);
        mSkinHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }
}

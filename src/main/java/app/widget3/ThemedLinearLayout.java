package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.skin.Refreshable;
import app.skin.helper.SkinLinearLayoutHelper;

/**
 * LinearLayout whose skin attributes are loaded by a SkinLinearLayoutHelper at construction and
 * reapplied whenever refresh is called.
 */
public class ThemedLinearLayout extends LinearLayout implements Refreshable {
    public SkinLinearLayoutHelper mSkinHelper;

    public ThemedLinearLayout(Context context) {
        this(context, null);
    }

    public ThemedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public ThemedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinHelper = new SkinLinearLayoutHelper(this);
        // The helper is created after super returns, so it is null during superclass construction.
        mSkinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }
}

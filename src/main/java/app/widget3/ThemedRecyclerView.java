package app.widget3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.skin.Refreshable;
import app.skin.helper.SkinRecyclerViewHelper;

/**
 * RecyclerView whose skin attributes are loaded by a SkinRecyclerViewHelper at construction and
 * reapplied whenever refresh is called.
 */
public class ThemedRecyclerView extends RecyclerView implements Refreshable {
    public SkinRecyclerViewHelper mSkinHelper;

    public ThemedRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ThemedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public ThemedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSkinHelper = new SkinRecyclerViewHelper(this);
        // The helper is created after super returns, so it is null while RecyclerView's own
        // constructor runs.
        mSkinHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }
}

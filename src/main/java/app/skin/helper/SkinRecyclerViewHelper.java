/*
 * Applies the skin's layout direction to a RecyclerView through a ForceLtrHelper read from its
 * attributes, and on each refresh asks the adapter to rebind all rows.
 */
package app.skin.helper;

import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SkinRecyclerViewHelper extends SkinHelper {
    public final static String TAG = SkinImageHelper.class.getSimpleName();

    public final RecyclerView view;
    public ForceLtrHelper forceLtrHelper;

    public SkinRecyclerViewHelper(RecyclerView recyclerView) {
        view = recyclerView;
    }

    @Override
    public void refresh()
    {
        forceLtrHelper.applyLayoutDirection( view );
        // Bound rows are redrawn after a skin change; this step is skipped while no adapter is
        // attached.
        if( view.getAdapter() != null )
            view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        forceLtrHelper = new ForceLtrHelper( view, attrs, defStyleAttr );
        refresh();
    }

}

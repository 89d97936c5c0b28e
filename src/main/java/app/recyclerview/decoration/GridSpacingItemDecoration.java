/*
 * Spaces GridLayoutManager items across the cross axis: headerPadding before the first span,
 * footerPadding after the last, and a gap of itemPadding between neighbours. getItemOffsets first
 * caches the grid's shape through updateSpanInfo. It then gives each item a total inset of
 * spanWidth, split between its two sides using the edge stored for the span before it.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int headerPadding;
    public int footerPadding;
    public int itemPadding;
    /**
     * For each span index, this holds the trailing inset last given to that span, which the next
     * span subtracts from itemPadding. columnEdges serves vertical grids and rowEdges horizontal
     * ones.
     */
    public SparseIntArray columnEdges = new SparseIntArray();
    public SparseIntArray rowEdges = new SparseIntArray();
    public int orientation = GridLayoutManager.VERTICAL;
    public int spanCount = 1;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public int spanWidth;

    public GridSpacingItemDecoration(int headerPadding, int footerPadding, int itemPadding) {
        this.headerPadding = headerPadding;
        this.footerPadding = footerPadding;
        this.itemPadding = itemPadding;
    }

    /**
     * Returns true once span info is cached. Only a GridLayoutManager fills it, so with any other
     * layout manager every item keeps the offsets super set.
     */
    public final boolean updateSpanInfo(RecyclerView parent) {
        if (spanSizeLookup != null) {
            return true;
        }
        if (GridLayoutManager.class.isInstance(parent.getLayoutManager())) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (gridLayoutManager != null) {
                orientation = gridLayoutManager.getOrientation();
                spanCount = gridLayoutManager.getSpanCount();
                spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                // Every span gets the same total inset, so spans stay equal in size. For example,
                // header 20, footer 20, item 10 and three spans give (20+20+20)/3 = 20; the int
                // cast drops any fraction.
                spanWidth = (int)((headerPadding + footerPadding + (spanCount - 1) * itemPadding ) * 1.0f / spanCount);
            }
        }
        return spanSizeLookup != null;
    }

    /**
     * Nulling spanSizeLookup makes the next getItemOffsets reread the grid and recompute spanWidth
     * with the new padding.
     */
    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
        //重新计算
        spanSizeLookup = null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!updateSpanInfo(parent)) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int spanSize = spanSizeLookup.getSpanSize(itemPosition);
        // An item that spans the whole grid takes no inset, not even headerPadding or
        // footerPadding.
        if (spanSize == spanCount) {
            //RecyclerView内容宽度全部包含
            return;
        }
        // Only the first span an item occupies is used, so a multi-span item gets that span's
        // insets.
        int index = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        int start;
        int end;
        switch (orientation) {
            case GridLayoutManager.HORIZONTAL:
                //水平方向滚动
                //行数 orientation对应的inset
                if (index == 0) {
                    start = headerPadding;
                    end = spanWidth - start;
                    rowEdges.put(index, end);
                    outRect.set(outRect.left, start, outRect.right, end);
                }
                if (index > 0) {
                    // The leading inset is itemPadding minus the previous span's trailing inset,
                    // so the two add up to itemPadding.
                    start = itemPadding - rowEdges.get(index - 1, 0);
                    end = spanWidth - start;
                    rowEdges.put(index, end);
                    outRect.set(outRect.left, start, outRect.right, end);
                }
                // The last span's trailing inset becomes footerPadding, replacing the computed
                // end.
                if (index == spanCount - 1) {
                    outRect.set(outRect.left, outRect.top, outRect.right, footerPadding);
                }
                break;
            case GridLayoutManager.VERTICAL:
                //竖直方向滚动
                //列数 orientation对应的inset
                if (index == 0) {
                    start = headerPadding;
                    end = spanWidth - start;
                    columnEdges.put(index, end);
                    outRect.set(start, outRect.top, end, outRect.bottom);
                }
                if (index > 0) {
                    // Continuing the example, span 0 gets 20 and 0, span 1 gets 10 - 0 = 10 and
                    // 10, and span 2 gets 10 - 10 = 0 and 20, so each shared gap sums to 10. If
                    // index - 1 has no stored edge, 0 is used.
                    start = itemPadding - columnEdges.get(index - 1, 0);
                    end = spanWidth - start;
                    columnEdges.put(index, end);
                    outRect.set(start, outRect.top, end, outRect.bottom);
                }
                // The last column's right inset is set to footerPadding.
                if (index == spanCount - 1) {
                    outRect.set(outRect.left, outRect.top, footerPadding, outRect.bottom);
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}

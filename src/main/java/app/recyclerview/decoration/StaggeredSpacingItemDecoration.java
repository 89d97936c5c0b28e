/*
 * Gives the items of a StaggeredGridLayoutManager list their cross-axis insets: headerPadding
 * before the first span, footerPadding after the last, and itemPadding between neighbours.
 * updateSpanInfo reads the orientation and span count once. getItemOffsets then splits a fixed
 * per-item total, spanWidth, between the leading and trailing sides, deriving each span's leading
 * inset from the trailing inset stored for the span before it.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int headerPadding;
    public int footerPadding;
    public int itemPadding;
    public SparseIntArray columnEdges = new SparseIntArray();
    public SparseIntArray rowEdges = new SparseIntArray();
    public int orientation = StaggeredGridLayoutManager.VERTICAL;
    /**
     * INVALID_SPAN_ID marks span info as not yet read. Once a real count is stored, updateSpanInfo
     * never reads the layout manager again, and nothing here resets it.
     */
    public int spanCount = StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID;
    public int spanWidth;

    public StaggeredSpacingItemDecoration(int headerPadding, int footerPadding, int itemPadding) {
        this.headerPadding = headerPadding;
        this.footerPadding = footerPadding;
        this.itemPadding = itemPadding;
    }

    private boolean updateSpanInfo(RecyclerView parent) {
        if (spanCount != StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            return true;
        }
        if (StaggeredGridLayoutManager.class.isInstance(parent.getLayoutManager())) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            if (staggeredGridLayoutManager != null) {
                orientation = staggeredGridLayoutManager.getOrientation();
                spanCount = staggeredGridLayoutManager.getSpanCount();
                // For example, header 0, footer 0, item 12 and two spans give 12 / 2 = 6 per item.
                // The int cast truncates, so a total of 13 over two spans also gives 6.
                spanWidth = (int)((headerPadding + footerPadding + (spanCount - 1) * itemPadding ) * 1.0f / spanCount);
            }
        }
        // This stays false unless the layout manager is a StaggeredGridLayoutManager, in which
        // case no offsets are added.
        return spanCount != StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID;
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
        // The cast expects StaggeredGridLayoutManager params, which holds while the layout manager
        // found by updateSpanInfo is still attached.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items get no inset at all, not even headerPadding or footerPadding.
        if (layoutParams.isFullSpan()) {
            return;
        }
        // A negative span index matches no branch below and leaves outRect unchanged.
        int index = layoutParams.getSpanIndex();
        int start;
        int end;
        switch (orientation) {
            case StaggeredGridLayoutManager.HORIZONTAL:
                //水平方向滚动
                //行数 orientation对应的inset
                if (index == 0) {
                    start = headerPadding;
                    end = spanWidth - start;
                    rowEdges.put(index, end);
                    outRect.set(outRect.left, start, outRect.right, end);
                }
                if (index > 0) {
                    // Leading inset equals itemPadding minus the previous span's trailing inset.
                    // In the example, span 0 gets 0 and 6, and span 1 gets 12 - 6 = 6 and 0, so
                    // the gap between them is 12.
                    start = itemPadding - rowEdges.get(index - 1, 0);
                    end = spanWidth - start;
                    rowEdges.put(index, end);
                    outRect.set(outRect.left, start, outRect.right, end);
                }
                // The last row's bottom inset is replaced with footerPadding.
                if (index == spanCount - 1) {
                    outRect.set(outRect.left, outRect.top, outRect.right, footerPadding);
                }
                break;
            case StaggeredGridLayoutManager.VERTICAL:
                //竖直方向滚动
                //列数 orientation对应的inset
                if (index == 0) {
                    start = headerPadding;
                    end = spanWidth - start;
                    columnEdges.put(index, end);
                    outRect.set(start, outRect.top, end, outRect.bottom);
                }
                if (index > 0) {
                    // If no item at index - 1 has been offset yet, the default 0 is used, so this
                    // span's leading inset becomes the full itemPadding.
                    start = itemPadding - columnEdges.get(index - 1, 0);
                    end = spanWidth - start;
                    columnEdges.put(index, end);
                    outRect.set(start, outRect.top, end, outRect.bottom);
                }
                if (index == spanCount - 1) {
                    // The last column's right inset is replaced with footerPadding.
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

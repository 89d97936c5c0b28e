/*
 * Lays out adapter-supplied tag views in wrapping rows, optionally centred or limited to one row,
 * and tracks click or selection state for them. When the adapter reports a change, its
 * DataObserver calls refreshTags, which rebuilds every child and attaches a click handler that
 * acts according to tagCheckedMode. onMeasure records the first child index of each row, the row
 * height and the total height, which getFirstTagPosList and getRowCount then expose. onLayout
 * places children left to right and wraps when the next one would pass the view's width. In
 * load-more mode a lazily built ImageView is appended after the tags.
 */
package ui.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.g_2;
import com.talvetra.momo.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.OnTagClickListener;
import listener.OnTagSelectListener;
import model.TagItem;
import app.util7.ResourceUtils;

public class TagLayout
        extends ViewGroup {
    public static final String TAG = "a";
    // Values for setTagCheckedMode
    public static final int MODE_CLICK = 0;
    /**
     * Each mode value is read on every click, and in refreshTags, to choose how a tap is handled
     * and whether the load-more view is appended.
     */
    public static final int MODE_SINGLE_SELECT = 1;
    public static final int MODE_MULTI_SELECT = 2;
    public static final int MODE_LOAD_MORE = 3;
    public int tagCheckedMode = 0;
    public OnTagClickListener onTagClickListener;
    public OnTagSelectListener onTagSelectListener;
    public View.OnClickListener onMoreBtnClickListener;
    /**
     * Checked flags keyed by adapter position; positions never written read as false.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    public ListAdapter adapter;
    public DataObserver dataObserver;
    public ImageView loadMoreView;
    public SizeChangedListener sizeChangedListener;
    public boolean singleLine = false;
    /**
     * Margin applied between tags when refreshTags builds them, so a new value takes effect only
     * on the next rebuild.
     */
    public int childMargin = ResourceUtils.dpToPx(10.0F);
    /**
     * Set only while a child fits on the current row in onMeasure, so it holds the tallest height
     * seen on a non-wrapping row.
     */
    public int rowHeight = 0;
    public int totalHeight = 0;
    public boolean viewCenter = false;
    /**
     * Rebuilt on every measure pass: index 0 when there are children, then the index of each child
     * that starts a new row.
     */
    public List<Integer> firstTagPosList = new ArrayList<>();

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attaches click handlers that report taps only in click mode; expects a child at every
     * adapter position, so it belongs after the views have been built.
     */
    public void setupTagClickListeners() {
        for (int position = 0; position < this.adapter.getCount(); position++) {
            final View tagView = getChildAt(position);
            final int tagPosition = position;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                @MATInstrumented
                public void onClick(View view) {
                    g_2.r(view);
                    if (TagLayout.this.tagCheckedMode == 0 && TagLayout.this.onTagClickListener != null) {
                        TagLayout.this.onTagClickListener.onTagClick(TagLayout.this, tagView, tagPosition);
                    }
                }
            });
        }
    }

    /**
     * Runs on each adapter change through DataObserver; a view is added only for non-null items,
     * and TagItem items seed checkedStates from their own checked flag.
     */
    public final void refreshTags() {
        removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
        int position = 0;
        while (position < this.adapter.getCount()) {
            Object item = this.adapter.getItem(position);
            if (item != null) {
                if ((item instanceof TagItem)) {
                    this.checkedStates.put(position, ((TagItem) item).isChecked());
                }
                // Passing null as the recycled view makes the adapter inflate a fresh view for
                // every position on each rebuild.
                final View tagView = this.adapter.getView(position, null, this);
                if (position == 0) {
                    params.setMargins(0, 0, 0, this.childMargin);
                } else {
                    params.setMargins(this.childMargin, 0, 0, this.childMargin);
                }
                addView(tagView, params);
                final int tagPosition = position;
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @MATInstrumented
                    public void onClick(View view) {
                        g_2.r(view);
                        if (TagLayout.this.tagCheckedMode == 0) {
                            if (TagLayout.this.onTagClickListener != null) {
                                TagLayout.this.onTagClickListener.onTagClick(TagLayout.this, tagView, tagPosition);
                            }
                        } else if (TagLayout.this.tagCheckedMode == 1) {
                            if (TagLayout.this.checkedStates.get(tagPosition)) {
                                TagLayout.this.checkedStates.put(tagPosition, false);
                                tagView.setSelected(false);
                                if (TagLayout.this.onTagSelectListener != null) {
                                    TagLayout.this.onTagSelectListener.onTagSelect(TagLayout.this, tagPosition, new ArrayList<Integer>());
                                }
                                return;
                            }
                            // Clearing all positions before checking the new one stops a
                            // previously checked tag from staying selected.
                            int index = 0;
                            while (index < TagLayout.this.adapter.getCount()) {
                                TagLayout.this.checkedStates.put(index, false);
                                TagLayout.this.getChildAt(index).setSelected(false);
                                index += 1;
                            }
                            TagLayout.this.checkedStates.put(tagPosition, true);
                            tagView.setSelected(true);
                            if (TagLayout.this.onTagSelectListener != null) {
                                TagLayout.this.onTagSelectListener.onTagSelect(TagLayout.this, tagPosition, Arrays.asList(new Integer[]{tagPosition}));
                            }
                        } else if (TagLayout.this.tagCheckedMode == 2) {
                            if (TagLayout.this.checkedStates.get(tagPosition)) {
                                TagLayout.this.checkedStates.put(tagPosition, false);
                                tagView.setSelected(false);
                            } else {
                                TagLayout.this.checkedStates.put(tagPosition, true);
                                tagView.setSelected(true);
                            }
                            if (TagLayout.this.onTagSelectListener != null) {
                                List<Integer> checkedList = new ArrayList<>();
                                int index = 0;
                                while (index < TagLayout.this.adapter.getCount()) {
                                    if (TagLayout.this.checkedStates.get(index)) {
                                        checkedList.add(Integer.valueOf(index));
                                    }
                                    index += 1;
                                }
                                TagLayout.this.onTagSelectListener.onTagSelect(TagLayout.this, tagPosition, checkedList);
                            }
                        } else if (TagLayout.this.tagCheckedMode == 3 && TagLayout.this.onTagClickListener != null) {
                            TagLayout.this.onTagClickListener.onTagClick(TagLayout.this, tagView, tagPosition);
                        }
                    }
                });
            }
            position += 1;
        }
        // The load-more button is appended after all tags, with only a top margin.
        if (this.tagCheckedMode == 3) {
            ViewGroup.MarginLayoutParams moreParams = new ViewGroup.MarginLayoutParams(-2, -2);
            moreParams.topMargin = ResourceUtils.dpToPx(5.0F);
            addView(getLoadMoreView(), moreParams);
        }
    }

    /**
     * These three overrides make every child carry MarginLayoutParams, which onMeasure and
     * onLayout cast to without checking.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(-2, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }

    public ListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the live list that the next onMeasure clears and refills.
     */
    public List<Integer> getFirstTagPosList() {
        return this.firstTagPosList;
    }

    /**
     * Builds the button once and reuses it; the click listener is attached only at creation, so
     * setOnMoreBtnClickListener has to be called before the first call here.
     */
    public View getLoadMoreView() {
        if (this.loadMoreView == null) {
            this.loadMoreView = new ImageView(getContext());
            this.loadMoreView.setImageResource(R.drawable.ic_add_new);
            this.loadMoreView.setPadding(ResourceUtils.dpToPx(12.0F), ResourceUtils.dpToPx(9.0F), ResourceUtils.dpToPx(12.0F), ResourceUtils.dpToPx(9.0F));
            this.loadMoreView.setBackgroundResource(R.drawable.round_tag_rectangle_bg);
            View.OnClickListener clickListener = this.onMoreBtnClickListener;
            if (clickListener != null) {
                this.loadMoreView.setOnClickListener(clickListener);
            }
        }
        return this.loadMoreView;
    }

    /**
     * Divides total height by row height and returns 0 if either is 0, which also avoids dividing
     * by zero; e.g. totalHeight 80 and rowHeight 40 give 2.
     */
    public int getRowCount() {
        if ((this.totalHeight == 0) || (this.rowHeight == 0)) {
            return 0;
        }
        return this.totalHeight / this.rowHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getWidth();
        int offsetX = 0;
        // When centering, the first row's start offset comes from the children placed before
        // the first child that is wider than the layout on its own.
        if (this.viewCenter) {
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                // Children whose visibility value is 8 are skipped here and in the placement loop
                // below.
                if (child.getVisibility() != 8) {
                    int childWidth = child.getMeasuredWidth();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    if (layoutParams.leftMargin + childWidth + layoutParams.rightMargin > width) {
                        offsetX = 0;
                        int rowWidth = 0;
                        for (int previous = 0; previous < index; previous++) {
                            rowWidth += layoutParams.leftMargin + getChildAt(previous).getMeasuredWidth() + layoutParams.rightMargin;
                            if (rowWidth > width) {
                                offsetX = 0;
                            } else {
                                offsetX = (width - rowWidth) / 2;
                            }
                        }
                        break;
                    }
                }
            }
        }
        int childCount = getChildCount();
        int offsetY = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                // Wraps when the child plus its margins would cross the right edge; with
                // singleLine set, the rest of the children are left unplaced.
                if (layoutParams.leftMargin + offsetX + childWidth + layoutParams.rightMargin > width) {
                    if (this.singleLine) {
                        return;
                    }
                    // The row advance uses the wrapping child's own height and margins.
                    offsetY += layoutParams.topMargin + childHeight + layoutParams.bottomMargin;
                    if (this.viewCenter) {
                        // Center the new row using the width of all remaining children
                        int remainingWidth = 0;
                        for (int next = index; next < childCount; next++) {
                            remainingWidth += layoutParams.leftMargin + getChildAt(next).getMeasuredWidth() + layoutParams.rightMargin;
                        }
                        // E.g. width 300 and remaining children totalling 180 with margins give
                        // offsetX (300 - 180) / 2 = 60; if they total more than the width, the row
                        // starts at 0.
                        if (remainingWidth <= width) {
                            offsetX = (width - remainingWidth) / 2;
                        } else {
                            offsetX = 0;
                        }
                    } else {
                        offsetX = 0;
                    }
                }
                int leftMargin = layoutParams.leftMargin;
                int topMargin = layoutParams.topMargin;
                child.layout(offsetX + leftMargin, offsetY + topMargin, leftMargin + offsetX + childWidth, topMargin + offsetY + childHeight);
                // Moves the cursor past this child and both its margins so the next child starts
                // after them.
                offsetX += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
            }
        }
    }

    /**
     * Widths and heights include margins; e.g. widthSize 300 and children 120, 120, 100 wide, each
     * 40 high: the third wraps, the list becomes [0, 2], maxWidth is 240 and height is 80.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int lineWidth = 0;
        int height = 0;
        int lineHeight = 0;
        int index = 0;
        this.firstTagPosList.clear();
        if (getChildCount() > 0) {
            this.firstTagPosList.add(Integer.valueOf(0));
        }
        int childCount = getChildCount();
        int maxWidth = 0;
        while (index < childCount) {
            View child = getChildAt(index);
            // Each child is measured against this view's own specs before its size is read.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            childWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            childHeight += layoutParams.topMargin + layoutParams.bottomMargin;
            if (lineWidth + childWidth > widthSize) {
                this.firstTagPosList.add(Integer.valueOf(index));
                // On a wrap, maxWidth keeps the widest finished row or the wrapping child,
                // whichever is larger.
                maxWidth = Math.max(maxWidth, Math.max(lineWidth, childWidth));
                height += childHeight;
                if (this.singleLine) {
                    // In single-line mode, measuring stops at the first wrap, so later children
                    // keep their old measurements.
                    break;
                }
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineHeight = this.rowHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
            // The last child closes the current row by adding its row height and width to the
            // totals.
            if (index == childCount - 1) {
                maxWidth = Math.max(lineWidth, maxWidth);
                height += lineHeight;
            }
            this.totalHeight = height;
            index += 1;
        }
        // Each dimension uses the spec size when its mode matches the compared mode; otherwise it
        // uses the computed content size.
        setMeasuredDimension(widthMode != 1073741824 ? maxWidth : widthSize, heightMode == 1073741824 ? heightSize : height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangedListener != null) {
            this.sizeChangedListener.onSizeChanged2(h, oldh, getY());
        }
    }

    /**
     * Detaches the old observer before swapping adapters; new tag views appear only when the
     * adapter next reports a change through the observer.
     */
    public void setAdapter(ListAdapter listAdapter) {
        if ((this.adapter != null) && (this.dataObserver != null)) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        removeAllViews();
        this.adapter = listAdapter;
        if (this.adapter != null) {
            this.dataObserver = new DataObserver();
            this.adapter.registerDataSetObserver(this.dataObserver);
        }
    }

    public void setChildMargin(int childMargin) {
        this.childMargin = childMargin;
    }

    public void setOnMoreBtnClickListener(View.OnClickListener onMoreBtnClickListener) {
        this.onMoreBtnClickListener = onMoreBtnClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    /**
     * Taps read the mode when they happen, but the load-more view is added or left out only by the
     * next refreshTags.
     */
    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    /**
     * Read in onLayout; the setter does not request a layout, so the change shows on the next
     * layout pass.
     */
    public void setViewCenter(boolean viewCenter) {
        this.viewCenter = viewCenter;
    }

    public interface SizeChangedListener {
        void onSizeChanged2(int height, int oldHeight, float y);
    }

    /**
     * Rebuilds all tag views whenever the adapter notifies that its data changed.
     */
    public class DataObserver
            extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            TagLayout.this.refreshTags();
        }
    }
}

/*
 * Extends RecyclerView with scroll-triggered paging, an optional height cap and touch callbacks. A
 * scroll listener added in the constructor watches for scrolling toward the end of the data. When
 * the last visible position nears the item count, it calls startLoadMore, which sets loading and
 * updates the AdapterHelper adapter, and then calls the OnLoadMoreListener. The caller must then
 * call setLoadComplete or setLoadError, or no further load fires. setLayoutManager must run before
 * any scrolling, because it records the layout type and direction the listener reads.
 * dispatchTouchEvent and onTouchEvent share the down position and time to report presses, moves,
 * releases, taps and edge slides, and to decide when the parent may take the gesture.
 */
package com.dd.base.weight.loadmorelist;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util7.ResourceUtils;

import app.adapter2.AdapterHelper;

public class LoadMoreRecyclerView extends RecyclerView {

    public OnLoadMoreListener      onLoadMoreListener;
    public OnDownListener          onDownListener;
    public OnSlideListener         onSlideListener;


    /**
     * Set only by setAdapter when the adapter is an AdapterHelper; while null, canLoadMore is
     * false and the three load-state methods change only the flag.
     */
    @Nullable
    public AdapterHelper loadMoreAdapter;

    /**
     * 布局类型：0、线性布局；1、网格布局；2、瀑布流布局
     */
    public int layoutType;

    /**
     * Values that setLayoutManager stores in layoutType and the scroll listener switches on; the
     * staggered case needs per-span last positions, the other two use the first visible position.
     */
    public static final int    LAYOUT_LINEAR    = 0;
    public static final int    LAYOUT_GRID      = 1;
    public static final int    LAYOUT_STAGGERED = 2;

    /**
     * 是否反向布局
     */
    public boolean            reverseLayout    = false;

    /**
     * 是否正在加载更多
     */
    public boolean            loading          = false;

    /**
     * 当还有多少可见条目的时候再次触发加载更多，默认值0
     */
    public int                visibleThreshold = 0;

    /**
     * RecyclerView最大高度值
     */
    public int                maxHeight        = 0;

    /**
     * Touch-down coordinates in view pixels, written on ACTION_DOWN by both dispatchTouchEvent and
     * onTouchEvent and compared with later MOVE and UP positions.
     */
    public int                downX;
    public int                downY;

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN; onTouchEvent counts an UP less than 250 ms
     * later as a possible tap.
     */
    public Long               touchDownTime    = 0L;

    /**
     * 向上向下滑动距离
     */
    public final int          slideThreshold   = ResourceUtils.dpToPx(100.0F);
    /**
     * 是否可以向上滑动
     */
    public boolean            canSlideUp       = false;

    /**
     * True when the gesture began with the list already at its top edge and an OnSlideListener
     * set; it is cleared once onSlideDown fires, so it fires at most once per gesture.
     */
    public boolean            canSlideDown     = false;


    public LoadMoreRecyclerView (Context context) {
        this(context, null, 0);
    }

    public LoadMoreRecyclerView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor funnels through this three-argument form, so the load-more scroll
        // listener is registered exactly once per instance.
        this.initScrollListener(context, attrs);
    }

    private void initScrollListener (Context context, AttributeSet attrs) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling toward the end of the data counts: positive dy in a normal list,
                // negative dy in a reversed one, because a reversed layout puts the end at the
                // top. Scrolls with zero dy never trigger a load.
                if (dy > 0 && !isReverseLayout(LoadMoreRecyclerView.this) || dy < 0 && isReverseLayout(LoadMoreRecyclerView.this)) {
                    boolean pauseOnScroll = false;
                    switch (getLayoutType(LoadMoreRecyclerView.this)) {
                        case LAYOUT_STAGGERED:

                            // Despite its name this holds the adapter's total item count, so the
                            // loop compares each span's last visible position with the last index
                            // minus the threshold.
                            int visibleItemCount = getLayoutManager().getItemCount();

                            // 先获取每一列最后可见位置的数组，判断是否为空并且元素个数大于0，之后遍历
                            int[] into = ((StaggeredGridLayoutManager) getLayoutManager()).findLastVisibleItemPositions(null);
                            if (into != null && into.length > 0) {
                                for (int i = 0; i < into.length; i++) {
                                    // With 20 items and a threshold of 2, a load fires once some
                                    // span's last visible position reaches 17 or beyond.
                                    if (into[i] >= visibleItemCount - 1 - getVisibleThreshold(LoadMoreRecyclerView.this)) {
                                        pauseOnScroll = true;
                                        break;
                                    }
                                }
                            }

                            break;
                        default:
                            int visibleItemCounts = getLayoutManager().getChildCount(); // 屏幕上能看到的Item个数
                            int totalItemCount = getLayoutManager().getItemCount();

                            int firstVisibleItemPosition = 0;
                            switch (getLayoutType(LoadMoreRecyclerView.this)) {
                                case LAYOUT_LINEAR:
                                    firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                                    break;
                                case LAYOUT_GRID:
                                    firstVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                                    break;
                                default:
                                    break;
                            }

                            // Near the end means the items not on screen number no more than the
                            // first visible position plus the threshold. Example: 50 items, 10 on
                            // screen, first visible 38 and threshold 2 give 40 <= 40, so a load is
                            // due.
                            if (totalItemCount - visibleItemCounts <= firstVisibleItemPosition + getVisibleThreshold(LoadMoreRecyclerView.this)) {
                                pauseOnScroll = true;
                            }
                            break;
                    }

                    // startLoadMore runs before the listener, so loading is already true during
                    // onLoadMore and later scroll events are ignored until setLoadComplete or
                    // setLoadError clears it.
                    if (!isLoading(LoadMoreRecyclerView.this) && checkCanLoadMore(LoadMoreRecyclerView.this) && pauseOnScroll && getOnLoadMoreListener(LoadMoreRecyclerView.this) != null) {
                        startLoadMore();
                        getOnLoadMoreListener(LoadMoreRecyclerView.this).onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void dispatchDraw (Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts here: record where and when, keep the parent from
                // intercepting until the move direction is known, and note whether the list is
                // already at its bottom (canSlideUp) or its top (canSlideDown).
                touchDownTime = System.currentTimeMillis();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (this.onSlideListener != null) {
                    canSlideUp = !canScrollVertically(1);
                    canSlideDown = !canScrollVertically(-1);
                } else {
                    canSlideUp = false;
                    canSlideDown = false;
                }
                if (onDownListener != null) {
                    onDownListener.onPressed();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) ev.getX();
                int curY = (int) ev.getY();
                int diffX = Math.abs(curX - downX);
                int diffY = Math.abs(curY - downY);
                // onMoved is reported on every MOVE event beyond 20 px on either axis, not once
                // per gesture.
                if ((diffX > 20) || (diffY > 20)) {
                    if (onDownListener != null) {
                        onDownListener.onMoved();
                    }
                }
                // The dominant axis decides who owns the gesture. The parent stays out only while
                // the list can still scroll the way the finger drags the content. For example, a
                // finger moving up gives downY - curY > 0, so canScrollVertically is asked about a
                // positive direction.
                if (diffX > diffY) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - curX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - curY));
                }
                // Fires when the list was already at its bottom at touch-down and the finger then
                // travels up more than slideThreshold; clearing the flag stops repeats within the
                // same gesture.
                if (canSlideUp) {
                    if (downY - curY > slideThreshold) {
                        if (onSlideListener != null) {
                            onSlideListener.onSlideUp();
                            canSlideUp = false;
                        }
                    }
                }
                // Mirror case: the list started at its top and the finger is dragged down past
                // slideThreshold.
                if (canSlideDown) {
                    if (curY - downY > slideThreshold) {
                        if (onSlideListener != null) {
                            onSlideListener.onSlideDown();
                            canSlideDown = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL: // 父控件收到此事件时
                // The gesture ends without an UP, so interception is handed back to the parent
                // here.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onDownListener != null) {
                    onDownListener.onReleased();
                }
                break;
            // Here UP only reports the release; tap detection and handing interception back to the
            // parent happen in onTouchEvent when the event reaches it.
            case MotionEvent.ACTION_UP:
                if (onDownListener != null) {
                    onDownListener.onReleased();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Load-more is possible only with an AdapterHelper adapter that reports load-more enabled;
     * with any other adapter onLoadMore is never called.
     */
    public final boolean canLoadMore () {
        return loadMoreAdapter != null && loadMoreAdapter.isLoadMoreEnabled();
    }

    public boolean isLoadingState () {
        return loading;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 开发者调用的接口
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Deprecated
    public void setLoading (boolean loading) {
        // Changes only the flag and leaves the adapter's load state untouched, unlike the three
        // state methods below.
        this.loading = loading;
    }

    /**
     * Ends a load by clearing loading, so the next scroll to the end can fire again, and passes
     * state 1 to the adapter.
     */
    public void setLoadComplete () {
        loading = false;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadMoreState(1);
        }
    }

    /**
     * Same as setLoadComplete, but passes state 2 to the adapter.
     */
    public void setLoadError () {
        loading = false;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadMoreState(2);
        }
    }

    /**
     * The scroll listener calls this before onLoadMore; a direct call also sets state 0 and blocks
     * triggers until one of the two methods above runs.
     */
    public void startLoadMore () {
        loading = true;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadMoreState(0);
        }
    }

    /**
     * Does nothing for a null or empty id; otherwise it registers a global-layout listener that
     * removes itself on the first layout pass, so it runs at most once.
     */
    public final void runAfterLayout (@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout () {
                LoadMoreRecyclerView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 加载更多的触发接口
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 加载更多的事件监听；
     */
    public interface OnLoadMoreListener {
        void onLoadMore ();
    }

    /**
     * Each method fires at most once per gesture, when the drag passes slideThreshold starting
     * from the list's bottom or top edge.
     */
    public interface OnSlideListener {
        void onSlideUp ();

        void onSlideDown ();
    }

    /**
     * Driven by the touch handling: onPressed on each DOWN, onMoved for moves past 20 px,
     * onReleased on UP or CANCEL, and onClick for short taps seen in onTouchEvent.
     */
    public interface OnDownListener {
        void onPressed ();

        void onReleased ();

        void onClick ();

        void onMoved ();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 重载方法
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onMeasure (int widthSpec, int heightSpec) {
        // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight, so the
        // list wraps its content up to that size; for example, content 900 px tall with maxHeight
        // 600 measures at 600. Zero or a negative value keeps normal measuring.
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent (MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                downX = (int) e.getX();
                downY = (int) e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an UP within 20 px of the down point on both axes and less than 250 ms
                // after it. Afterwards the parent is released, undoing the disallow set on DOWN.
                if (Math.abs(e.getX() - downX) < 20 && Math.abs(e.getY() - downY) < 20 && System.currentTimeMillis() - touchDownTime < 250) {
                    if (onDownListener != null) {
                        onDownListener.onClick();
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL: // 父控件收到此事件时
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter (@Nullable Adapter adapter) {
        // A null adapter drops the load-more reference, so canLoadMore turns false; only an
        // AdapterHelper is kept for load-state updates.
        if (adapter == null) {
            loadMoreAdapter = null;
        }
        if (adapter instanceof AdapterHelper) {
            loadMoreAdapter = (AdapterHelper) adapter;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager (LayoutManager layout) {
        // Layout type and reverse flag are captured here only. The scroll listener reads these
        // copies and casts the manager by type, which is why other manager types are refused with
        // IllegalArgumentException.
        if (LinearLayoutManager.class.isInstance(layout)) {
            layoutType = LAYOUT_LINEAR;
            reverseLayout = ((LinearLayoutManager) layout).getReverseLayout();
        } else if (GridLayoutManager.class.isInstance(layout)) {
            layoutType = LAYOUT_GRID;
            reverseLayout = ((GridLayoutManager) layout).getReverseLayout();
        } else if (StaggeredGridLayoutManager.class.isInstance(layout)) {
            layoutType = LAYOUT_STAGGERED;
            reverseLayout = ((StaggeredGridLayoutManager) layout).getReverseLayout();
        } else {
            throw new IllegalArgumentException(String.format("layout[%s] is not supported", layout.getClass().getSimpleName()));
        }
        super.setLayoutManager(layout);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 开发者外部调用接口
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setMaxHeight (int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Counts items from the end: 0 loads only when the end is reached, and larger values start the
     * load that many items sooner.
     */
    public void setVisibleThreshold (int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public void setOnLoadMoreListener (OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnDownListener (OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }

    public void setOnSlideListener (OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Getters 方法
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean isReverseLayout (LoadMoreRecyclerView t) {
        // These static accessors are plain reads of the fields or of canLoadMore; the scroll
        // listener reads state only through them.
        return t.reverseLayout;
    }

    public static int getLayoutType (LoadMoreRecyclerView t) {
        return t.layoutType;
    }

    public static int getVisibleThreshold (LoadMoreRecyclerView t) {
        return t.visibleThreshold;
    }

    public static boolean isLoading (LoadMoreRecyclerView t) {
        return t.loading;
    }

    public static boolean checkCanLoadMore (LoadMoreRecyclerView t) {
        return t.canLoadMore();
    }

    public static OnLoadMoreListener getOnLoadMoreListener (LoadMoreRecyclerView t) {
        return t.onLoadMoreListener;
    }

}

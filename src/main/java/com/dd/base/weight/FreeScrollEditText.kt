/*
 * An EditText that, when its text layout is taller than its visible area, stops the nearest
 * scrolling ancestor from taking over its touches, so the text can scroll inside the field. The
 * walk up the parents stops at the first ScrollView, NestedScrollView or RecyclerView.
 */
package com.dd.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class FreeScrollEditText : EditText {

    /**
     * This value is subtracted from the threshold below, so a larger value makes a smaller
     * overflow already block the parent.
     */
    var safeBottom = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var parentView: ViewParent?
        var lastParent: ViewParent? = null
        var tempView: ViewParent? = parent
        // 找到ScrollView
        while (tempView != null) {
            if (tempView is ScrollView) {
                break
            }
            if (tempView is NestedScrollView) {
                break
            }
            if (tempView is RecyclerView) {
                break
            }
            parentView = tempView.parent
            lastParent = tempView
            tempView = parentView
        }
        // Example: with height 200, top and bottom padding 10 each, and safeBottom 0, the
        // threshold is 200 - 10 - 10 + 20 = 200. A layout height of 201 blocks the parent and 200
        // does not, so the text must exceed the inner area by more than 20 px.
        if (//实际高度 大于显示高度
            layout.height > height - compoundPaddingBottom - compoundPaddingTop + 20 -
                    (safeBottom)
            && lastParent != null
        ) {
            //屏蔽目标View的状态 不让父ScrollView触发滑动 自己的处理行为
            lastParent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}

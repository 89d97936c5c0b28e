/*
 * A RecyclerView that stops an ancestor from intercepting its touches while the caller-set
 * nowHeight exceeds interceptHeight, so it can scroll on its own.
 */
package com.dd.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView

class FreeRecyclerView: RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both heights default to 0 and are only compared in dispatchTouchEvent. With 0 and 0 the test
     * 0 > 0 is false, so nothing is blocked until a caller updates them.
     */
    var nowHeight = 0
    var interceptHeight = 0


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var parentView: ViewParent?
        var lastParent: ViewParent? = null
        var tempView: ViewParent? = parent
        // 找到RecyclerView
        while (tempView != null) {
            if (tempView is RecyclerView) {
                break
            }
            parentView = tempView.parent
            lastParent = tempView
            tempView = parentView
        }
        if (nowHeight > interceptHeight && lastParent != null) {
            //屏蔽目标View的状态 不让父RecyclerView触发滑动 自己的处理行为
            lastParent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}

/*
 * An AppCompatTextView base class that applies the same SDK-35 fallback-line-spacing rule in its
 * constructor. It also turns an IndexOutOfBoundsException thrown during touch handling into an
 * unconsumed event.
 */
package com.dd.base.weight

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

open class BaseTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=android.R.attr.textViewStyle
)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val ai: ApplicationInfo = context.applicationInfo
                if (ai.targetSdkVersion >= 35) {
                    isFallbackLineSpacing = false;
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning false reports the touch as not handled, so the event goes on to the parent.
     * Exception types other than IndexOutOfBoundsException still propagate.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

}

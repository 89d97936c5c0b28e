/*
 * A ShapeTextView whose constructor turns off fallback line spacing on Android 10 (Q) and newer,
 * but only when the app targets SDK 35 or higher. Every other combination keeps the platform
 * default.
 */
package com.dd.base.weight

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.AttributeSet
import com.hjq.shape.view.ShapeTextView

// 基础圆角文本
class BaseShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=android.R.attr.textViewStyle) : ShapeTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Exceptions are only printed, so a failure here never stops the view from being
            // constructed.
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

}

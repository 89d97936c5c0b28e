package com.talvetra.miraimind.bubble

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import java.util.UUID

/**
 * 气泡配置类
 */
@Keep
data class BubbleConfig(
    val id: String = UUID.randomUUID().toString(),
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val text: String = "",
    val priority: Int = 0,
    val queue: Boolean = true,
    val cancelOnTouchOutside: Boolean = true,
    val cancelOnBubbleClick: Boolean = false,
    val duration: Long = 0,
    @StyleRes val animationStyle: Int? = android.R.style.Animation_Dialog,
    val arrowDirection: ArrowDirection? = null,
    val arrowAlign: ArrowAlign = ArrowAlign.CENTER,
    val horizontalSpacing: Int = 0,
    val verticalSpacing: Int = 0,
    val contentPadding: Int? = null,
    val customView: View? = null,
    val followKeyboard: Boolean = false,
    val hasShowArrow: Boolean = true,
    val onShow: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val onBubbleCLickListener: (() -> Unit)? = null,
)

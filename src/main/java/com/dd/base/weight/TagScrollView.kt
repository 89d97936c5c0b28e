package com.dd.base.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The scroll container of the all-tags panel: the tag rows scroll when they outgrow the panel. */
class TagScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)

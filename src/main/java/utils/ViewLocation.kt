package utils

import android.view.View

/** The view's position on the screen, as [x, y]. */
fun View.location(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

/*
 * Android window helpers that let content draw under a transparent status bar and push a view down
 * below it.
 */
package app.analytics

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * The two layout flags let the content extend under the status bar.
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
 */
fun Activity.setTransparentStatusBar() {
    window.apply {
        val decorView = window.decorView
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
    }
}

/**
 * Changes the host activity's window, not the dialog's own window. It does nothing while the
 * fragment has no activity.
 */
fun DialogFragment.setDialogTransparentStatusBar() {
    val window = this.activity?.window
    window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window?.statusBarColor = Color.TRANSPARENT
}


fun Activity.applyStatusBarMargin(view: View) {

    val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Falls back to 44 px when the platform dimension is not found.
    var statusBarHeight = if(resourceId > 0) applicationContext.resources.getDimensionPixelSize(resourceId) else 44


    val layoutParams = view.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = statusBarHeight
    }
}

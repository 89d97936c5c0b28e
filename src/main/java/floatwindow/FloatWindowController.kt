/*
 * A lazily created singleton tracks at most one floating view. isShowing reports whether that view
 * is still attached, and dismiss forgets the view and removes it from the WindowManager.
 */
package floatwindow

import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * Holds the app's floating window (the image-generation float, GenerateFloatView) while it is on
 * screen, and takes it down.
 */
class FloatWindowController private constructor() {

    private var floatView: View? = null

    fun isShowing(): Boolean = floatView?.isAttachedToWindow == true

    fun dismiss() {
        val view = floatView ?: return
        // The reference is cleared before removal, so a second dismiss returns at once.
        floatView = null
        // A view that has already left the window is only forgotten, without calling the
        // WindowManager.
        if (view.isAttachedToWindow) {
            (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(view)
        }
    }

    /** Takes the float down, as on logout. */
    fun hide() = dismiss()

    companion object {
        @JvmStatic
        val instance: FloatWindowController by lazy { FloatWindowController() }
    }
}

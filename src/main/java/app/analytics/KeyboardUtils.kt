/*
 * Helpers for the soft keyboard. One path estimates keyboard height from how much of the screen
 * the window's visible frame leaves uncovered, and reports it on every global layout of the
 * activity's decor view. The other methods get the InputMethodManager from a context or view and
 * hide or show the keyboard, doing nothing when any argument along the way is null.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.util7.ResourceUtils

object KeyboardUtils {
    // 屏幕高度减去可见区域高度即为键盘高度，超过根布局高度的 1/4 视为键盘已弹出
    fun notifyKeyboardVisibility(
        view: View,
        onKeyboardVisibilityChange: (keyboardHeight: Int, keyboardShown: Boolean) -> Unit
    ) {
        val screenFrame = Rect()
        view.getWindowVisibleDisplayFrame(screenFrame)
        val height = ResourceUtils.getScreenHeight() -  (screenFrame.bottom - screenFrame.top)
        // For example, a screen height of 2400 and a visible frame of 1500 give 900; with a root
        // view 2400 high the threshold is 600, so the keyboard counts as shown.
        onKeyboardVisibilityChange.invoke(height, height > view.rootView.height / 4)
    }
    fun addKeyboardListener(activity: Activity?, onKeyboardVisibilityChange: (keyboardHeight: Int, keyboardShown: Boolean) -> Unit) {
        val view = activity?.window?.decorView
        // The listener fires on each layout pass and is not removed here, so the callback can
        // repeat with unchanged values; a null activity adds nothing.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            notifyKeyboardVisibility(view, onKeyboardVisibilityChange)
        }
    }
    fun hideKeyboard(editText: EditText?, context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    fun hideKeyboard(view: View?) {
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * With no focused view, the decor view's window token is used instead.
     */
    fun hideKeyboard(activity: Activity?) = hideKeyboard(activity?.currentFocus ?: activity?.window?.decorView)

    fun showKeyboard(editText: EditText?, context: Context?){
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Only an explicit false triggers the retry; a null manager gives null, which is not
        // false, so both calls are skipped.
        if (imm?.showSoftInput(editText, InputMethodManager.SHOW_FORCED) == false) {
            // Called only when showSoftInput fails, as a second attempt. Because it is a toggle,
            // it would hide a keyboard that is already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}

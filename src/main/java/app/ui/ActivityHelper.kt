package app.ui

import android.app.Activity
import delegate.ActivityDelegate

/** The default delegate of a page screen: the screen itself, with nothing added. */
class ActivityHelper(override val activity: Activity) : ActivityDelegate

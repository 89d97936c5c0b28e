/*
 * Names a page by its activity's class name and tells apart instances of the same page by the
 * activity's hashCode as a string.
 */
package com.mm.rifle

import android.app.Activity

object PageNameProviderImpl : IPageNameProvider() {
    override fun getPageName(activity: Activity): String {
        return activity.javaClass.name
    }

    override fun getSecondaryPageName(activity: Activity): String {
        return activity.hashCode().toString()
    }
}

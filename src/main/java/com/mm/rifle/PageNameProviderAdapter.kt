/*
 * Adapts an optional IPageNameProvider to the apm PageNameProvider interface; with no provider,
 * every page name is null.
 */
package com.mm.rifle

import android.app.Activity
import apm.config.PageNameProvider

class PageNameProviderAdapter(private val p: IPageNameProvider?) : PageNameProvider {
    override fun getPageName(activity: Activity): String? {
        return p?.getPageName(activity)
    }
}

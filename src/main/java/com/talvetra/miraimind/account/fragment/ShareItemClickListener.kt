/*
 * Each grid cell gets its own listener, holding the list and its index. A click marks the entry's
 * "new" tag as seen, hides that tag at once, and opens the entry's action.
 */
package com.talvetra.miraimind.account.fragment

import android.view.View
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.storage.KvDelegate
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.InteractionStats

/**
 * Click on one entrance of the Me tab's interaction grid: the entrance's "new" tag is marked seen
 * for this user and type (the key MineFragment reads), then its action is routed.
 */
class ShareItemClickListener(
    val list: List<InteractionStats>,
    val index: Int,
    val itemView: View,
    val fragment: MineFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before anything is stored or opened.
        if (ClickThrottle.isFastClick()) return
        val item = list[index]
        // The key joins INTERACTION_SHOWN_KEY, the user id and the entry type, so the seen state
        // is kept per user and per type. It must match the key MineFragment builds.
        KvDelegate.getInstance().saveValue(
            MineFragment.INTERACTION_SHOWN_KEY + UserManager.getInstance().userId + item.type, true
        )
        // The tag is hidden without waiting for a rebind. ?. covers cells that have no tvNew.
        itemView.findViewById<View>(R.id.tvNew)?.visibility = View.GONE
        PageRouter.open(fragment.context, item.action)
    }
}

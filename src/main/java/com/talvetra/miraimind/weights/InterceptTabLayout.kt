/*
 * Overrides tab selection so that an external interceptor can veto it. The tab at position 2 opens
 * the create-character screen instead of being selected, and the tab at position 3 posts a
 * TabChangeEvent before normal selection.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import app.chat.jump.CreateCharacterRoute
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.event.TabChangeEvent
import org.greenrobot.eventbus.EventBus

class InterceptTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : TabLayout(context, attrs, defStyleAttrs) {

    /**
     * 拦截器：如果返回 true 表示已处理，不继续 super.selectTab
     */
    var interceptClick: ((Tab?) -> Boolean)? = null

    override fun selectTab(tab: Tab?) {
        // 优先处理外部拦截
        if (interceptClick?.invoke(tab) == true) return
        // Returns without calling super.selectTab, so position 2 never becomes the selected tab.
        // If the context is not a FragmentActivity, nothing opens either.
        if (tab?.position == 2) {
            (context as? FragmentActivity)?.let { fragmentActivity ->
                CreateCharacterRoute.openCreateCharacter(fragmentActivity, source = "ugc_home_create")
            }
            return
        }
        if (tab?.position == 3) {
            EventBus.getDefault().post(TabChangeEvent())
        }
        super.selectTab(tab)
    }
}

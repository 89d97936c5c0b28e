/*
 * Abstract base for view-binding fragments that keeps a settable view model and feed item beside
 * an optional constructor-supplied user.
 */
package com.talvetra.miraimind.message.msg.feed

import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.bean.HomeFeedBean
import androidx.viewbinding.ViewBinding
import valriria.ValriRiaViewModel

abstract class BaseHomeBotFragment<VB : ViewBinding>(
    val userInfo: FriendUserInfo? = null
) : BaseFragment<VB>() {
    var viewModel: ValriRiaViewModel? = null
    var feedInfo: HomeFeedBean.FeedInfo? = null
        set(value) {
            field = value
        }
    /**
     * Prefers the view model's friendInfo value, falling back to userInfo when the model, its
     * friendInfo or that value is null.
     */
    fun getCurrentUser(): FriendUserInfo? {
         return viewModel?.friendInfo?.value ?: userInfo
    }
}

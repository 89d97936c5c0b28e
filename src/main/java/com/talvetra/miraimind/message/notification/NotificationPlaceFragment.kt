/*
 * Placeholder fragment that inflates an empty layout and sets nothing up.
 */
package com.talvetra.miraimind.message.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dd.base.im.base.BaseFragment
import app.binding2.LayoutEmptyBinding

class NotificationPlaceFragment : BaseFragment<LayoutEmptyBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutEmptyBinding = LayoutEmptyBinding.inflate(inflater)

    /**
     * Nothing to bind; the inflated layout is shown as it is.
     */
    override fun initView() {
    }
}

/*
 * Shows a single image, loading the given URL with Glide into the binding's image view when the
 * view is initialised.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.HomeMultiImageBinding
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment

/**
 * 单图展示 Fragment
 */
class HomeMultiImageFragment : BaseFragment<HomeMultiImageBinding>() {

    private var imageUrl = ""

    companion object {
        fun newInstance(url: String): HomeMultiImageFragment {
            val f = HomeMultiImageFragment()
            // Stored in a plain field rather than in the arguments, so only this instance carries
            // the URL.
            f.imageUrl = url
            return f
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMultiImageBinding =
        HomeMultiImageBinding.inflate(inflater)

    override fun initView() {
        Glide.with(mContext).load(imageUrl).into(binding.ivAvatar)
    }
}

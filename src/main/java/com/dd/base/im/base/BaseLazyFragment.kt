/*
 * A single lazyLoaded flag gates the onLazyLoad hook. onResume sets the flag just before calling
 * the hook, and onDestroyView clears it again. Subclasses override only onLazyLoad, whose default
 * does nothing.
 */
package com.dd.base.im.base

import androidx.viewbinding.ViewBinding

/**
 * A fragment that loads its data once, the first time it is resumed (shown), and again after its
 * view has been rebuilt.
 */
abstract class BaseLazyFragment<VB : ViewBinding> : BaseFragment<VB>() {
    private var lazyLoaded = false

    open fun onLazyLoad() {}

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
    }
}

package com.talvetra.miraimind.world

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvetra.miraimind.main.BaseMainFragment
import nl.i5_2

class TemFragment: BaseMainFragment<i5_2>(){

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): i5_2 {
      // Inflates without the container, so layout params from the parent are not applied.
      return i5_2.c(inflater)
    }
    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    /**
     * Empty on purpose: this fragment loads nothing when first shown.
     */
    override fun lazyLoad() {
    }

    /**
     * These overrides only call super and add no behaviour of their own.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onUserInvisible() {
        super.onUserInvisible()
    }
}

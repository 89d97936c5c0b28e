/*
 * Inflates the TempBinding layout for a BaseMainFragment and adds no behavior: each other override
 * is empty or only calls its superclass.
 */
package com.talvetra.miraimind.world

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvetra.miraimind.main.BaseMainFragment
import app.binding2.TempBinding

class TemFragment: BaseMainFragment<TempBinding>(){

    /**
     * Inflates without the container, so the root view gets no parent layout params.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TempBinding {
      return TempBinding.inflate(inflater)
    }
    override fun onFragmentShow() {
        super.onFragmentShow()
    }

    override fun initView() {
    }

    override fun onLazyInit() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onFragmentHide() {
        super.onFragmentHide()
    }
}

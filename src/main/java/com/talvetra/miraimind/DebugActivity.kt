/*
 * Debug screen that supplies its inflated ActivityDebugBinding to BaseActivity; its init hook is
 * empty, so it adds no setup or behaviour.
 */
package com.talvetra.miraimind

import android.view.LayoutInflater
import app.binding2.ActivityDebugBinding
import com.dd.base.im.base.BaseActivity

class DebugActivity : BaseActivity<ActivityDebugBinding>() {

    override fun init() {
    }

    override fun createBinding(inflater: LayoutInflater): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(inflater)
    }

}

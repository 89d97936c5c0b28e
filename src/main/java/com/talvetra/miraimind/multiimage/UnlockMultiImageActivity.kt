/*
 * Shows UnlockMultiImageDialog for the page parameter passed in the intent, and closes at once
 * when that parameter is absent. Tapping the root view also closes the activity.
 */
package com.talvetra.miraimind.multiimage

import android.view.LayoutInflater
import app.binding2.TransparentActivityBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.innergoto.gotoimp.UnlockImageDetailPageParam
import com.talvetra.miraimind.multiimage.fragment.UnlockMultiImageDialog

class UnlockMultiImageActivity : BaseActivity<TransparentActivityBinding>() {

    companion object {
        const val EXTRA_UNLOCK_PARAM = "unlockParam"
    }

    override fun createBinding(inflater: LayoutInflater): TransparentActivityBinding {
        return TransparentActivityBinding.inflate(inflater)
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0)
    }
    
    override fun init() {
        // as? turns a missing extra, or one of another type, into null instead of throwing.
        val param = intent.getSerializableExtra(EXTRA_UNLOCK_PARAM) as? UnlockImageDetailPageParam
        if (param == null) {
            finish()
        } else {
            UnlockMultiImageDialog.show(
                supportFragmentManager,
                param.source,
                param.generateId,
                param.botId,
                param.imageUrl,
                param.price,
                param.unlockMethod
            )
        }
        binding.root.setSafeClickListener {
            // Guards against calling finish twice, for example after the null-parameter branch has
            // already finished.
            if (!isFinishing) {
                finish()
            }
        }
    }
}

/*
 * Shows a notice with two action buttons, a tick-box toggle and a close icon, and reports which
 * action was chosen through the callback given to show: true for llOk, false for tvGenerate. If
 * the toggle is on when either action is pressed, the press time is first stored under
 * "AI_GENERATE_NOTICE" in KeyValueStore. The only state is the toggle's isSelected flag and the
 * callback field, which lives only in this instance.
 */
package com.talvetra.miraimind.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.DialogAiGenerateNoticeBinding
import app.common2.setSafeClickListener
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.R
import app.common2.showDialogSafely
import prefs.KeyValueStore

class AiGenerateNoticeDialog : BaseDialogFragment<DialogAiGenerateNoticeBinding>() {

    companion object {
        fun show(fm: FragmentManager, dismissInvoke: ((Boolean) -> Unit)) {
            val dialog = AiGenerateNoticeDialog()
            dialog.dismissCallback = dismissInvoke
            dialog.showDialogSafely(fm)
        }
    }

    /**
     * Set only by show and kept in a plain field, so a dialog recreated by the system has null
     * here and the ?. calls below do nothing.
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAiGenerateNoticeBinding {
        return DialogAiGenerateNoticeBinding.inflate(inflater)
    }

    override fun initViews() {
        viewBinding.llOk.setSafeClickListener {
            // The stored value is System.currentTimeMillis at the moment of the press, written
            // only while llSelect is selected.
            if (viewBinding.llSelect.isSelected) {
                KeyValueStore.putLong("AI_GENERATE_NOTICE",System.currentTimeMillis())
            }
            dismissCallback?.invoke(true)
            dismiss()
        }
        viewBinding.tvGenerate.setSafeClickListener{
            if (viewBinding.llSelect.isSelected) {
                KeyValueStore.putLong("AI_GENERATE_NOTICE",System.currentTimeMillis())
            }
            dismissCallback?.invoke(false)
            dismiss()
        }
        // Closing with the icon calls dismiss without invoking dismissCallback, so the caller gets
        // no result in that case.
        viewBinding.ivClose.setSafeClickListener {
            dismiss()
        }
        // llSelect.isSelected is the toggle's only state, and the icon is swapped on each tap so
        // that the image always matches it.
        viewBinding.llSelect.setSafeClickListener {
            if(viewBinding.llSelect.isSelected){
                viewBinding.llSelect.isSelected = false
                viewBinding.ivSelect.setImageResource(R.drawable.ic_ai_unselect)
            }else{
                viewBinding.llSelect.isSelected = true
                viewBinding.ivSelect.setImageResource(R.drawable.ic_ai_select)
            }
        }
    }

}

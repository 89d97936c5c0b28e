package com.talvetra.miraimind.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.DialogAiGenerateNoticeBinding
import com.dd.base.utils.setSingleClickListener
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

    private var dismissCallback: ((Boolean) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAiGenerateNoticeBinding {
        return DialogAiGenerateNoticeBinding.inflate(inflater)
    }

    override fun setupViews() {
        binding.llOk.setSingleClickListener {
            // The timestamp is stored only when the checkbox row is selected, so leaving it
            // unchecked keeps the notice eligible to show again.
            if (binding.llSelect.isSelected) {
                KeyValueStore.putLong("AI_GENERATE_NOTICE",System.currentTimeMillis())
            }
            // The callback runs before dismiss(), and true marks this button; the other button
            // passes false.
            dismissCallback?.invoke(true)
            dismiss()
        }
        binding.tvGenerate.setSingleClickListener{
            if (binding.llSelect.isSelected) {
                KeyValueStore.putLong("AI_GENERATE_NOTICE",System.currentTimeMillis())
            }
            dismissCallback?.invoke(false)
            dismiss()
        }
        // Closing skips dismissCallback entirely, so the caller gets no result for this path.
        binding.ivClose.setSingleClickListener {
            dismiss()
        }
        // Selection state lives on llSelect.isSelected, and the icon is swapped to match it on
        // every toggle.
        binding.llSelect.setSingleClickListener {
            if(binding.llSelect.isSelected){
                binding.llSelect.isSelected = false
                binding.ivSelect.setImageResource(R.drawable.ic_ai_unselect)
            }else{
                binding.llSelect.isSelected = true
                binding.ivSelect.setImageResource(R.drawable.ic_ai_select)
            }
        }
    }

}

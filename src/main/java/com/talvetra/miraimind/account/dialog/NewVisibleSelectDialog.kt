/*
 * Shows a bottom sheet with a title and two labelled options, marks one as chosen and reports the
 * tapped option back to the caller. The caller passes all texts, the preselected index and a
 * callback through the constructor, and setupViews fills the views and wires the listeners.
 * Choosing an option hands its subTitle string to the callback, flips the two check icons and
 * closes the sheet.
 */
package com.talvetra.miraimind.account.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.binding2.VisibleSelectDialogBinding
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.R

class NewVisibleSelectDialog(
    private val title: String,
    private val subTitle1: String,
    private val subContent1: String,
    private val subTitle2: String,
    private val subContent2: String,
    private val selectedOption: Int,
    val callBack: (String) -> Unit
) : BaseBottomSheetDialogFragment<VisibleSelectDialogBinding>() {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VisibleSelectDialogBinding {
        return VisibleSelectDialogBinding.inflate(inflater, parent, false)
    }

    override fun setupViews() {
        binding.title.text = title

        // The callback runs before the icons change and the sheet closes, and taps that
        // ClickThrottle.isFastClick() flags are dropped.
        binding.option1Layout.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callBack(subTitle1)
            binding.select1.setImageResource(R.drawable.ic_circel_select)
            binding.select2.setImageResource(R.drawable.ic_circel_unselect)
            dismiss()
        }

        binding.option2Layout.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callBack(subTitle2)
            binding.select1.setImageResource(R.drawable.ic_circel_unselect)
            binding.select2.setImageResource(R.drawable.ic_circel_select)
            dismiss()
        }

        binding.title1.text = subTitle1
        binding.content1.text = subContent1
        binding.title2.text = subTitle2
        binding.content2.text = subContent2
        // Only 0 preselects the first option; any other value, such as 1 or -1, preselects the
        // second.
        if(selectedOption == 0){
            binding.select1.setImageResource(R.drawable.ic_circel_select)
            binding.select2.setImageResource(R.drawable.ic_circel_unselect)
        }else{
            binding.select1.setImageResource(R.drawable.ic_circel_unselect)
            binding.select2.setImageResource(R.drawable.ic_circel_select)
        }

        binding.closeButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }


}

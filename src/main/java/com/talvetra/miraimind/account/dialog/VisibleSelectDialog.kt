/*
 * Lets the user pick one of the first two options of a CreateTheme in a bottom sheet and returns
 * the chosen option's id and title. The check icons start on whichever option id matches the
 * theme's current visibleStatus. When chargeType is 1 and the theme key is "visibleStatus", the
 * second option is drawn dimmed, and tapping it only shows a toast.
 */
package com.talvetra.miraimind.account.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.binding2.VisibleSelectDialogBinding2
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import toast.BaseToast

class VisibleSelectDialog() : BaseBottomSheetDialogFragment<VisibleSelectDialogBinding2>() {
    // Plain fields set by the constructor below: a sheet the system recreates has none of them and closes itself.
    var title = ""
    lateinit var createTheme: CreateTheme
    var chargeType = 0
    var callBack: ((String?,String?) -> Unit)? = null

    /**
     * Callers use this constructor to set every field, while the no-argument one leaves callBack
     * null.
     */
    constructor(title: String, createTheme: CreateTheme, chargeType: Int, callBack: (String?,String?) -> Unit) : this() {
        this.title = title; this.createTheme = createTheme; this.chargeType = chargeType; this.callBack = callBack
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        VisibleSelectDialogBinding2.inflate(inflater, parent, false)

    override fun setupViews() {
        val callBack = callBack ?: return dismissAllowingStateLoss()
        // Index 0 is the first option and index 1 the second. A list with fewer than two items
        // throws here, while a null options or items leaves both null and their texts empty.
        val b = createTheme.options?.items?.get(0)
        val item = createTheme.options?.items?.get(1)
        // This is the current status as a string, compared with each option id below.
        val b1 = createTheme.visibleStatus.toString()
        binding.tvTitle.text = title
        binding.llPublic.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callBack(b?.id,b?.title)
            binding.ivSelect1.setImageResource(R.drawable.ic_circel_select)
            binding.ivSelect2.setImageResource(R.drawable.ic_circel_unselect)
            dismiss()
        }
        binding.llPrivate.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // In the blocked case the toast replaces the callback and the sheet stays open.
            if(chargeType == 1 && createTheme.key == "visibleStatus"){
                BaseToast.show(getString(R.string.paid_character_cannot_be_private))
            }else{
                callBack(item?.id,item?.title)
                binding.ivSelect1.setImageResource(R.drawable.ic_circel_unselect)
                binding.ivSelect2.setImageResource(R.drawable.ic_circel_select)
                dismiss()
            }

        }
        binding.tvTitle1.text = b?.title
        binding.tvContent1.text = b?.subTitle
        binding.tvTitle2.text = item?.title
        binding.tvContent2.text = item?.subTitle
        // Each icon is set on its own, so if neither id matches the status, both show unselected.
        if(b?.id == b1){
            binding.ivSelect1.setImageResource(R.drawable.ic_circel_select)
        }else{
            binding.ivSelect1.setImageResource(R.drawable.ic_circel_unselect)
        }
        if(item?.id == b1){
            binding.ivSelect2.setImageResource(R.drawable.ic_circel_select)
        }else{
            // The locked look applies only when the second option is not current. If it is current
            // it shows as plainly selected, though tapping it is still blocked.
            if(chargeType == 1 && createTheme.key == "visibleStatus"){
                binding.ivSelect2.setImageResource(R.drawable.ic_circle_unselect_charge)
                binding.llPrivateContent.alpha = 0.2f
            }else{
                binding.ivSelect2.setImageResource(R.drawable.ic_circel_unselect)
            }

        }
        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }
}

/*
 * Shows a tip dialog for three chat features, edit, branch and delete, each with a localized
 * string passed through cleanText and an image picked by language. initViews fills the texts, then
 * the images, then wires okFl to close the dialog. Images are found by resource name at runtime
 * through getDrawableId, so each one needs drawables named "<base>_<language>" with an "_en"
 * variant as the fallback.
 */
package com.talvetra.miraimind.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.NewFeatureTipBinding
import app.common2.setSafeClickListener
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.R
import app.common2.dismissSafely
import app.common2.showDialogSafely
import ext.cleanText
import java.util.Locale

class ChatNewFeatureTipDialog : BaseDialogFragment<NewFeatureTipBinding>() {

    companion object {
        const val TAG = "ChatNewFeatureTipDialog"

        fun show(fm: FragmentManager) {
            ChatNewFeatureTipDialog().showDialogSafely(fm)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): NewFeatureTipBinding {
        return NewFeatureTipBinding.inflate(inflater)
    }

    override fun initViews() {
        setFeatureTexts()
        setFeatureImages()

        viewBinding.okFl.setSafeClickListener {
            dismissSafely()
        }

        // Swallow clicks on the root view
        viewBinding.root.setSafeClickListener { }
    }

    /**
     * Each base name needs drawables such as "img_chat_new_feature_edit_en"; if no variant exists
     * the resolved id is 0.
     */
    fun setFeatureImages() {
        viewBinding.ivFeatureEdit.setImageResource(getDrawableId("img_chat_new_feature_edit"))
        viewBinding.ivFeatureBranch.setImageResource(getDrawableId("img_chat_new_feature_branch"))
        viewBinding.ivFeatureDelete.setImageResource(getDrawableId("img_chat_new_feature_delete"))
    }

    fun setFeatureTexts() {
        val ctx = requireContext()
        viewBinding.tvFeatureEdit.text = ctx.getString(R.string.chat_edit_message_and_branch).cleanText()
        viewBinding.tvFeatureBranch.text = ctx.getString(R.string.story_create_branch_explore_plot).cleanText()
        viewBinding.tvFeatureDelete.text = ctx.getString(R.string.single_msg_delete_message).cleanText()
    }

    // Looks up the drawable for the current language, falling back to the English one
    fun getDrawableId(rawName: String): Int {
        // Locale.ROOT keeps the lowercasing independent of the device locale; for a Japanese
        // device this gives "ja", so the candidates are "<rawName>_ja" and then "<rawName>_en".
        val currentLangCode = Locale.getDefault().language.lowercase(Locale.ROOT)
        val candidates = listOf("${rawName}_$currentLangCode", "${rawName}_en")
        for (name in candidates) {
            val resId =
                resources.getIdentifier(name, "drawable", requireContext().packageName)
            // getIdentifier returns 0 when no drawable has that name, so the first non-zero id
            // wins; if both lookups fail, the English lookup after the loop also returns 0.
            if (resId != 0) return resId
        }
        return resources.getIdentifier("${rawName}_en","drawable", requireContext().packageName)
    }
}

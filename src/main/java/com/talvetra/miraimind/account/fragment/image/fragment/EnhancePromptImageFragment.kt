/*
 * A fragment holding the prompt field of the image enhance screen, sharing the view model of its
 * parent ImageEnhanceFragment. Each edit writes the trimmed text into the enhanceResult value's
 * prompt and refreshes the save state. requestImageToText sends the image URL for conversion to
 * text, and the reply arrives through textResult, which fills the field and the prompt. If the
 * parent is another type, every view model call here does nothing.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import app.binding2.EnhancePromptImageBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment
import ext.cleanText
import app.common2.stringOrDefault
import app.analytics.KeyboardUtils
import app.ui.res.UiUtils
import app.util3.DensityUtils
import account.viewmodel.ImageEnhanceViewModel

class EnhancePromptImageFragment : BaseFragment<EnhancePromptImageBinding>() {

    var imageEnhanceViewModel: ImageEnhanceViewModel? = null

    /**
     * Trimmed, so input of only spaces gives an empty prompt.
     */
    private fun readPrompt(): String {
        return binding.etInput.text.toString().trim()
    }

    private fun setupPromptInput() {
        binding.tvImagePrompt.text = UiUtils.getString(R.string.image_prompt) + "*"
        binding.etInput.safeBottom = DensityUtils.dpToPx(20)

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Changes the current value object in place, so updateSaveEnabled is called
                // explicitly afterward.
                imageEnhanceViewModel?.enhanceResult?.value?.prompt = readPrompt()
                imageEnhanceViewModel?.updateSaveEnabled()
            }
        })
    }

    override fun initViewModel() {
        // The safe cast gives null for any other parent, leaving the view model null.
        val fragment = parentFragment as? ImageEnhanceFragment
        if (fragment != null) {
            imageEnhanceViewModel = fragment.enhanceViewModel
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): EnhancePromptImageBinding {
        return EnhancePromptImageBinding.inflate(inflater)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun initView() {
        setupPromptInput()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        imageEnhanceViewModel?.textResult?.observe(viewLifecycleOwner) {
            // Closes the dialog opened by requestImageToText on every emission, null included.
            dismissProgressDialog()
            // setText fires the watcher, which stores the trimmed field text and updates the save
            // state. The next line then replaces the prompt with the reply text, so the stored
            // prompt comes from the reply, not the field.
            binding.etInput.setText(it?.text?.cleanText() ?: "")
            imageEnhanceViewModel?.enhanceResult?.value?.prompt =
                (it?.text?.stringOrDefault("") ?: "")
        }
    }

    fun getInputView(): EditText {
        return binding.etInput
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.etInput)
    }

    // Converts the chosen image to a prompt only once per loaded image
    fun requestImageToText() {
        val url = imageEnhanceViewModel?.enhanceResult?.value?.imageUrl ?: ""
        // The comparison with false also fails when the enhanceResult value is null, so nothing is
        // sent then.
        if (url.isNotEmpty() && imageEnhanceViewModel?.enhanceResult?.value?.hasLoadImageToText == false) {
            // The flag is set before the request, so repeated calls do not send it again.
            imageEnhanceViewModel?.enhanceResult?.value?.hasLoadImageToText = true
            showProgressDialog()
            imageEnhanceViewModel?.enhanceImageToText(url)
        }
    }
}

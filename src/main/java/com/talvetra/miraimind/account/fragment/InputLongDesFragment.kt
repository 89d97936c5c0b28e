/*
 * Edits the inputContent of the "longDesc" entry in the activity's themeList. showInput loads the
 * current text with its placeholders coloured. Save trims the text, writes it back and posts
 * refreshLive so the other pages re-read it. Both Save and back hide the keyboard and ask a
 * CreateCharactersActivity host to return to the info page. Quick-input guides are requested at
 * start, arrive through quickInputList, and insert their content at the cursor when tapped.
 * showInput and setTitleAndHint use the binding, so they need the view to exist.
 */
package com.talvetra.miraimind.account.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.CreateCharactersViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.account.item.QuickInputCementModel
import app.analytics.KeyboardUtils
import app.binding2.InputLongDesBinding
import app.binding2.LongDesQuickInputBinding
import app.common2.setSafeClickListener
import app.preview.PreviewTextModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.CreateCharactersActivity
import eventhook.ClickHook

/**
 * The full-page editor of the character's long description (the "longDesc" theme), with the
 * quick-input guides that insert a ready text at the cursor.
 */
class InputLongDesFragment : BaseFragment<InputLongDesBinding>() {
    companion object {
        /** The text with its nickname placeholders coloured, or null when it holds none. */
        fun parseContent(content: String): CharSequence? {
            val text = SpannableString(content)
            var found = false
            // Each placeholder token is scanned separately. For a four-character token found at 3
            // and again at 10, the spans cover 3 to 7 and 10 to 14.
            PreviewTextModel.PLACEHOLDERS.forEach { token ->
                var start = content.indexOf(token)
                while (start >= 0) {
                    // Every occurrence gets a new span object, because one span object cannot mark
                    // two ranges.
                    text.setSpan(ForegroundColorSpan(Color.parseColor("#24B0FF")), start, start + token.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    found = true
                    // The search resumes at the end of the match, so matches of one token never
                    // overlap, and the loop stops once indexOf returns -1.
                    start = content.indexOf(token, start + token.length)
                }
            }
            // Returning null lets a caller fall back to the plain string, as showInput does.
            return if (found) text else null
        }
    }

    private val viewModel: CreateCharactersViewModel by activityViewModels()
    private val quickInput = ItemAdapter()
    /**
     * This is looked up on every read, so it follows the current themeList. It is null when no
     * "longDesc" entry exists, and in that case Save writes nothing.
     */
    private val theme get() = viewModel.themeList.value?.firstOrNull { it.theme == "longDesc" }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = InputLongDesBinding.inflate(inflater)

    override fun initView() {
        binding.ivBack.setSafeClickListener { close() }
        binding.tvSave.setSafeClickListener {
            // toString drops the colour spans, and trim removes leading and trailing blanks before
            // the text is stored.
            theme?.inputContent = binding.etInput.text.toString().trim()
            viewModel.refreshLive.postValue(Unit)
            close()
        }
        // Passing true attaches the guide row inside flLongDesQuickInput.
        val guides = LongDesQuickInputBinding.inflate(layoutInflater, binding.flLongDesQuickInput, true)
        guides.rvQuickInput.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        guides.rvQuickInput.adapter = quickInput
        quickInput.addEventHook(object : ClickHook<QuickInputCementModel.QuickInputViewHolder>(QuickInputCementModel.QuickInputViewHolder::class.java) {
            override fun getClickViews(viewHolder: QuickInputCementModel.QuickInputViewHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: QuickInputCementModel.QuickInputViewHolder, position: Int, rawModel: CementModel<*>) {
                // A tap on a row that is not a QuickInputCementModel, or that has no content, is
                // ignored.
                val content = (rawModel as? QuickInputCementModel)?.bean?.content ?: return
                // selectionStart is -1 when the field has no cursor, so the text then goes at
                // position 0. Any selected text is kept, and the content goes in before it.
                binding.etInput.text?.insert(binding.etInput.selectionStart.coerceAtLeast(0), content)
            }
        })
        // The reply arrives through quickInputList, which observeViewModel handles.
        viewModel.getLongDescQuickGuide()
    }

    override fun observeViewModel() {
        viewModel.quickInputList.observe(viewLifecycleOwner) { list ->
            binding.flLongDesQuickInput.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            quickInput.setModels(list.orEmpty().map { QuickInputCementModel(it) })
        }
    }

    /** Opens the editor on the description as it stands, with the keyboard up. */
    fun showInput() {
        val content = theme?.inputContent.orEmpty()
        binding.etInput.setText(parseContent(content) ?: content)
        // The cursor is placed after the last character so typing continues at the end.
        binding.etInput.setSelection(binding.etInput.length())
        binding.etInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.etInput, context)
    }

    fun setTitleAndHint(title: String, hint: String) {
        binding.tvTitle.text = title
        binding.etInput.hint = hint
    }

    private fun close() {
        // The keyboard is hidden first. Only a CreateCharactersActivity host then switches pages,
        // so under any other host the page stays where it is.
        KeyboardUtils.hideKeyboard(binding.etInput)
        (activity as? CreateCharactersActivity)?.switchFragment(CreateCharactersActivity.TAG_FRAGMENT_INFO)
    }
}

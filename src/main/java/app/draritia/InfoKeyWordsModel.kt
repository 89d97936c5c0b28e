/*
 * Shows one form row with a title, a keyword input and an add button, and keeps the typed text in
 * the CreateTheme bean. Each bind detaches the old text watcher first, then restores the saved
 * text and hint, and only then attaches a new watcher. Because of that order, restoring text does
 * not write back to the bean or post an event. After binding, every edit trims the text into
 * bean.inputContent, posts JudgeOkStatusEvent and calls notifyContentChanged. The binding field
 * lets hasFocus and clearFocus reach the input after binding.
 */
package app.draritia

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.binding2.ItemInfoKeyWordsBinding
import app.common2.stringOrDefault
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import org.greenrobot.eventbus.EventBus

class InfoKeyWordsModel constructor(
    val activity: Activity,
    val bean: CreateTheme,
    val call: (String) -> Unit,
) : BaseItem<InfoKeyWordsModel.KeyWordsHolder>(bean), BindableItem {
    inner class KeyWordsHolder(itemView: View) : BaseHolder(itemView) {
        val binding = ItemInfoKeyWordsBinding.bind(itemView)

        override fun getRootView(): View = binding.root
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<KeyWordsHolder> {
        override fun create(view: View): KeyWordsHolder {
            return KeyWordsHolder(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_info_key_words

    override fun bindHolder(holder: KeyWordsHolder) {
        super.bindHolder(holder)
        // The holder is marked not recyclable, so this EditText and the watcher attached to it
        // stay with this item.
        holder.setIsRecyclable(false)

        // This stores the holder binding in the field. The local below shadows it, so inside the
        // watcher a bare `binding` is the local and the field needs `this@InfoKeyWordsModel`.
        binding = holder.binding

        val binding = holder.binding
        textWatcher?.let { binding.etInput.removeTextChangedListener(it) }

        binding.tvTitle.text = bean.title

        // TextUtils.isEmpty also treats null as empty, so a null inputContent shows an empty
        // field.
        if (!TextUtils.isEmpty(bean.inputContent)) {
            binding.etInput.setText(Editable.Factory.getInstance().newEditable(bean.inputContent))
        } else {
            binding.etInput.setText(Editable.Factory.getInstance().newEditable(""))
        }

        binding.etInput.hint = stringOrDefault(bean.placeholder)

        binding.tvAddTag.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The raw field text goes to the callback untrimmed, while the watcher trims it before
            // saving it in the bean.
            call(binding.etInput.text.toString())
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The trimmed copy is stored and the field itself is left as typed. For example,
                // typing " cat " leaves " cat " on screen and saves "cat".
                bean.inputContent = binding.etInput.text.trim().toString()
                EventBus.getDefault().post(JudgeOkStatusEvent())
                notifyContentChanged(this@InfoKeyWordsModel.binding?.root)
            }

        }.also { binding.etInput.addTextChangedListener(it) }

        // A bean flagged with clearFocus has the keyboard hidden and focus dropped on every bind.
        if (bean.clearFocus) {
            KeyboardUtils.hideKeyboard(binding.etInput, activity)
            binding.etInput.clearFocus()
        }
    }

    /**
     * This returns false until the first bind has set the binding.
     */
    override fun hasFocus(): Boolean {
        return binding?.etInput?.hasFocus() ?: false
    }

    override fun clearFocus() {
        binding?.etInput?.clearFocus()
    }

    /**
     * This field is replaced on each bind and stays null until then.
     */
    private var binding: ItemInfoKeyWordsBinding? = null

    // Watcher added by the last bind, removed before the next bind adds its own
    private var textWatcher: TextWatcher? = null
}

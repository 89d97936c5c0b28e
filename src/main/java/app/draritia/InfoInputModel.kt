/*
 * A text-input row tied to a CreateTheme. Each bind fills the title, hint, length limit, height
 * and text from the bean. It then attaches a watcher that writes the trimmed text back to the
 * bean, posts JudgeOkStatusEvent and calls notifyContentChanged. The last bound binding is kept so
 * that hasFocus and clearFocus act on the current input. The old watcher must be removed before
 * the text is restored and the new one added after it, so that filling the field does not count as
 * user input.
 */
package app.draritia

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.KeyboardUtils
import app.ui.res.UiUtils
import app.binding2.ItemInfoCommonBinding
import app.common2.intOrDefault
import app.common2.stringOrDefault
import org.greenrobot.eventbus.EventBus
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.JudgeOkStatusEvent

class InfoInputModel(val activity: Activity, val bean: CreateTheme) : BaseItem<InfoInputModel.Holder>(bean), BindableItem {
    /**
     * Holds the last bound binding. It is null before the first bind, so hasFocus returns false
     * and clearFocus does nothing until then.
     */
    private var binding:  ItemInfoCommonBinding? = null
    // Watcher added by the last bind, removed before the next bind adds its own
    private var textWatcher: TextWatcher? = null
    override fun getLayoutId(): Int = R.layout.item_info_common_no_token
    override fun getViewHolderCreator(): ViewHolderCreator<Holder> = object :ViewHolderCreator<Holder>{
        override fun create(view: View): Holder {
            return Holder(view)
        }

    }

    override fun hasFocus(): Boolean {
        return binding?.etInput?.hasFocus() ?:false
    }

    override fun clearFocus() {
        binding?.etInput?.clearFocus()
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: Holder) {
        super.bindHolder(holder)
        // Keeping the holder out of recycling stops its views from being reused by another item.
        holder.setIsRecyclable(false)
        binding = holder.binding

        with(holder.binding) {
            // The old watcher is removed before setText below, so restoring the bean's text does
            // not trigger a write-back or an event.
            textWatcher?.let { etInput.removeTextChangedListener(it) }
            // The limit comes from maxCount, with 500 passed as the default to intOrDefault.
            val filterArr = arrayOf<InputFilter>(InputFilter.LengthFilter(bean.maxCount.intOrDefault(500)))
            this.etInput.filters = filterArr
            tvTitle.text = bean.title
            etInput.hint = bean.placeholder.stringOrDefault()
            val params = etInput.layoutParams
            // Only an explicit true clears focus and hides the keyboard; false or null leaves
            // focus as it is.
            if (bean.clearFocus == true) {
                etInput.clearFocus()
                KeyboardUtils.hideKeyboard(etInput, activity)
            }
            // Height codes 1, 2 and 3 give 40, 100 and 220 dp. Any other value, including null,
            // keeps the height from the layout.
            when (bean.inputHeight) {
                1 -> {
                    params.height = UiUtils.dpToPx(root.context, 40.0f)
                }
                2 -> {
                    params.height = UiUtils.dpToPx(root.context, 100.0f)
                }
                3 -> {
                    params.height = UiUtils.dpToPx(root.context, 220.0f)
                }
            }
            etInput.layoutParams = params

            // Null and empty content both set an empty text, so the field never shows text from an
            // earlier bind.
            if (!bean.inputContent.isNullOrEmpty()) {
                etInput.setText(Editable.Factory.getInstance().newEditable(bean.inputContent))
            } else {
                etInput.setText(Editable.Factory.getInstance().newEditable(""))
            }

            // The watcher is created after setText, so the initial fill does not fire it.
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The bean stores the trimmed text, so it can differ from what is shown:
                    // typing "ab " stores "ab".
                    bean.inputContent = etInput.text.trim().toString()
                    EventBus.getDefault().post(JudgeOkStatusEvent())
                    // This uses the stored binding, which points at the most recently bound
                    // holder.
                    notifyContentChanged(binding?.root)
                }
            }.also { etInput.addTextChangedListener(it) }

        }
    }

    inner class Holder(itemView: View) : BaseItem.BaseHolder(itemView) {
        val binding = ItemInfoCommonBinding.bind(itemView)
        override fun getRootView(): View {
            return binding.root
        }
    }
}

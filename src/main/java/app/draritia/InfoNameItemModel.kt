/*
 * Binds a single-line name input row: it shows a title, a hint and the stored input, capped at the
 * bean's maxCount limit, and writes every edit back into the bean. Each bind removes the previous
 * TextWatcher before filling the field, so the programmatic setText does not run the edit path.
 * NameTextWatcher then strips line breaks, stores the trimmed text, passes its length to
 * inputCallback, posts JudgeOkStatusEvent and calls notifyContentChanged. The binding field holds
 * the latest bind, so focus queries and the watcher reach the live view.
 */
package app.draritia

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.KeyboardUtils
import app.binding2.InfoNameBinding
import app.common2.intOrDefault
import app.common2.safeInt
import app.common2.stringOrEmpty
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class InfoNameItemModel(
    val activity: Activity,
    val bean: CreateTheme,
    private val inputCallback: ((Int) -> Unit)
) :
    BaseItem<InfoNameItemModel.NameViewHolder>(bean), BindableItem {

    private val viewHolderCreator = object : ViewHolderCreator<NameViewHolder> {
        override fun create(view: View): NameViewHolder {
            return NameViewHolder(view)
        }
    }

    private var binding: InfoNameBinding? = null

    // Watcher added by the last bind, removed before the next bind adds its own
    private var textWatcher: TextWatcher? = null

    override fun bindHolder(viewHolder: NameViewHolder) {
        super.bindHolder(viewHolder)
        // Asks RecyclerView not to recycle this holder, so the EditText and its watcher stay with
        // this item.
        viewHolder.setIsRecyclable(false)
        binding = viewHolder.binding

        val itemBinding = viewHolder.binding
        // Removing the old watcher before setText keeps the fill below from rewriting the bean,
        // invoking the callback or posting events; the new watcher is attached only after the text
        // and hint are set.
        textWatcher?.let { itemBinding.etInputName.removeTextChangedListener(it) }
        itemBinding.etInputName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(bean.maxCount.intOrDefault(10)))

        // Worked example: with a limit of 10, a stored 14-character value is cut by substring(0,
        // min(10, 14)) to its first 10 characters, while a 6-character value passes through
        // unchanged because min gives 6.
        if (!TextUtils.isEmpty(bean.inputContent)) {
            // Cut stored input down to the allowed length
            bean.inputContent =
                bean.inputContent?.substring(
                    0,
                    min(bean.maxCount.intOrDefault(10), bean.inputContent?.length ?: 0)
                ) ?: ""
            itemBinding.etInputName.setText(
                Editable.Factory.getInstance().newEditable(bean.inputContent)
            )
        } else {
            itemBinding.etInputName.setText(
                Editable.Factory.getInstance().newEditable("")
            )
        }
        itemBinding.tvName.text = bean.title
        itemBinding.etInputName.hint = bean.placeholder.stringOrEmpty()
        textWatcher = NameTextWatcher(itemBinding, this).also { itemBinding.etInputName.addTextChangedListener(it) }


        if(bean.clearFocus) {
            itemBinding.etInputName.clearFocus()
            KeyboardUtils.hideKeyboard(itemBinding.etInputName, activity)
        }
    }

    inner class NameViewHolder
        (itemView: View) : BaseHolder(itemView) {

        val binding: InfoNameBinding = InfoNameBinding.bind(itemView)

        override fun getRootView(): View {
            return binding.root
        }

    }

    override fun getViewHolderCreator(): ViewHolderCreator<NameViewHolder> {
        return viewHolderCreator
    }

    class NameTextWatcher(private val binding: InfoNameBinding, private val model: InfoNameItemModel) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Input is single-line: strip spaces and line breaks once a line break shows up
            if (s.toString().contains("\n")) {
                val resultString = s?.toString()
                    ?.replace(" ", "")
                    ?.replace("\n", "")
                val result = resultString.stringOrEmpty()
                binding.etInputName.setText(result)
                binding.etInputName.setSelection(result.length)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // The stored value is trimmed, so the length passed to inputCallback can be shorter
            // than what the field shows.
            model.bean.inputContent = binding.etInputName.text.toString().trim()
            model.inputCallback.invoke(model.bean.inputContent?.length.safeInt())
            EventBus.getDefault().post(JudgeOkStatusEvent())
            model.notifyContentChanged(model.binding?.root)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info_name
    }

    override fun hasFocus(): Boolean {
        // Before the first bind there is no binding, so this reports false.
        return binding?.etInputName?.hasFocus() ?: false
    }

    override fun clearFocus() {
        binding?.etInputName?.clearFocus()
    }


}

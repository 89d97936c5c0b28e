/*
 * Binds a long description row that has a title, a fullscreen button, an AI button, a report
 * button and a highlighted text editor tied to a CreateTheme bean. Unlike the keyword row, this
 * row attaches its text watcher before restoring the saved text, so the restore runs the watcher.
 * That run saves the trimmed text, posts JudgeOkStatusEvent, reapplies highlights and calls
 * afterTextChanged. Highlights come from InputLongDesFragment.parseContent, and only its
 * ForegroundColorSpans are copied onto the editable. lastText keeps unchanged text from having its
 * spans rebuilt. The binding field lets hasFocus, clearFocus and bindReportClick reach the current
 * views.
 */
package app.draritia

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.binding2.InfoLongDescBinding
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.fragment.InputLongDesFragment
import com.talvetra.miraimind.event.ClearFocusEvent
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import jump.JumpManager
import org.greenrobot.eventbus.EventBus

class InfoLongDescModel constructor(
    val activity: Activity,
    val bean: CreateTheme,
    private val inputLongClick: () -> Unit,
    val afterTextChanged: (String) -> Unit,
    val focusListener: (Boolean) -> Unit
) : BaseItem<InfoLongDescModel.LongDescHolder>(bean), BindableItem {

    inner class LongDescHolder(itemView: View) : BaseHolder(itemView) {
        val binding = InfoLongDescBinding.bind(itemView)

        override fun getRootView(): View = binding.root
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<LongDescHolder> {
        override fun create(view: View): LongDescHolder {
            return LongDescHolder(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_info_long_desc

    override fun bindHolder(holder: LongDescHolder) {
        super.bindHolder(holder)
        // The holder is marked not recyclable, so the editor, its spans and its watcher stay with
        // this item.
        holder.setIsRecyclable(false)
        // This stores the holder binding in the field, which the watcher and bindReportClick read.
        // The local below shadows the field inside bindHolder.
        binding = holder.binding
        val binding = holder.binding
        binding.tvTitle.text = bean.title
        binding.ivFullscreen.setSafeClickListener { inputLongClick() }
        // The AI tap posts the current bean content, type, args and key in a ClearFocusEvent, and
        // a tap the throttle reports as fast is dropped.
        binding.tvAi.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Null inputContent and drariTiaArgs are sent as empty values, so the event never
            // carries null.
            EventBus.getDefault().post(
                ClearFocusEvent(
                    bean.inputContent ?: "",
                    stringOrDefault(bean.drariTiaType),
                    bean.drariTiaArgs ?: arrayListOf(),
                    stringOrDefault(bean.key)
                )
            )
        }

        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            focusListener(hasFocus)
        }
        // This runs before the saved text is set, so it puts the cursor at the end of whatever the
        // field already holds.
        binding.etInput.setSelection(binding.etInput.text.length)
        binding.etInput.hint = stringOrDefault(bean.placeholder)

        // Detaching the previous bind's watcher keeps edits from being handled twice.
        textWatcher?.let {
            binding.etInput.removeTextChangedListener(it)
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null editable is handled as an empty string.
                val contentString = s?.toString() ?: ""
                bean.inputContent = contentString.trim()
                EventBus.getDefault().post(JudgeOkStatusEvent())
                notifyContentChanged(this@InfoLongDescModel.binding?.root)
                try {
                    val parseContent = InputLongDesFragment.parseContent(contentString)
                    // Spans are rebuilt only when the text differs from the last text processed
                    // and parsing returned something. lastText is updated before any span work, so
                    // a later failure still counts this text as handled.
                    if (contentString != lastText && parseContent != null && s != null) {
                        lastText = contentString
                        // Replace the current highlight spans with those of the parsed content
                        val spans = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
                        for (span in spans) {
                            s.removeSpan(span)
                        }
                        // A result that is not Spannable leaves the text with its old colour spans
                        // removed and none added.
                        if (parseContent is Spannable) {
                            val spans =
                                parseContent.getSpans(
                                    0,
                                    parseContent.length,
                                    ForegroundColorSpan::class.java
                                )
                            for (span in spans) {
                                // Start, end and flags are copied from the parsed text onto s as
                                // they are. Any exception here falls into the catch below, so the
                                // callback and report binding still run.
                                s.setSpan(
                                    span,
                                    parseContent.getSpanStart(span),
                                    parseContent.getSpanEnd(span),
                                    parseContent.getSpanFlags(span)
                                )
                            }

                        }
                    }
                } catch (e: Throwable) {
                }
                // This runs after the try block, so the callback gets the untrimmed field text
                // even when parsing fails.
                this@InfoLongDescModel.afterTextChanged(binding.etInput.text.toString())
                // The report listener is set again after each edit.
                bindReportClick()
            }
        }

        // The watcher is attached before the saved text is restored, so the setText calls below go
        // through it.
        binding.etInput.addTextChangedListener(textWatcher)

        if (!TextUtils.isEmpty(bean.inputContent)) {
            // When parsing gives null, the plain saved text is shown. Otherwise the parsed result
            // with its spans is shown.
            if (InputLongDesFragment.parseContent(stringOrDefault(bean.inputContent)) == null) {
                binding.etInput.setText(stringOrDefault(bean.inputContent))
            } else {
                binding.etInput.setText(InputLongDesFragment.parseContent(stringOrDefault(bean.inputContent)))
                try {
                    // The cursor goes to the length of bean.inputContent, which the watcher has
                    // just set to the trimmed text. For "abc " that is 3 in a field of length 4. A
                    // length outside the field's text is caught and ignored.
                    binding.etInput.setSelection(bean.inputContent?.length.intOrDefault())
                } catch (e: Throwable) {
                }
            }
        } else {
            binding.etInput.setText(Editable.Factory.getInstance().newEditable(""))
        }
        // This is called here as well, so the report button works before any edit.
        bindReportClick()
        if (bean.clearFocus) {
            KeyboardUtils.hideKeyboard(binding.etInput, activity)
            binding.etInput.clearFocus()
        }
    }

    /**
     * The click listener reads generateId and the field text at tap time. A feedback page opens
     * only if both are non-empty and the throttle lets the tap through.
     */
    private fun bindReportClick() {
        binding?.let { binding ->
            binding.tvReport.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // 生成的 &&  有输入内容
                if (!bean.generateId.isNullOrEmpty() && !TextUtils.isEmpty(binding.etInput.text)) {
                    JumpManager.openGenerateFeedback(
                        binding.tvReport.context,
                        bean.generateId ?: "",
                        "text",
                        "botCreate",
                        "",
                        bean.drariTiaType
                    )
                }
            }
        }
    }

    /**
     * This is the watcher from the last bind, removed at the start of the next one.
     */
    private var textWatcher: TextWatcher? = null


    /**
     * This is the last text whose spans were rebuilt. It is kept on the model, so it persists
     * across binds.
     */
    var lastText: String = ""

    /**
     * This returns false until the row has been bound.
     */
    override fun hasFocus(): Boolean {
        return binding?.etInput?.hasFocus() ?: false
    }

    override fun clearFocus() {
        binding?.etInput?.clearFocus()
    }

    private var binding: InfoLongDescBinding? = null
}

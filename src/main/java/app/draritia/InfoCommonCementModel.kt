/*
 * Binds one text-input row to a CreateTheme bean: it shows the title, hint, payment tips and the
 * AI and report links, and it sizes the field from inputHeight. A TextWatcher installed in
 * bindHolder writes the trimmed text back to bean.inputContent on every edit, posts
 * JudgeOkStatusEvent and passes the length to inputCallback. For the helloText and backgroundDesc
 * keys it adds nickname tools: a button that inserts {nickname} and a delete-key handler. Nickname
 * tokens in any of four brace forms act as one unit, so a backspace, or the watcher's cleanup
 * after a partial deletion, removes the whole token. State captured in beforeTextChanged is read
 * in afterTextChanged, so those callbacks must run in that order.
 */
package app.draritia

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import app.adapter2.ViewHolderCreator
import app.analytics.KeyboardUtils
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.InfoCommonBinding
import app.common2.appendUserId
import app.common2.safeInt
import app.common2.stringOrEmpty
import app.storage.KvDelegate
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.ClearFocusEvent
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import config.AppConfig
import org.greenrobot.eventbus.EventBus
import jump.JumpManager

/**
 * The views are reachable through binding only after bindHolder has run. inputCallback receives
 * the length of the trimmed text after each edit.
 */
class InfoCommonCementModel(
    val activity: Activity,
    val bean: CreateTheme,
    private val inputCallback: (Int) -> Unit
) : BaseItem<InfoCommonCementModel.ViewHolder>(bean), BindableItem {

    private var binding: InfoCommonBinding? = null
    private val nicknamePlaceholder = "{nickname}"
    /**
     * These are the ASCII and full-width brace variants of the placeholder. All four are matched
     * when searching for tokens, but insertion always uses nicknamePlaceholder.
     */
    private val nicknameTokens = listOf(
        nicknamePlaceholder,
        "｛nickname｝",
        "{nickname｝",
        "｛nickname}"
    )
    /**
     * Set while deleteTrackedToken edits the text, so the nested afterTextChanged caused by that
     * edit does not trim a second time.
     */
    private var isDeleting = false
    private var beforeText: String? = null
    /**
     * These hold the start, the removed count and the inserted count of the pending change, taken
     * from beforeTextChanged. deleteTrackedToken uses them to size its cleanup.
     */
    private var changeStart = 0
    private var changeCount = 0
    private var afterCount = 0

    // Token range touched by the pending deletion, captured in beforeTextChanged
    private var pendingRange: Pair<Int, Int>? = null

    // Watcher added by the last bind, removed before the next bind adds its own
    private var textWatcher: TextWatcher? = null

    private val viewHolderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    /**
     * Shows the stroke only when paymentRoleType is 1 and the error border is not visible. Returns
     * early if the view or the stroke is missing.
     */
    override fun updateStrokeVisibility(view: View?) {
        val rootView = view ?: return
        val strokeView = rootView.findViewById<View>(R.id.vBlueStroke) ?: return
        val shouldShowStroke =
            bean.paymentRoleType == 1 &&
                    rootView.findViewById<View>(R.id.v_error_border)?.isVisible != true
        strokeView.isVisible = shouldShowStroke
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        // Marks the holder as not recyclable, so RecyclerView does not hand these views to another
        // item while this item still holds the binding.
        holder.setIsRecyclable(false)
        binding = holder.binding
        val b = holder.binding
        b.paymentTipsText.isVisible = bean.paymentRoleType == 1
        // Uses the same rule as updateStrokeVisibility.
        b.blueStrokeView.isVisible =
            bean.paymentRoleType == 1 && b.errorBorderView.isVisible != true
        b.titleText.text = bean.title
        b.inputEdit.hint = bean.placeholder.stringOrEmpty()
        // The AI and report links appear only for the inputAI theme when drariTiaType is not
        // empty.
        b.aiText.isVisible = bean.theme == "inputAI" && !TextUtils.isEmpty(bean.drariTiaType)
        b.reportText.isVisible = bean.theme == "inputAI" && !TextUtils.isEmpty(bean.drariTiaType)

        val layoutParams = b.inputEdit.layoutParams
        if (bean.clearFocus) {
            b.inputEdit.clearFocus()
            KeyboardUtils.hideKeyboard(b.inputEdit, activity)
        }
        // Values 1, 2 and 3 map to 40, 100 and 220 dp. Any other value leaves the current layout
        // height unchanged.
        when (bean.inputHeight) {
            1 -> {
                layoutParams.height = UiUtils.dpToPx(b.root.context, 40f)
            }

            2 -> {
                layoutParams.height = UiUtils.dpToPx(b.root.context, 100f)
            }

            3 -> {
                layoutParams.height = UiUtils.dpToPx(b.root.context, 220f)
            }
        }

        b.inputEdit.layoutParams = layoutParams
        b.aiText.setSafeClickListener {
            // Sends the current content with the bean's type, arguments and key. A null argument
            // list is sent as an empty list.
            EventBus.getDefault().post(
                ClearFocusEvent(
                    bean.inputContent.orEmpty(),
                    bean.drariTiaType.stringOrEmpty(),
                    bean.drariTiaArgs ?: arrayListOf(),
                    bean.key.stringOrEmpty()
                )
            )
        }
        // Removes the watcher from the previous bind before the text is set. This keeps the
        // initial fill from running the edit logic and stops rebinds from stacking watchers.
        textWatcher?.let { b.inputEdit.removeTextChangedListener(it) }
        if (!TextUtils.isEmpty(bean.inputContent)) {
            b.inputEdit.text = Editable.Factory.getInstance().newEditable(bean.inputContent)
        } else {
            b.inputEdit.text = Editable.Factory.getInstance().newEditable("")
        }
        bindReportClickListener()

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeText = s?.toString()
                changeStart = start
                changeCount = count
                afterCount = after
                // A token range is looked up only for net deletions. For example, replacing one
                // character with two (count 1, after 2) leaves the range null.
                pendingRange = if (count <= after || s.isNullOrEmpty()) {
                    null
                } else {
                    // Clamps the end of the removed span to the current length before the overlap
                    // search.
                    val safeEnd = (start + count).coerceAtMost(s.length)
                    findTokenRange(s, start, safeEnd)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trims any partly deleted token first, so the content saved below no longer
                // contains the fragment.
                deleteTrackedToken(b.inputEdit, s)
                // The bean stores the trimmed text. Leading and trailing spaces stay in the field
                // but are left out of the saved content and of the length passed to inputCallback.
                bean.inputContent = b.inputEdit.text.trim().toString()
                EventBus.getDefault().post(JudgeOkStatusEvent())
                inputCallback(bean.inputContent?.length.safeInt())
                // Rebinds the report listener so its click reads the latest state.
                bindReportClickListener()
                notifyContentChanged(binding?.root)
            }
        }.also { b.inputEdit.addTextChangedListener(it) }

        // Both the tools row and the listeners below depend on the bean key.
        b.nicknameToolsLayout.isVisible = needsNicknameTools()
        if (needsNicknameTools()) {
            b.nicknameTokenText.setSafeClickListener {
                // The help page is shown only the first time a token is inserted
                if (KvDelegate.getInstance()
                        .getBoolean(KEY_NICKNAME_DIALOG_SHOWN.appendUserId(), true)
                ) {
                    // The flag key carries the user id and defaults to true. It therefore reads
                    // true for each user until this write clears it.
                    KvDelegate.getInstance()
                        .saveValue(KEY_NICKNAME_DIALOG_SHOWN.appendUserId(), false)
                    PageRouter.navigateTo(
                        b.nicknameToolsLayout.context,
                        PageRouter.buildPageJson(
                            "WKWebController",
                            mapOf(
                                "url" to "${AppConfig.getInstance().webHostName}/miraimind/miraimind-input-mk/scenarioNicknameHelp.html?_bid=1005605&_ui=512&_ui_mode=0&_ui_clbk=1&_clsL=1&_transition_type=3&_ui_web_panel=1",
                                "showType" to "transparent"
                            )
                        )
                    )
                }
                // The token is inserted whether or not the help page opened.
                insertPlaceholderText(b.inputEdit)
            }
            b.nicknameInfoImage.setSafeClickListener {
                PageRouter.navigateTo(
                    b.nicknameToolsLayout.context,
                    PageRouter.buildPageJson(
                        "WKWebController",
                        mapOf(
                            "url" to "${AppConfig.getInstance().webHostName}/miraimind/miraimind-input-mk/scenarioNicknameHelp.html?_bid=1005605&_ui=512&_ui_mode=0&_ui_clbk=1&_clsL=1&_transition_type=3&_ui_web_panel=1",
                            "showType" to "transparent"
                        )
                    )
                )
            }
            // Returns true, which consumes the event, only when a delete key-down removed a token.
            // Otherwise it returns false and the normal deletion runs.
            b.inputEdit.setOnKeyListener { view, keyCode, event ->
                if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnKeyListener false
                }
                val editText = view as? EditText ?: return@setOnKeyListener false
                deleteTokenAtCursor(editText)
            }
        }
    }

    override fun hasFocus(): Boolean = binding?.inputEdit?.hasFocus() == true

    /**
     * Returns the first token, in list order and then by position, that overlaps [start, end). In
     * "Hi {nickname}!", the span 12..13 overlaps the token at 3..13.
     */
    private fun findTokenRange(s: CharSequence, start: Int, end: Int): Pair<Int, Int>? {
        for (token in nicknameTokens) {
            var index = s.indexOf(token)
            while (index >= 0) {
                val tokenEnd = index + token.length
                // This is a half-open overlap test, so a span that only touches the token's edge
                // does not match.
                if (start < tokenEnd && end > index) {
                    return index to tokenEnd
                }
                index = s.indexOf(token, tokenEnd)
            }
        }
        return null
    }

    /**
     * Both ends are inclusive, so a cursor just before or just after a token matches it. Callers
     * decide which of those positions count.
     */
    fun findTokenAtCursor(s: CharSequence, cursor: Int): Pair<Int, Int>? {
        for (token in nicknameTokens) {
            var index = s.indexOf(token)
            while (index >= 0) {
                val tokenEnd = index + token.length
                if (cursor in index..tokenEnd) {
                    return index to tokenEnd
                }
                index = s.indexOf(token, tokenEnd)
            }
        }
        return null
    }

    override fun clearFocus() {
        binding?.inputEdit?.clearFocus()
    }

    // Removes the rest of a nickname token that was partly deleted, so tokens vanish as a whole
    private fun deleteTrackedToken(editText: EditText, editable: Editable?): Boolean {
        // Reports the nested call as handled, so the outer deletion finishes alone.
        if (isDeleting) {
            return true
        }
        if (changeCount <= afterCount) {
            return false
        }
        val range = pendingRange ?: return false
        val current = editable ?: return false
        val deletedLen = changeCount - afterCount
        // Example: in "Hi {nickname}!", backspacing the "}" gives changeStart 12, count 1, after 0
        // and range 3..13. Since 3 is less than 12, start is 3.
        val start = if (range.first < changeStart) {
            range.first.coerceAtLeast(0)
        } else {
            changeStart + afterCount
        }
        // Continuing the example, end is 13 - 1 = 12. delete(3, 12) leaves "Hi !". If "{" at index
        // 3 was removed instead, start is 3 + 0 and the same span goes.
        val end = (range.second - deletedLen).coerceAtLeast(start).coerceAtMost(current.length)
        if (end <= start) {
            return false
        }
        // The delete below fires the watcher again. The flag stops that nested call, and the
        // finally block clears both the flag and the range even if the edit throws.
        isDeleting = true
        try {
            current.delete(start, end)
            moveCursorTo(current, start)
        } finally {
            isDeleting = false
            pendingRange = null
        }
        return true
    }

    // Handles the delete key so a nickname token under the cursor or selection is deleted whole
    fun deleteTokenAtCursor(editText: EditText): Boolean {
        val editable = editText.text ?: return false
        val start = editText.selectionStart
        val end = editText.selectionEnd
        if (start < 0 || end < 0) {
            return false
        }
        // With a selection, the deletion covers the union of the selection and the first
        // overlapping token. If no token overlaps, the method returns false so the default key
        // handling runs.
        if (start != end) {
            val selStart = start.coerceAtMost(end)
            val selEnd = start.coerceAtLeast(end)
            val tokenRange = findTokenRange(editable, selStart, selEnd) ?: return false
            val tokenStart = tokenRange.first.coerceAtMost(selStart)
            val tokenEnd = tokenRange.second.coerceAtLeast(selEnd).coerceAtMost(editable.length)
            editable.delete(tokenStart, tokenEnd)
            editText.setSelection(tokenStart.coerceAtMost(editable.length))
            return true
        }
        val tokenRange = findTokenAtCursor(editable, start) ?: return false
        // A cursor at the token's first index is just before it and is left to normal deletion.
        // With the token at 3..13, a cursor at 13 deletes all of it and moves to 3.
        if (start > tokenRange.first && start <= tokenRange.second) {
            editable.delete(tokenRange.first, tokenRange.second)
            editText.setSelection(tokenRange.first.coerceAtMost(editable.length))
            return true
        }
        return false
    }

    fun needsNicknameTools(): Boolean {
        return bean.key == "helloText" || bean.key == "backgroundDesc"
    }

    private fun insertPlaceholderText(editText: EditText) {
        val editable = editText.text ?: return
        // When the field is focused and the cursor is inside a token, the insert goes after that
        // token. A cursor at 5 in the token 3..13 inserts at 13. A cursor at 3 inserts at 3.
        val selectionStart = if (editText.hasFocus()) {
            val start = editText.selectionStart.coerceAtLeast(0)
            findTokenAtCursor(editable, start)?.let { range ->
                if (start > range.first) {
                    range.second
                } else {
                    start
                }
            } ?: start
        } else {
            // When the field is unfocused, the token is appended at the end.
            editable.length
        }
        val token = nicknamePlaceholder
        editable.insert(selectionStart, token)
        // Places the cursor just after the inserted token.
        val nextCursor = (selectionStart + token.length).coerceAtMost(editable.length)
        editText.setSelection(nextCursor)
    }

    /**
     * The editable only limits the position. The selection is set on the bound field, and nothing
     * happens before a bind.
     */
    fun moveCursorTo(editable: Editable, position: Int) {
        val safePosition = position.coerceIn(0, editable.length)
        binding?.inputEdit?.setSelection(safePosition)
    }

    private fun bindReportClickListener() {
        val b = binding ?: return
        b.reportText.setSafeClickListener {
            // Does nothing unless there is a generateId and the field holds text.
            if (bean.generateId.isNullOrEmpty() || TextUtils.isEmpty(b.inputEdit.text)) {
                return@setSafeClickListener
            }
            JumpManager.openGenerateFeedback(
                b.reportText.context,
                bean.generateId.orEmpty(),
                "text",
                "botCreate",
                "",
                bean.drariTiaType
            )
        }

    }

    override fun getLayoutId(): Int = R.layout.item_info_common

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return viewHolderCreator
    }


    /**
     * Inflates nothing itself; it binds the layout's views once when the holder is created.
     */
    inner class ViewHolder(view: View) : BaseItem.BaseHolder(view) {
        val binding = InfoCommonBinding.bind(view)
        override fun getRootView(): View {
            return binding.root
        }
    }

    companion object {
        /**
         * The key string gets the user id appended before every read and write.
         */
        const val KEY_NICKNAME_DIALOG_SHOWN = "key_nickname_dialog_is_show"
    }

}

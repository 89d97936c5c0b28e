/*
 * A bottom sheet where the user picks how a generated image is unlocked (free, paid with a typed
 * price, or gated by a level) and submits that choice through MultiImageViewModel; it also works
 * as a price editor for an existing album. The two companion entry points set plain fields and
 * then show the dialog, and setupViews reads those fields to pick publish mode or edit mode.
 * Requests go out through the view model, and their LiveData results come back to the observers
 * registered in onViewReady. Those observers hide the loading dialog, show a toast, post a
 * PublishMultiSuccessEvent and close the sheet. The chosen mode is kept both in unlockMode and in
 * which panel is visible, and submit decides from panel visibility. When the host is
 * UnlockMultiImageActivity, closing the sheet also finishes that activity.
 */
package com.talvetra.miraimind.multiimage.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.dd.base.dialog.CommonConfirmDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.UnlockMultiImageActivity
import com.talvetra.miraimind.multiimage.bean.LevelUnlockBean
import com.talvetra.miraimind.multiimage.event.PublishMultiSuccessEvent
import multiimage.albumcard.LevelUnlockModel
import app.common2.dismissSafely
import app.common2.intOrDefault
import app.common2.parseColorOrDefault
import app.common2.showDialogSafely
import app.binding2.UnlockMultiImageDialogBinding
import eventhook.ClickHook
import ui.view2.alignTranslationToBottom
import app.analytics.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import app.util7.ResourceUtils
import app.style2.BtnStyle
import toast.BaseToast
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.analytics.disableChangeAnimation
import multiimage.viewmodel.MultiImageViewModel

class UnlockMultiImageDialog : BaseBottomSheetDialogFragment<UnlockMultiImageDialogBinding>() {
    private var viewModel: MultiImageViewModel? = null
    /**
     * Passed to publishImage as an extra argument and carried in the PublishMultiSuccessEvent
     * posted after a publish; showForAction never sets it.
     */
    private var source: String = ""

    //save action
    private var action: String = ""

    //edit price pid
    private var albumPid: String = ""

    //publish panel
    private var botId: String = ""
    private var generateId: String = ""
    private var imageUrl: String = ""

    //1konpeito，0 free，2award
    private var unlockMode: Int = 0
    /**
     * -1 means no price was given; setupViews copies the price into the input only when
     * isValidPrice accepts it.
     */
    private var price: Int = -1

    /**
     * Holds one LevelUnlockModel per level; it is filled by onLevelsChanged and attached to the
     * list in setupLevelList.
     */
    private val adapter: ItemAdapter = ItemAdapter()
    /**
     * Called by dismissAndNotify just before the fragment's own dismissal, so it runs on every
     * path that goes through dismiss().
     */
    private var dismissCallback: (() -> Unit)? = null


    companion object {
        /**
         * The fields are assigned inside apply before showDialogSafely, so they are already set
         * when setupViews runs.
         */
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            generateId: String,
            botId: String,
            imageUrl: String,
            price: Int = -1,
            unlockMode: Int = -1
        ) {
            UnlockMultiImageDialog().apply {
                this.source = source
                this.imageUrl = imageUrl
                this.price = price
                this.botId = botId
                this.generateId = generateId
                this.unlockMode = unlockMode
                showDialogSafely(fragmentManager, "UnlockMultiImageDialog")
            }
        }

        /**
         * Opens the price editor: a non-empty action makes setupViews lock the tabs on the price
         * panel and makes submit call updateAlbum instead of publishImage.
         */
        fun showForAction(
            fragmentManager: FragmentManager,
            price: Int,
            action: String,
            albumPid: String,
            dismissCallback: (() -> Unit)? = null
        ) {
            UnlockMultiImageDialog().apply {
                this.price = price
                this.action = action
                this.albumPid = albumPid
                this.dismissCallback = dismissCallback
                showDialogSafely(fragmentManager, "UnlockMultiImageDialog")
            }
        }
    }

    override fun onAttachEnd() {
        // Every later use goes through viewModel?., so if this lookup yields null, requests and
        // observers silently do nothing.
        viewModel = getFragmentViewModel(MultiImageViewModel::class.java)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The fragment is the lifecycle owner, so results stop being delivered once it is
        // destroyed.
        viewModel?.publishSuccess?.observe(this) { onCreateSuccess(it) }
        viewModel?.awardPublished?.observe(this) { onPublishSuccess(it) }
        viewModel?.actionFinished?.observe(this) { onRequestDone(it) }
        viewModel?.albumUpdated?.observe(this) { onSettingSaved(it) }
        viewModel?.levelUnlockList?.observe(this) { onLevelsChanged(it) }

    }

    /**
     * The keyboard is hidden and focus cleared at once, while the real dismissal is posted to the
     * root view's queue and runs after this call returns; the success handlers and the close path
     * all end up here.
     */
    override fun dismiss() {
        binding.root.post {
            dismissAndNotify()
        }

        KeyboardUtils.hideKeyboard(binding.root)
        binding.etInput.clearFocus()
    }

    private fun dismissAndNotify() {
        dismissCallback?.invoke()
        super.dismiss()
    }


    /**
     * Finishes UnlockMultiImageActivity when its view goes, unless it is already finishing, so the
     * activity does not stay open behind a closed sheet.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this.activity is UnlockMultiImageActivity) {
            this.activity?.let {
                if (!it.isFinishing) {
                    activity?.finish()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UnlockMultiImageDialogBinding {
        // Inflated without the container.
        return UnlockMultiImageDialogBinding.inflate(inflater)
    }

    override fun setupViews() {
        // Listeners are installed first, so the TextWatcher is already active when the edit branch
        // below writes the initial price.
        setupViews2()
        setupInsets()
        // Edit mode: the price panel is shown and all three tabs are disabled, so the mode cannot
        // change; the paid tab is drawn as selected with the other two greyed out.
        if (!TextUtils.isEmpty(action) || unlockMode == 1) {
            binding.llPriceContainer.visibility = View.VISIBLE
            binding.llLevelUnlock.isVisible = false
            binding.tvFree.isEnabled = false
            binding.tvUnlock.isEnabled = false
            binding.tvLevelUnlock.isEnabled = false
            binding.tvTitle.text = UiUtils.getString(R.string.edit_price)

            binding.tvUnlock.setTextColor(Color.parseColor("#4EB8FF"))
            binding.tvFree.setTextColor(Color.parseColor("#33000000"))
            binding.tvLevelUnlock.setTextColor(Color.parseColor("#33000000"))

            binding.tvUnlock
                .shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#4EB8FF"))
                .intoBackground()
            binding.tvFree
                .shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#0D000000"))
                .intoBackground()
            binding.tvLevelUnlock
                .shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#0D000000"))
                .intoBackground()
            // For example, price 50 puts "50" in the input and price -1 leaves it empty; writing
            // the text fires the TextWatcher, which then sets the submit button state.
            binding.etInput.text = if (isValidPrice(price)) {
                Editable.Factory.getInstance().newEditable(price.toString())
            } else {
                Editable.Factory.getInstance().newEditable("")
            }
        }

        // The reply arrives through the levelUnlockList observer and fills the adapter via
        // onLevelsChanged.
        viewModel?.getLevelUnlockList(botId)
    }

    private fun setupInsets() {
        // While the input has focus and the scroll view is not yet shifted,
        // alignTranslationToBottom moves the scroll view above the keyboard; the translationY == 0
        // check keeps later inset passes from shifting it again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (binding.etInput.hasFocus() && binding.scrollView.translationY == 0f) {
                alignTranslationToBottom(
                    binding.etInput,
                    binding.scrollView,
                    binding.root,
                    imeVisible,
                    keyboardHeight
                )
            }
            // When the keyboard hides, the shift is reset so the next focus can align again.
            if (!imeVisible) {
                binding.scrollView.translationY = 0f
            }
            // The insets are returned as they are, so child views still receive them.
            insets
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews2() {
        // Setting this listener replaces DialogFragment's own dismiss listener, so onDismiss is
        // forwarded by hand before the host activity is finished.
        dialog?.setOnDismissListener {
            this@UnlockMultiImageDialog.onDismiss(it)
            if (this.activity is UnlockMultiImageActivity) {
                this.activity?.let {
                    if (!it.isFinishing) {
                        activity?.finish()
                    }
                }
            }
        }

        // The hint shows the range 10 to 100000, the same bounds that isValidPrice enforces.
        val hint = ResourceUtils.getString(R.string.PaymentInputHint, "10", "100000")
        binding.etInput.hint = String.format(hint)
        binding.flSubmit.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Level mode asks for confirmation first, because level-unlocked items cannot be
            // edited after creation; only Confirm reaches submit, and Cancel leaves the sheet
            // open.
            if (binding.llLevelUnlock.visibility == View.VISIBLE) {
                CommonConfirmDialog.show(
                    childFragmentManager,
                    getString(R.string.to_ensure_a_good_chat_experience_level_unlocked_scenarios_cannot_be_edited_once_created),
                    ResourceUtils.getString(R.string.Confirm),
                    ResourceUtils.getString(R.string.Cancel),
                    "",
                    BtnStyle(
                        com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                        Color.parseColor("#ff000000")
                    )
                ) {
                    submit()
                }

            } else {
                submit()
            }
        }

        binding.tvFree.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // free
            binding.llPriceContainer.visibility = View.GONE
            binding.llLevelUnlock.visibility = View.GONE
            binding.tvLevelLimit.isVisible = false
            unlockMode = 0
            updateTabStyles()
            binding.flSubmit.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
            binding.flSubmit.isEnabled = true
        }

        // konpeito
        binding.tvUnlock.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The submit state is rebuilt from the current text. For example, "" and "5" disable
            // it, while "50" enables it.
            binding.llPriceContainer.visibility = View.VISIBLE
            binding.llLevelUnlock.visibility = View.GONE
            binding.tvLevelLimit.isVisible = false
            unlockMode = 1
            updateTabStyles()
            // refresh submit btn state
            if (TextUtils.isEmpty(binding.etInput.text) || !isValidPrice(
                    binding.etInput.text.toString().toIntOrNull() ?: 0
                )
            ) {
                binding.flSubmit.isEnabled = false
                binding.flSubmit.setBackgroundColor(Color.parseColor("#0D000000"))
                binding.tvSubmit.setTextColor(Color.parseColor("#33000000"))
            } else {
                binding.flSubmit.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
                binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
                binding.flSubmit.isEnabled = true
            }
        }

        // level
        binding.tvLevelUnlock.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The level-limit note is not cleared here; updateSubmitState shows or hides it based
            // on the currently selected level.
            binding.llPriceContainer.visibility = View.GONE
            binding.llLevelUnlock.visibility = View.VISIBLE
            unlockMode = 2
            updateTabStyles()
            // refresh submit btn state
            updateSubmitState()
        }


        binding.ivCLose.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Closes through dismissSafely.
            dismissSafely()
        }

        binding.etInput.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            try {
                // Builds the text the edit would produce by splicing source into dest over
                // dstart..dend. For example, with dest "10000" and "0" typed at the end, the
                // result is "100000" and is allowed; one more "0" gives "1000000", so "" is
                // returned and the typed character is dropped.
                val currentValueStr = dest.toString().substring(0, dstart)
                    .plus(source.toString())
                    .plus(dest.toString().substring(dend))
                // A lone "0" is refused this way too; values from 1 to 9 pass the filter and are
                // flagged by the TextWatcher instead.
                if (currentValueStr.isNotEmpty()
                    && (currentValueStr.toInt() > 100000 || currentValueStr.toInt() == 0)
                ) { // Exclude zero values
                    return@InputFilter ""
                }
                null
            } catch (e: NumberFormatException) {
                // Text that does not parse as an Int is accepted unchanged.
                null
            }
        })
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or unparseable text counts as 0, which isValidPrice rejects.
                val value = try {
                    s.toString().toInt()
                } catch (e: Exception) {
                    0
                }

                // #FFEFEF(bg error),#F8F8F8(bg normal)
                binding.llayoutEdittext.setBackgroundColor(
                    if (!isValidPrice(value) &&
                        !TextUtils.isEmpty(binding.etInput.text)
                    ) {
                        parseColorOrDefault("#FFEFEF")
                    } else {
                        parseColorOrDefault("#F8F8F8")
                    }
                )

                binding.etInput.setTextColor(
                    if (isValidPrice(value)) {
                        parseColorOrDefault("#000000")
                    } else {
                        parseColorOrDefault("#F3585E")
                    }
                )
                // Submit is enabled only for a valid price. For example, "9" disables it and "10"
                // enables it.
                if (isValidPrice(value)
                ) {
                    binding.flSubmit.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
                    binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
                    binding.flSubmit.isEnabled = true
                } else {
                    binding.flSubmit.isEnabled = false
                    binding.flSubmit.setBackgroundColor(Color.parseColor("#0D000000"))
                    binding.tvSubmit.setTextColor(Color.parseColor("#33000000"))
                }
            }

        })

        setupLevelList()

    }

    /**
     * Handles publishSuccess the same way onPublishSuccess handles awardPublished: toast, event,
     * close the loading dialog, dismiss.
     */
    private fun onCreateSuccess(unused: Boolean?) {
        BaseToast.show(
            UiUtils.getString(
                R.string.creation_successful_will_be_publicly_displayed_after_passing_review
            )
        )
        EventBus.getDefault().post(PublishMultiSuccessEvent(source = source))
        dismissActivityDialog()
        this.dismiss()
    }

    private fun onPublishSuccess(unused: Boolean?) {
        BaseToast.show(
            UiUtils.getString(
                R.string.creation_successful_will_be_publicly_displayed_after_passing_review
            )
        )
        EventBus.getDefault()
            .post(PublishMultiSuccessEvent(source = source))
        dismissActivityDialog()
        dismiss()
    }

    /**
     * Only hides the loading dialog, so the sheet stays open and the user can try again.
     */
    private fun onRequestDone(unused: Boolean?) {
        dismissActivityDialog()
    }

    /**
     * Toast and dismissal happen every time; the event is posted only when edited is true.
     */
    private fun onSettingSaved(edited: Boolean) {
        BaseToast.show(UiUtils.getString(R.string.setting_successful))
        if (edited) {
            EventBus.getDefault().post(PublishMultiSuccessEvent("eidt"))
        }
        dismissActivityDialog()
        dismiss()
    }

    private fun onLevelsChanged(levels: List<LevelUnlockBean>) {
        // The click hook changes isSelect through each model's data, while updateSubmitState and
        // submit read isSelect from levelUnlockList.value.
        val list = levels.map { LevelUnlockModel(it) }
        adapter.setModels(list)
    }

    private fun submit() {
        // The loading dialog shown here is closed by whichever result observer fires.
        showActivityDialog()
        if (TextUtils.isEmpty(action)) { // publish panel
            var source = ""
            var price = 0
            // The mode comes from panel visibility, not unlockMode. The toInt() call needs the
            // input to hold an integer, which the TextWatcher guarantees by only enabling submit
            // for valid prices.
            if (binding.llPriceContainer.isVisible) {
                price = binding.etInput.text.toString().toInt()
                source = "konpeito"
            } else if (binding.llLevelUnlock.isVisible) {
                source = "award"
            } else {
                source = "free"
            }
            // In level mode the code of the first selected level is sent (intOrDefault covers a
            // missing selection); other modes send -1.
            viewModel?.publishImage(
                generateId,
                botId,
                imageUrl,
                source,
                this.source,
                price,
                if (binding.llLevelUnlock.isVisible) {
                    (viewModel?.levelUnlockList?.value?.firstOrNull { it.isSelect }?.code).intOrDefault()
                } else {
                    -1
                },
                ""
            )
        } else { //edit price action
            // Edit mode always sends the typed price, whatever tab is drawn.
            viewModel?.updateAlbum(
                action,
                albumPid,
                binding.etInput.text.toString().toInt()
            )
        }
    }

    /**
     * Inclusive bounds: 10 and 100000 pass, while 9 and 100001 fail.
     */
    fun isValidPrice(value: Int): Boolean {
        return value >= 10 && value <= 100000
    }

    private fun updateSubmitState() {
        // Checks the selected level in the view model's current list.
        val targetBean =
            viewModel?.levelUnlockList?.value?.firstOrNull { it.isSelect }
        // No selection, or a level that has hit its image limit, disables submit and shows the
        // limit note.
        if (targetBean == null || targetBean.imageLimitReached) {
            binding.flSubmit.isEnabled = false
            binding.flSubmit.setBackgroundColor(Color.parseColor("#0D000000"))
            binding.tvSubmit.setTextColor(Color.parseColor("#33000000"))
            binding.tvLevelLimit.isVisible = true
        } else {
            binding.flSubmit.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
            binding.flSubmit.isEnabled = true
            binding.tvLevelLimit.isVisible = false
        }
    }

    private fun updateTabStyles() {
        // Restyles all three tabs at once, so exactly one tab is highlighted whichever was
        // selected before.
        when (unlockMode) {
            0 -> { // free
                binding.tvFree.setTextColor(Color.parseColor("#4EB8FF"))
                binding.tvUnlock.setTextColor(Color.parseColor("#000000"))
                binding.tvLevelUnlock.setTextColor(Color.parseColor("#000000"))

                binding.tvFree
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#4EB8FF"))
                    .intoBackground()
                binding.tvUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
                binding.tvLevelUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
            }

            1 -> { // konpeito
                binding.tvFree.setTextColor(Color.parseColor("#000000"))
                binding.tvUnlock.setTextColor(Color.parseColor("#4EB8FF"))
                binding.tvLevelUnlock.setTextColor(Color.parseColor("#000000"))

                binding.tvFree
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
                binding.tvUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#4EB8FF"))
                    .intoBackground()
                binding.tvLevelUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
            }

            else -> { // level
                binding.tvFree.setTextColor(Color.parseColor("#000000"))
                binding.tvUnlock.setTextColor(Color.parseColor("#000000"))
                binding.tvLevelUnlock.setTextColor(Color.parseColor("#4EB8FF"))

                binding.tvFree
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
                binding.tvUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#0D000000"))
                    .intoBackground()
                binding.tvLevelUnlock
                    .shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#4EB8FF"))
                    .intoBackground()
            }
        }
    }

    /**
     * Two-column grid. Change animations are turned off, so the full refresh after each selection
     * redraws without animating.
     */
    fun setupLevelList() {
        binding.rvLevelUnlock.disableChangeAnimation()
        binding.rvLevelUnlock.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.rvLevelUnlock.adapter = adapter
        // The whole item root is the click target.
        adapter.addEventHook(object: ClickHook<LevelUnlockModel.LevelUnlockViewHolder>(
            LevelUnlockModel.LevelUnlockViewHolder::class.java)  {

            override fun getClickViews(viewHolder: LevelUnlockModel.LevelUnlockViewHolder): List<View>? {
                return listOf(viewHolder.binding.root)
            }

            // All models are cast to LevelUnlockModel, which holds because onLevelsChanged only
            // adds that type.
            override fun onClick(
                view: View,
                viewHolder: LevelUnlockModel.LevelUnlockViewHolder,
                adapterPosition: Int,
                rawModel: CementModel<*>
            ) {
                // single selection: clear all, then select the clicked level
                adapter.models.map { it as LevelUnlockModel }.forEach {
                    it.data.isSelect = false
                }
                (rawModel as LevelUnlockModel).data.isSelect = true
                // A full refresh redraws the old and new selections; the submit button is then
                // re-evaluated for the new level.
                adapter.notifyDataSetChanged()
                updateSubmitState()
            }
        })

    }


}

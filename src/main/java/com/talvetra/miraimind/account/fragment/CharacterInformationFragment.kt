/*
 * Builds one creation form tab from the activity-scoped CreateCharactersViewModel, so all tabs
 * share the same CreateTheme objects, and rows write input straight into them. Every LiveData
 * change, dialog answer, activity result and voice event leads to bindRows, which rebuilds all
 * rows and ends by recounting typed characters for the host. The host calls checkRequired,
 * hasIllegalContent and findThemeView to validate the tab and reach a failing row.
 */
package com.talvetra.miraimind.account.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.CreateCharactersViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.CharacterInformationBinding
import app.draritia.BaseItem
import app.draritia.DrariTiaNoticeItem
import app.draritia.GenderSelectModel
import app.draritia.InfoCommonCementModel
import app.draritia.InfoFoldCementModel
import app.draritia.InfoImageCementModel
import app.draritia.InfoInputModel
import app.draritia.InfoTagModel
import app.draritia.InfoLongDescModel
import app.draritia.InfoNameItemModel
import app.draritia.InfoPaymentBotCementModel
import app.draritia.InfoSelectCementModel
import app.draritia.InfoVisibleStatusModel
import app.draritia.InfoVoiceCementModel
import app.draritia.InputProgressCementModel
import app.draritia.PreviewBtnModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.ChooseVoiceActivity
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.SelectDialogueStyleActivity
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.CreateThemeOptionsItem
import com.talvetra.miraimind.account.dialog.InfoSelectDialog
import com.talvetra.miraimind.event.ChooseVoiceEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One tab of the creation form: the themes of its keys as rows (the rows edit the themes they
 * hold), the count of what was typed, and the checks the screen runs before publishing.
 */
class CharacterInformationFragment : BaseFragment<CharacterInformationBinding>() {
    private val viewModel: CreateCharactersViewModel by activityViewModels()
    private val adapter = ItemAdapter()
    /**
     * Null when detached or hosted by another activity, so host calls are then skipped.
     */
    private val host get() = activity as? CreateCharactersActivity

    /** The select row waiting for SelectDialogueStyleActivity's answer. */
    private var styleTheme: CreateTheme? = null

    /** Characters typed in this tab's text rows. */
    var charCount = 0
        private set

    /**
     * Recomputed on each read; an empty or missing key list keeps every theme, while keys ["name"]
     * keep only the theme keyed name.
     */
    private val themes: List<CreateTheme>
        get() {
            val keys = arguments?.getStringArrayList("key_filter_keys").orEmpty()
            return viewModel.themeList.value.orEmpty().filter { keys.isEmpty() || it.key in keys }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CharacterInformationBinding.inflate(inflater)

    override fun initView() {
        // EventBus throws when an object registers twice, so a repeated initView must check first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        // bindRows replaces every row; the text rows mark their holders not recyclable, and RecyclerView keeps
        // such a holder as a child after its remove animation, so animated removals would leave the old rows drawn.
        binding.recycler.itemAnimator = null
    }

    override fun observeViewModel() {
        // All three lead to the same full rebuild.
        viewModel.themeList.observe(viewLifecycleOwner) { bindRows() }
        viewModel.refreshLive.observe(viewLifecycleOwner) { bindRows() }
        viewModel.resetLive.observe(viewLifecycleOwner) { bindRows() }
        // Only the first tag theme takes the new labels, before rows are rebuilt from it.
        viewModel.tagLabelsLive.observe(viewLifecycleOwner) { tags ->
            themes.firstOrNull { it.theme == "tag" }?.labelList = tags
            bindRows()
        }
    }

    private fun bindRows() {
        // Rows need an activity context, so nothing is built while detached.
        val activity = activity ?: return
        val rows = ArrayList<CementModel<*>>()
        val levels = viewModel.characterConfigLive.value?.levelList.orEmpty()
        // Shown only when the argument asks for it and levels exist; its maximum is the largest
        // textLen, so levels of 200 and 800 give 800.
        if (arguments?.getInt("key_show_character_level") == 1 && levels.isNotEmpty()) {
            rows.add(InputProgressCementModel {}.apply { maxProgress = levels.maxOf { it.textLen } })
        }
        // Fold rows are always added and each resets this flag, so fold(expand 0), name,
        // fold(expand 1), gender yields fold, fold, gender.
        var folded = false
        themes.forEach { theme ->
            // Rows after a collapsed fold row stay hidden until it is expanded.
            if (folded && theme.theme != "fold") return@forEach
            val row: CementModel<*>? = when (theme.theme) {
                "avatar" -> InfoImageCementModel(theme) { host?.switchFragment(CreateCharactersActivity.TAG_FRAGMENT_IMAGE) }
                "name" -> InfoNameItemModel(activity, theme) { countChars() }
                "gender" -> GenderSelectModel(theme)
                "voice" -> InfoVoiceCementModel(theme) {
                    // The choice comes back as a ChooseVoiceEvent to onChooseVoice, not as an
                    // activity result.
                    ChooseVoiceActivity.start(activity, theme.voiceId.orEmpty(), theme.voiceModel.orEmpty(), "", botId = viewModel.botId)
                }
                "tag" -> InfoTagModel(theme) { host?.onTagsSelected(0, theme.labelList ?: arrayListOf()) }
                // A select row without options is the dialogue style row: its styles are picked on their own page.
                "select" -> InfoSelectCementModel(theme) { title ->
                    if (theme.options?.items.isNullOrEmpty()) {
                        // Remembered so onActivityResult knows which theme the returned style
                        // belongs to.
                        styleTheme = theme
                        SelectDialogueStyleActivity.startFromFragment(this, REQUEST_DIALOGUE_STYLE)
                    } else InfoSelectDialog(title, theme.options?.items.orEmpty(), theme.selectBean) { item ->
                        theme.selectBean = item
                        theme.selectId = item.id
                        bindRows()
                    }.show(childFragmentManager, "InfoSelectDialog")
                }
                "fold" -> InfoFoldCementModel(theme) { bindRows() }.also { folded = theme.expand == 0 }
                "visibleStatus" -> InfoVisibleStatusModel(theme) { isCharge() }
                "paymentRoleType" -> InfoPaymentBotCementModel(theme, viewModel.botId.isNotEmpty()) { type ->
                    theme.paymentRoleType = type
                    // Stored before rebuilding, because isCharge reads paymentRoleType back from
                    // the themes.
                    bindRows()
                }
                "textTips" -> DrariTiaNoticeItem(activity, theme)
                "longDesc" -> InfoLongDescModel(activity, theme, {
                    // The host gets the title and placeholder before switching to its long text
                    // input page.
                    host?.showLongDescInput(theme.title.orEmpty(), theme.placeholder.orEmpty())
                    host?.switchFragment(CreateCharactersActivity.TAG_FRAGMENT_INPUT_LONG_DESC)
                }, { countChars() }, {})
                "input", "inputAI" -> InfoCommonCementModel(activity, theme) { countChars() }
                "inputNoToken" -> InfoInputModel(activity, theme)
                else -> null
            }
            row?.let { rows.add(it) }
        }
        // Always last, even when every theme row is hidden.
        rows.add(PreviewBtnModel { host?.switchFragment(CreateCharactersActivity.TAG_FRAGMENT_PREVIEW) })
        adapter.setModels(rows)
        // Run after setModels so a new progress row gets the current count.
        countChars()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a pending style row, the result is ignored.
        val theme = styleTheme ?: return
        if (requestCode != REQUEST_DIALOGUE_STYLE || resultCode != Activity.RESULT_OK || data == null) return
        // A missing styleId becomes "0", which still counts as filled, since isFilled only checks
        // selectId for null.
        val styleId = data.getIntExtra("styleId", 0).toString()
        theme.selectId = styleId
        theme.selectBean = CreateThemeOptionsItem(styleId, "", data.getStringExtra("styleDes").orEmpty(), 1)
        bindRows()
    }

    /**
     * Reads the whole themeList, not only this tab, so a payment row on another tab decides it;
     * true only for type 1.
     */
    private fun isCharge() = viewModel.themeList.value?.firstOrNull { it.theme == "paymentRoleType" }?.paymentRoleType == 1

    private fun countChars() {
        // Includes themes hidden under a fold and counts null content as 0, so lengths 12, null
        // and 30 give 42.
        charCount = themes.sumOf { it.inputContent?.length ?: 0 }
        // Progress rows are updated in place and redrawn by position instead of by a full rebuild.
        adapter.models.filterIsInstance<InputProgressCementModel>().forEach {
            it.progress = charCount
            adapter.notifyItemChanged(adapter.models.indexOf(it))
        }
        host?.updateTotalCharCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseVoice(event: ChooseVoiceEvent) {
        // Every registered tab receives the event; only a tab with a voice theme applies it, and
        // only to its first one.
        val theme = themes.firstOrNull { it.theme == "voice" } ?: return
        theme.voiceId = event.voiceId
        theme.voiceText = event.voiceText
        theme.voiceModel = event.voiceModel
        theme.voiceTagText = event.voiceTagText
        theme.voiceGender = event.voiceGender
        bindRows()
    }

    /**
     * A select needs only a non-null id, fold, tips, visibility and payment rows always pass, and
     * unlisted types need non-blank text, so spaces alone fail.
     */
    private fun isFilled(theme: CreateTheme) = when (theme.theme) {
        "avatar" -> !theme.avatar.isNullOrEmpty()
        "voice" -> !theme.voiceId.isNullOrEmpty()
        "gender" -> (theme.gender ?: 0) > 0
        "tag" -> !theme.labelList.isNullOrEmpty()
        "select" -> theme.selectId != null
        "fold", "textTips", "visibleStatus", "paymentRoleType" -> true
        "worldviewItems" -> !theme.worldviewList.isNullOrEmpty()
        else -> !theme.inputContent.isNullOrBlank()
    }

    /** Whether every required theme of this tab is filled. */
    fun checkRequired(): Boolean = themes.filter { it.required == 1 }.all { isFilled(it) }

    fun hasRequiredError(): Boolean = !checkRequired()

    /** Whether a text is longer than its theme allows. */
    fun hasIllegalContent(): Boolean = themes.any { (it.maxCount ?: 0) > 0 && (it.inputContent?.length ?: 0) > (it.maxCount ?: 0) }

    /** The row view of the theme with this key, when it is laid out. */
    fun findThemeView(key: String): View? {
        // Null when no BaseItem row has the key or its holder is not laid out, for example when it
        // is scrolled off screen.
        val index = adapter.models.indexOfFirst { (it as? BaseItem<*>)?.theme?.key == key }
        return if (index < 0) null else binding.recycler.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** Keeps the rows above the keyboard while it shows. */
    fun applyImeInsets(insets: WindowInsetsCompat) {
        // Replaces all padding with just the IME bottom inset.
        binding.recycler.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
    }

    fun clearImeInsets() = binding.recycler.setPadding(0, 0, 0, 0)

    override fun onDestroy() {
        // Registration spans the whole fragment life, including any views recreated in between.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the dialogue style answer.
         */
        private const val REQUEST_DIALOGUE_STYLE = 7101
    }
}

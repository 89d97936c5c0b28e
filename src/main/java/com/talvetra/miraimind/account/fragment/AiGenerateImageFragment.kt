/*
 * Drives an AI image-generation screen inside a character-creation flow. The user writes or
 * imports a prompt, picks a style, gender, image count and an optional reference image, then
 * starts generation. Generation runs through two view models: generateViewModel, taken from a
 * parent GenerateImageFragment or the activity, holds quota, styles, themes and the published
 * result, while characterImageViewModel runs the image fetch and emits images, errors and progress
 * triggers. Placeholders and a 500 ms progress interval fill the grid until imagesLive or
 * coinStatusLive ends the run, and updateViews redraws price, pick and button state from the
 * shared fields generating, imageCount and refImage. initView registers with EventBus and builds
 * the views before initData; onDestroyView unregisters, stops the interval and releases both
 * pickers.
 */
package com.talvetra.miraimind.account.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dd.base.bean.UploadImageBean
import com.dd.base.dialog.CommonConfirmDialog
import com.dd.base.event.AllEvent
import app.common2.getOrNull
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.base.BaseFragment
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.mellazo.ImageActionBottomSheet
import com.talvetra.miraimind.account.mellazo.ImageCountSelectDialog
import com.talvetra.miraimind.account.mellazo.ImageKeywordSelectDialog
import com.talvetra.miraimind.account.mellazo.PromptTemplateDialog
import com.talvetra.miraimind.account.bean.MellaZoBean
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraftImageInfo
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraftItem
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraftPrompt
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.bean.ImageStyleBean
import com.talvetra.miraimind.account.bean.PromptTemplateItem
import com.talvetra.miraimind.account.dialog.GenerateDialog
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.message.msg.imgpre.ImagePreAct
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import app.style2.BtnStyle
import account.viewmodel.CreateCharactersViewModel
import app.binding2.AiGenerateImageBinding
import app.recyclerview.decoration.GridSpacingItemDecoration
import app.util3.DensityUtils
import app.common2.dp
import app.common2.ensureLoggedIn
import app.common2.parsePicColor6
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.common2.stringOrDefault
import eventhook.ClickHook
import app.mellazo.MellaZoViewModel
import app.analytics.KeyboardUtils
import app.account.item.MellaZoItemModel
import app.account.item.ImageStyleCementModel
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayGuard
import app.avatar.AvatarSelectConfig
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import com.dd.base.bean.FullCropBean
import java.io.File
import jump.JumpManager
import app.router.RouteBuilderFactory
import ui.view2.alignTranslationToBottom
import app.draritia.GenderSelectModel
import config2.ConfigPrefs
import style.StyleMoreRouter
import app.tracking.AnalyticsBridge
import app.analytics.ClickThrottle
import app.analytics.PaletteColorHelper
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Screen state lives in private fields that newInstance sets before the fragment is attached, and
 * the binding's views are read and written by nearly every method below.
 */
class AiGenerateImageFragment : BaseFragment<AiGenerateImageBinding>() {
    companion object {
        /**
         * When source equals this value, the style section is hidden and neither initData nor
         * judgeOkStatusEvent fetches a style list.
         */
        const val NOVEL_IDENTITY = "novel_identity"

        /**
         * @param from 来源
         * @param source 创作类型
         */
        fun newInstance(
            showAdvanced: Boolean,
            showGender: Boolean = true,
            gender: Int = 0,
            from: String = "",
            source: String = "",
            draft: CharacterImagePickerDraft? = null,
            imageMode: Int = 0
        ): AiGenerateImageFragment {
            // The arguments go straight into instance fields, not a Bundle; initView, initData and
            // the click handlers read them, so they must be set before the fragment's views are
            // created.
            return AiGenerateImageFragment().apply {
                this.showAdvanced = showAdvanced
                this.showGender = showGender
                this.gender = gender
                this.source = source
                this.from = from
                this.draft = draft
                this.imageMode = imageMode
            }
        }
    }

    /**
     * Lazy, so parentFragment is looked up on first use after attach; a parent
     * GenerateImageFragment's sharedViewModel wins, otherwise an activity-scoped instance is used,
     * so sibling screens can share quota, style and result data.
     */
    private val generateViewModel: CreateCharactersViewModel by lazy {
        val parent = parentFragment as? GenerateImageFragment
        parent?.sharedViewModel
            ?: ViewModelProvider(requireActivity()).get(CreateCharactersViewModel::class.java)
    }
    /**
     * Scoped to this fragment; startPicFetch and pickImage go here, and its imagesLive,
     * coinStatusLive, resultLive and coinShortageLive streams are observed in observeViewModel.
     */
    val characterImageViewModel: MellaZoViewModel by viewModels()
    private var draft: CharacterImagePickerDraft? = null
    /**
     * Holds the progress interval started by startCountdown; onCountdownTick disposes it.
     */
    private var countdownSubscription: Disposable? = null
    private val imageAdapter = ItemAdapter()
    private val styleAdapter = ItemAdapter()
    private val genderAdapter = ItemAdapter()
    /**
     * Rebuilt from scratch on every themeList emission and handed to genderAdapter.
     */
    private var genderItems = arrayListOf<CementModel<*>>()

    private var showGender = true
    private var showAdvanced = true
    /**
     * True from a generate click until imagesLive or coinStatusLive fires; while true the generate
     * and count rows are greyed to 0.3 alpha and not clickable, and onMoneyEmptyEvent may
     * navigate.
     */
    private var generating = false
    /**
     * Chosen through the count dialog, but every mellaZoResult emission overwrites it with the
     * server count clamped to 1..4.
     */
    private var imageCount = 1
    private var refImage: UploadImageBean? = null
    private var imageMode = 0
    /**
     * Set right before a picker is started so onActivityResult forwards the result to that same
     * picker.
     */
    private var isKeywordMode = false  // 区分当前是否是关键词选择模式

    /**
     * Used only for the counter label; nothing here cuts longer input.
     */
    private val MAX_PROMPT_LENGTH = 2048

    private var from: String = ""
    private var source: String = ""

    /**
     * These five flags only feed the analytics map sent on each generate click; once set they stay
     * true for the fragment's lifetime.
     */
    private var keywordsAdded = false
    private var keywordsSelected = false
    private var templateUsed = false
    private var aiWritingUsed = false
    private var refImageAdded = false

    /**
     * A value above 0 (from a draft or updateGenderOption) is forced onto the "gender" theme on
     * every themeList emission.
     */
    private var gender = 0
    val referenceImagePicker = AvatarSelectHelper.create {
        configure { configureReferencePicker(this) }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit
            override fun onError(errorMsg: String) = Unit
            override fun onUploadSuccess(bean: UploadImageBean?) {
                // A null upload bean returns before the flag or views change, so a previous
                // reference image is kept.
                refImage = bean ?: return
                refImageAdded = true
                updateViews()
            }
        })
    }
    /**
     * Keyword flow: the uploaded image's url is sent to fetchImage2Prompt, and the progress dialog
     * shown here is closed by onKeywordsAdded when imagePromptLive answers, or by the loading
     * observer.
     */
    val keywordImagePicker = AvatarSelectHelper.create {
        configure { configureKeywordPicker(this) }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit
            override fun onError(errorMsg: String) = Unit
            override fun onUploadSuccess(bean: UploadImageBean?) {
                showProgressDialog()
                requestKeywordsFromImage(stringOrDefault(bean?.url))
            }
        })
    }

    /**
     * 参考图选择配置
     */
    private fun configureReferencePicker(config: AvatarSelectConfig) {
        // Both pickers crop to a 3:4 ratio; they differ only in the from tag.
        config.hasCrop = true
        config.from = "AiGenerate"
        config.aspectX = 3
        config.aspectY = 4
    }

    /**
     * 关键词图片选择配置
     */
    private fun configureKeywordPicker(config: AvatarSelectConfig) {
        config.hasCrop = true
        config.from = "AiGenerateImage2Prompt"
        config.aspectX = 3
        config.aspectY = 4
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AiGenerateImageBinding {
        return AiGenerateImageBinding.inflate(inflater)
    }

    /**
     * Order matters: the TextWatcher from initPromptInput must exist before initData, whose
     * restoreDraft and applyAvatarTheme call setText, so generateViewModel.prompt follows those
     * texts; the adapters must be attached before initData fills them.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        initPromptInput()
        initStyleList()
        initGenderList()
        setupClickListeners()
        initImageList()
        setupWindowInsets()
        initData()
    }

    private fun setupWindowInsets() {
        // Every inset dispatch on the root goes to onApplyWindowInsets, which keeps the prompt
        // field above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root) { view, insets ->
            onApplyWindowInsets(view, insets)
        }
    }

    private fun setupClickListeners() {
        // 根布局点击关闭键盘
        binding.root.setSafeClickListener {
            onRootClick(it)
        }

        // 风格更多
        binding.tvStyleMore.setOnClickListener {
            // ClickThrottle drops rapid repeat taps so the style page is not opened twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            StyleMoreRouter.open(
                mContext,
                generateViewModel.getGenderValue(showGender),
                generateViewModel.getSelectedStyleId()
            )
        }

        // 选择模板
        binding.btnTemplate.setSafeClickListener {
            onTemplateClick(it)
        }

        // 添加图片
        binding.btnImage.setSafeClickListener {
            onAddImageClick(it)
        }

        // 删除参考图
        binding.ivRefClose.setSafeClickListener {
            onRefImageClose(it)
        }

        // 生成
        binding.llGenerate.setSafeClickListener {
            onGenerateClick(it)
        }

        // AI写作
        binding.tvAiWrite.setSafeClickListener {
            onAiWriteClick(it)
        }

        // 导入关键词
        binding.tvImportDes.setSafeClickListener {
            onImportDescClick(it)
        }

        // 保存按钮
        binding.llPick.setSafeClickListener {
            onPickClick(it)
        }

        // 生成数量
        binding.llGenerateCount.setSafeClickListener {
            onGenerateCountClick(it)
        }
    }

    /**
     * 根布局点击关闭键盘
     */
    private fun onRootClick(it: View) {
        KeyboardUtils.hideKeyboard(binding.etInput)
    }
    /**
     * 选择模板
     */
    private fun onTemplateClick(it: View) {
        // The gender value is a string; a non-numeric or missing one falls back to 1 for the
        // template list.
        val templateDialog = PromptTemplateDialog.newInstance(
            generateViewModel.getGenderValue(showGender).toIntOrNull() ?: 1
        )
        templateDialog.setOnTemplateSelectedListener { templateItem -> onTemplateSelected(templateItem) }
        templateDialog.showDialogSafely(childFragmentManager)
    }
    /**
     * 选择模板回调
     */
    private fun onTemplateSelected(templateItem: PromptTemplateItem) {
        // The title is appended with no separator: "a cat" plus "at sunset" gives "a catat
        // sunset"; a null title leaves the text alone.
        val content = templateItem.title
        if (content != null) {
            // 将模板内容拼接到现有提示词后面
            val currentText = binding.etInput.text?.toString() ?: ""
            val mergedText = if (currentText.isEmpty()) {
                content
            } else {
                "$currentText$content"
            }
            binding.etInput.setText(mergedText)
            // Puts the cursor after the merged text.
            binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
        }
        // A template may also carry a style; selectStyleById ignores ids not in the current list.
        templateItem.styleId?.let { styleId ->
            selectStyleById(styleId)
        }
        // Counted as used even when the template had no title.
        templateUsed = true
    }
    /**
     * 添加图片
     */
    private fun onAddImageClick(it: View) {
        SensorLogger.logMc(hashMapOf("type" to "add"), "image_add_click")
        val sheet = ImageActionBottomSheet.newInstance()
        sheet.onPromptClick = { onAddKeywordsClick() }
        sheet.onRefImageClick = { onAddReferenceClick() }
        sheet.showDialogSafely(childFragmentManager)
    }
    /**
     * 添加关键词
     */
    private fun onAddKeywordsClick() {
        SensorLogger.logMc(hashMapOf("type" to "keywords"), "image_add_click")
        // The flag is set before starting the picker because onActivityResult routes by it.
        isKeywordMode = true
        keywordImagePicker.startFromFragment(this)
    }
    /**
     * 添加参考图
     */
    private fun onAddReferenceClick() {
        SensorLogger.logMc(hashMapOf("type" to "reference"), "image_add_click")
        isKeywordMode = false
        referenceImagePicker.startFromFragment(this)
    }
    /**
     * 删除参考图
     */
    private fun onRefImageClose(it: View) {
        // Only the image is cleared; refImageAdded stays true, so later generate logs still report
        // an image was added.
        refImage = null
        updateViews()
    }

    /**
     * 生成
     */
    private fun onGenerateClick(it: View) {
        // Each analytics flag is sent as "1" or "0" together with the current count.
        SensorLogger.logMc(hashMapOf(
            "if_image_word" to if (keywordsAdded) "1" else "0",
            "if_keyword" to if (keywordsSelected) "1" else "0",
            "if_image_template" to if (templateUsed) "1" else "0",
            "if_image_aiwriting" to if (aiWritingUsed) "1" else "0",
            "if_addimage" to if (refImageAdded) "1" else "0",
            "image_num" to imageCount.toString()
        ), "ugc_image_generated_click")
        // Any exception inside, including a null mellaZoResult hitting the !! below, is swallowed
        // and the click does nothing.
        runCatching {
            // updateViews sets isSelected to !generating whenever a pricing branch runs, so it
            // acts as the button's enabled flag.
            if (binding.llGenerate.isSelected) {
                val requestLimit = generateViewModel.mellaZoResult.value?.requestLimit!!
                val requestCount = generateViewModel.mellaZoResult.value?.requestCount!!
                // With requestLimit 5 and requestCount 5 the free uses are gone and PayGuard.check
                // decides whether to go on; with requestCount 3 generation starts at once.
                if (requestLimit <= requestCount) {
                    // 免费次数用完
                    if (PayGuard.check(mContext)) {
                        // generating is set before the placeholders so the updateViews inside
                        // startGenerate greys and locks the button.
                        generating = true
                        showPlaceholders { startGenerate() }
                    }
                } else {
                    generating = true
                    showPlaceholders { startGenerate() }
                }
            }
        }
    }
    /**
     * 导入关键词
     */
    private fun onImportDescClick(it: View) {
        SensorLogger.logMc(hashMapOf(), "image_keyword_click")
        showKeywordDialog()
    }
    /**
     * 选择
     */
    private fun onPickClick(it: View) {
        // isSelected is true only while some grid image is selected (see updateViews).
        if (binding.llPick.isSelected) {
            // true marks a user-confirmed pick; afterwards a CreateCharactersActivity host
            // switches to its info fragment.
            saveSelectedCharacterImage(true)
            (activity as? CreateCharactersActivity)?.switchFragment("FRAGMENT_INFO")
        }
    }
    /**
     * 生成数量
     */
    private fun onGenerateCountClick(it: View) {
        val imageCountSelectDialog = ImageCountSelectDialog.newInstance(imageCount)
        imageCountSelectDialog.onCountSelected = { count -> onImageCountSelected(count) }
        imageCountSelectDialog.showDialogSafely(childFragmentManager)
    }
    /**
     * 选择生成图片数量
     */
    private fun onImageCountSelected(count: Int) {
        // The previous count is kept so the callback passed to setImageCount can put it back
        // through restoreImageCount.
        val oldCount = imageCount
        imageCount = count
        updateViews()
        generateViewModel.setImageCount(count, source) { restoreImageCount(oldCount) }
    }
    /**
     * 恢复图片数量
     */
    private fun restoreImageCount(count: Int) {
        imageCount = count
        updateViews()
    }
    /**
     * AI写作
     */
    private fun onAiWriteClick(it: View) {
        aiWritingUsed = true
        // The trimmed prompt decides the path: empty generates at once, non-empty asks before
        // overwriting; the progress dialog is closed by the promptLive or loading observer.
        SensorLogger.logMc(hashMapOf("if_refer" to if (getPromptTextOf().isEmpty()) "0" else "1"), "image_keyword_aiwriting")
        if (TextUtils.isEmpty(getPromptTextOf())) {
            // 为空，直接生成
            showProgressDialog()
            requestGenerate()
        } else {
            // 不为空，确认覆盖后生成
            GenerateDialog.show(childFragmentManager,
                UiUtils.getString(R.string.ai_override_content),
                UiUtils.getString(R.string.Confirm),
                UiUtils.getString(R.string.Cancel)) { confirmOverwrite() }
        }
    }
    /**
     * 确认覆盖
     */
    private fun confirmOverwrite() {
        showProgressDialog()
        requestGenerate()
    }

    /**
     * 高级生图入口
     */
    private fun onAdvancedImageClick(it: View) {
        // Opens only when hosted by CreateCharactersActivity and ensureLoggedIn returns true.
        if (activity is CreateCharactersActivity && ensureLoggedIn()) openPictureGeneration()
    }

    private fun openPictureGeneration() {
        hostActivity?.let {
            PageRouter.open(it, PageRouter.buildUrl("PictureGeneration", mapOf("source" to "ugc_generate")))
        }
    }

    private fun getPromptTextOf(): String {
        // Trimmed, so a prompt of only spaces counts as empty here.
        return binding.etInput.text.toString().trim()
    }

    private fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The IME visibility and bottom inset are read here and passed to alignTranslationToBottom, which
        // shifts the scroll view so the prompt field stays above the keyboard.
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // Runs only for a focused input with no translation yet, so repeated inset dispatches
        // while the keyboard is open do not stack offsets.
        if (binding.etInput.hasFocus() && binding.nestedScrollView.translationY == 0f) {
            // Measures against the host BaseActivity's root when there is one, else this
            // fragment's root.
            val bottomView = (activity as? BaseActivity<*>)?.binding?.root ?: binding.root
            alignTranslationToBottom(
                binding.etInput,
                binding.nestedScrollView,
                bottomView,
                imeVisible,
                imeHeight
            )
        }
        // When the keyboard hides, the offset is reset and focus cleared so the next show measures
        // again from zero.
        if (!imeVisible) {
            // 键盘隐藏时清除平移
            binding.nestedScrollView.translationY = 0f
            binding.etInput.clearFocus()
        }
        return insets
    }

    /**
     * Fills the grid with loading placeholders before the request starts; their count is the
     * server imageCount clamped to 1..4 (a server value of 6 gives 4), or imageCount when no
     * result exists yet.
     */
    fun showPlaceholders(afterShow: () -> Unit) {
        binding.llGenerateList.visibility = View.VISIBLE
        val placeholders = arrayListOf<MellaZoBean>()
        val count = generateViewModel.mellaZoResult.value?.imageCount?.coerceIn(1, 4) ?: imageCount
        for (i in 0 until count) {
            // isLoading true marks a placeholder; dismissLoading removes exactly these.
            val bean = MellaZoBean("", "", true, 0, "")
            bean.title = generateViewModel.getSelectedStyleName()
            placeholders.add(bean)
        }
        imageAdapter.setModels(placeholders.map { MellaZoItemModel(it) })
        // Posted so the scroll runs after the new rows are laid out; the GENERATING result is
        // emitted and afterShow runs in that same posted block.
        binding.recyclerView.post {
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
            // 显示加载中
            generateViewModel.imageResultLive.postValue(
                GenerateImageResult("", GenerateImageEnum.GENERATING.status, "", "", "0", "", "", "")
            )
            afterShow()
        }
    }

    /**
     * A positive requestUnitPrice wins; otherwise requestPrice is divided by 3 with integer
     * division, so 10 gives 3.
     */
    fun getUnitPrice(bean: GenerateMellaZoBean): Int {
        val unit = bean.requestUnitPrice ?: 0
        return if (unit > 0) unit else bean.requestPrice / 3
    }

    /**
     * Sends the count, the id cut from the reference url, the trimmed prompt, gender, generate id
     * and the selected style.
     */
    private fun startGenerate() {
        val genderValue = generateViewModel.getGenderValue(showGender)
        characterImageViewModel.startPicFetch(
            imageCount,
            extractImageId(stringOrDefault(refImage?.url)),
            getPromptTextOf(),
            genderValue,
            getGenerateIdOrDefault(),
            generateViewModel.getSelectedStyleId(),
            generateViewModel.getSelectedStyleName(),
            imageMode,
            source
        )
        updateViews()
    }

    /**
     * Price comes from the selected style of type 1: its positive coinUnitCount, else coinCount /
     * 3; -1 means no style list or no such selected style, and updateViews then uses the quota
     * result.
     */
    fun getCoinUnitPrice(): Int {
        val coins = generateViewModel.styleListLive.value?.list ?: return -1
        val goods = coins.find { it.select && it.type == 1 } ?: return -1
        return if ((goods.coinUnitCount ?: 0) > 0) (goods.coinUnitCount ?: 0) else goods.coinCount / 3
    }

    /**
     * Redraws the whole bottom bar; pricing takes one of three branches: a coin-priced style, paid
     * uses after the free quota, or the free-count label.
     */
    fun updateViews() {
        // 更新参考图显示
        binding.flRefImageInline.visibility = if (refImage != null) View.VISIBLE else View.GONE
        binding.ivSelectImg.visibility = if (refImage != null) View.VISIBLE else View.GONE

        // 更新数量
        binding.tvCount.text = "×${imageCount}"
        val coinUnitPrice = getCoinUnitPrice()
        // With a unit price of 3 and imageCount 2 the button shows "6".
        if (coinUnitPrice > 0) {
            // 显示消耗金币按钮
            binding.tvGenerateNum.visibility = View.VISIBLE
            binding.tvGenerateNum.text = "${coinUnitPrice * imageCount}"
            binding.llGenerateLimit.visibility = View.GONE
            binding.tvLimit.visibility = View.GONE
            binding.tvGenerateCount.visibility = View.GONE
            binding.llGenerate.isSelected = !generating
        } else {
            // If mellaZoResult is still null, the pricing views and llGenerate.isSelected keep
            // their old state.
            generateViewModel.mellaZoResult.value?.let {
                if (it.requestLimit <= it.requestCount) {
                    // 显示消耗金币按钮
                    val unitPrice = getUnitPrice(it)
                    binding.tvGenerateNum.visibility = View.VISIBLE
                    binding.tvGenerateNum.text = "${unitPrice * imageCount}"
                    binding.llGenerateLimit.visibility = View.GONE
                    binding.tvLimit.visibility = View.GONE
                    binding.tvGenerateCount.visibility = View.GONE
                    binding.llGenerate.isSelected = !generating
                } else {
                    // 显示免费次数
                    binding.tvGenerateNum.visibility = View.GONE
                    binding.llGenerateLimit.visibility = View.VISIBLE
                    binding.tvLimit.visibility = View.VISIBLE
                    binding.tvGenerateCount.visibility = View.VISIBLE
                    binding.llGenerate.isSelected = !generating
                }
            }
        }
        updatePriceDisplay()

        // 有已生成完成的图片时显示保存按钮
        val hasLoaded = imageAdapter.models.any { it is MellaZoItemModel && !it.bean.isLoading }
        binding.llPick.visibility = if (hasLoaded) View.VISIBLE else View.GONE

        // 保存按钮显示时调整按钮高度与背景
        val hasSelected = binding.llPick.visibility == View.VISIBLE
        // The rows shrink from 56dp to 44dp while the pick button is shown.
        val rowHeightDp = if (hasSelected) 44f else 56f
        val rowHeightPx = rowHeightDp.dp.toInt()
        binding.llGenerateCount.layoutParams.height = rowHeightPx
        // Assigning the same params object back makes the view request a layout with the new
        // height.
        binding.llGenerateCount.layoutParams = binding.llGenerateCount.layoutParams
        binding.llGenerate.layoutParams.height = rowHeightPx
        binding.llGenerate.layoutParams = binding.llGenerate.layoutParams

        if (hasSelected) {
            // 浅色按钮：白底
            binding.llGenerate.setBackgroundResource(R.drawable.shape_white_32)
            binding.llGenerate.clipToOutline = false
        } else {
            binding.llGenerate.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            // Without the pick button the gradient background is clipped to a 32dp rounded
            // outline.
            binding.llGenerate.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, 32f.dp)
                }
            }
            binding.llGenerate.clipToOutline = true
        }

        // 生成中置灰
        val generateAlpha = if (generating) 0.3f else 1f
        // With the pick button shown, the generate content and coin area dim instead of the whole
        // row.
        if (hasSelected) {
            binding.llGenerateContent.alpha = generateAlpha
            binding.flGenerate.alpha = generateAlpha
            binding.tvCount.alpha = generateAlpha
            binding.ivGenerateCount.alpha = generateAlpha
        } else {
            binding.llGenerate.alpha = generateAlpha
            binding.tvCount.alpha = generateAlpha
            binding.ivGenerateCount.alpha = generateAlpha
        }
        binding.llGenerate.isClickable = !generating
        binding.llGenerateCount.isClickable = !generating
        // Runs after the alpha step so a locked count ends at full alpha, and after isClickable so
        // the count row stays unclickable.
        updateImageCountState()
        // The pick button's selected state and background follow whether any image is selected.
        val isPicked = imageAdapter.models.any { it is MellaZoItemModel && it.isSelected }
        binding.llPick.isSelected = isPicked
        updatePickButton(isPicked)
    }

    fun updatePriceDisplay() {
        // The original price shows only next to a visible price and when it is above 0, multiplied
        // by imageCount: 20 and 2 images give "40".
        val originalPrice = generateViewModel.mellaZoResult.value?.originalPrice
        val showOriginal = binding.tvGenerateNum.visibility == View.VISIBLE && originalPrice != null && originalPrice > 0
        binding.tvGenerateNumOriginal.visibility = if (showOriginal) View.VISIBLE else View.GONE
        val originalLine = binding.tvGenerateNumOriginalLine
        originalLine.visibility = if (showOriginal) View.VISIBLE else View.GONE
        if (showOriginal && originalPrice != null) {
            binding.tvGenerateNumOriginal.text = "${originalPrice * imageCount}"
        }
    }

    fun updateImageCountState() {
        // Acts only when imageCountChangeable is exactly false; null or true leaves the count row
        // as it is.
        if (generateViewModel.mellaZoResult.value?.imageCountChangeable == false) {
            binding.tvCount.setTextColor(Color.parseColor("#4D000000"))
            binding.tvCount.alpha = 1f
            binding.ivGenerateCount.alpha = 1f
            binding.ivGenerateCount.visibility = View.GONE
            binding.llGenerateCount.isClickable = false
        }
    }

    fun updatePickButton(isSelected: Boolean) {
        if (isSelected) {
            binding.llPick.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
        } else {
            binding.llPick.setBackgroundColor(Color.parseColor("#0D000000"))
        }
    }

    private fun updatePromptCount() {
        val currentLength = binding.etInput.text?.length ?: 0
        // Counts the untrimmed text, e.g. "12/2048".
        binding.tvCharCount.text = "$currentLength/$MAX_PROMPT_LENGTH"
    }

    private fun initPromptInput() {
        // The advanced entry and the style section follow showAdvanced and the source.
        binding.flAdvancedImage.visibility = if (showAdvanced) View.VISIBLE else View.GONE
        binding.llStyleSection.visibility = if (!isNovelIdentity()) View.VISIBLE else View.GONE
        binding.etInput.safeBottom = DensityUtils.dpToPx(20)
        binding.flAdvancedImage.setSafeClickListener {
            onAdvancedImageClick(it)
        }
        setupPromptInput()
    }

    private fun setupPromptInput() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the prompt into the view model so buildDraft still has it when the
                // binding is gone.
                generateViewModel.prompt = getPromptTextOf()
                updatePromptCount()
            }
        })
        updatePromptCount()
    }

    /**
     * Draft first, then the avatar theme, so a non-empty theme prompt replaces a draft prompt;
     * styles are not fetched for the novel source.
     */
    fun initData() {
        restoreDraft()
        generateViewModel.getCurrentAiData(source)
        if (!isNovelIdentity()) {
            generateViewModel.getStyleList(showGender)
        }
        applyAvatarTheme()
    }

    /**
     * Turns a saved draft back into screen state; draft items become finished beans (progress 100,
     * not loading) and are posted through imagesLive so they take the same path as fresh results.
     */
    fun restoreDraft() {
        val d = draft ?: return
        if (d.generateList.isNotEmpty()) {
            val items = d.generateList.map { item ->
                MellaZoBean(
                    item.imageInfo?.imageUrl ?: "",
                    item.imageInfo?.guid ?: "",
                    false,
                    100,
                    item.generatedId,
                    item.gender.toString(),
                    item.styleId
                ).apply { title = item.styleName }
            }
            binding.llGenerateList.visibility = View.VISIBLE
            // postValue delivers on the main thread after this call, after observeViewModel has
            // registered its observer.
            characterImageViewModel.imagesLive.postValue(Pair("", items))
        }
        // A saved gender above 0 is stored in gender and also written into the current "gender"
        // theme.
        if (d.draftGender > 0) {
            gender = d.draftGender
            generateViewModel.themeList.value?.let { themes ->
                themes.find { it.theme == "gender" }?.let { it.gender = d.draftGender }
            }
            genderAdapter.notifyDataSetChanged()
        }
        // An empty saved prompt or generate id leaves the current value in place.
        d.draftImagePrompt?.let { promptBean ->
            if (promptBean.prompt.isNotEmpty()) {
                binding.etInput.setText(promptBean.prompt)
            }
            if (promptBean.generateId.isNotEmpty()) {
                generateViewModel.generateId = promptBean.generateId
            }
        }
    }

    /**
     * Shows images saved on the "avatar" theme; the one whose guid equals the theme guid starts
     * selected, and if none matches, the first is selected after layout.
     */
    fun applyAvatarTheme() {
        val currentContent = generateViewModel.themeList.value ?: return
        val theme = currentContent.firstOrNull { it.theme == "avatar" } ?: return
        val guid = theme.guid

        if (!theme.aiImageList.isNullOrEmpty()) {
            binding.llGenerateList.visibility = View.VISIBLE
            imageAdapter.setModels(theme.aiImageList!!.map { bean ->
                bean.isLoading = false
                bean.progress = 100
                MellaZoItemModel(bean).apply { isSelected = bean.guid == guid }
            })
            binding.recyclerView.post { selectFirstImageAfterLayout() }
        }
        if (!TextUtils.isEmpty(theme.imagePrompt)) {
            binding.etInput.setText(theme.imagePrompt)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each theme emission rebuilds genderItems from the current themes. A draft or option gender
        // above 0 overrides the gender held in the theme.
        generateViewModel.themeList.observe(viewLifecycleOwner) { themes ->
            genderItems.clear()
            themes?.forEach {
                if (it.theme == "gender") {
                    if (gender > 0) {
                        val currentGender = it.gender
                        if (currentGender == null || currentGender != gender) {
                            it.gender = gender
                        }
                    }
                    genderItems.add(GenderSelectModel(it))
                }
            }
            genderAdapter.setModels(genderItems)
        }

        // The image-to-keywords result is appended to the prompt.
        generateViewModel.imagePromptLive.observe(viewLifecycleOwner) {
            onKeywordsAdded(it)
        }

        generateViewModel.styleListLive.observe(viewLifecycleOwner) {
            // Null or empty lists are ignored, and buildStyleItems selects the first style of a
            // new list.
            if (it == null || it.list.isEmpty()) return@observe
            styleAdapter.clearModels()
            styleAdapter.setModels(buildStyleItems(it.list))
            updateViews()
        }

        generateViewModel.mellaZoResult.observe(viewLifecycleOwner) {
            // Remaining free uses are limit minus count, floored at 0: limit 5 and count 7 show
            // "0" and "/5".
            var limit = it.requestLimit - it.requestCount
            if (limit < 0) limit = 0

            binding.tvGenerateCount.text = "$limit"
            binding.tvLimit.text = "/${it.requestLimit}"

            // The server count replaces any count picked in the dialog, clamped to 1..4.
            imageCount = it.imageCount.coerceIn(1, 4)
            binding.tvGenerate.text = UiUtils.getString(R.string.generate)
            updateViews()
        }

        // A finished run: generating is cleared, placeholders removed, the interval stopped, then
        // the grid is filled with completed images and the first is auto-selected if nothing is.
        characterImageViewModel.imagesLive.observe(viewLifecycleOwner) {
            generating = false
            dismissLoading()
            updateViews()
            imageAdapter.setModels(it.second.map { data ->
                data.isLoading = false
                data.progress = 100
                MellaZoItemModel(data)
            })
            binding.recyclerView.post { ensureImageSelectedAfterPost() }
            // Quota is reloaded after each run and the new images are added to the view model's
            // list.
            generateViewModel.getCurrentAiData(source)
            generateViewModel.addAiImages(it.second)
        }

        // A failed run: a FAIL result is published and the grid stays visible only if finished
        // images remain.
        characterImageViewModel.coinStatusLive.observe(viewLifecycleOwner) {
            generating = false
            generateViewModel.imageResultLive.postValue(
                GenerateImageResult("", GenerateImageEnum.FAIL.status, "", "", "0", "", "", "")
            )
            binding.llGenerateList.visibility =
                if (imageAdapter.models.any { model -> model is MellaZoItemModel && !model.bean.isLoading }) View.VISIBLE else View.GONE
            dismissLoading()
            updateViews()
            // The error code travels as the pair's second value and is cast to Int.
            val code = it.second as Int
            // No dialog for 50001 or 5002; 60001 gets the PleaseWait title and
            // ActionWithoutConsumeUsage text, any other code the Error title and GenerateImageFail
            // text.
            if (code != 50001 && code != 5002) {
                val errorTitle = if (code == 60001) UiUtils.getString(R.string.PleaseWait) else UiUtils.getString(R.string.Error)
                val errorMsg = if (code == 60001) UiUtils.getString(R.string.ActionWithoutConsumeUsage) else UiUtils.getString(R.string.GenerateImageFail)
                fragmentManager?.let { fm ->
                    CommonConfirmDialog.show(fm, errorTitle, "OK", "", errorMsg,
                        BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#000000"))) {}
                }
            }
        }

        // An AI-writing result replaces the whole prompt; its generateId is also read by
        // getGenerateIdOrDefault.
        generateViewModel.promptLive.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            binding.etInput.setText(stringOrDefault(it?.prompt))
        }

        // Any loading emission closes the progress dialog opened for AI writing or keywords.
        generateViewModel.loading.observe(viewLifecycleOwner) {
            dismissProgressDialog()
        }

        // Each fetch result starts the placeholder progress animation.
        characterImageViewModel.resultLive.observe(viewLifecycleOwner) {
            startCountdown()
        }

        // A coin shortage reloads quota and pricing.
        characterImageViewModel.coinShortageLive.observe(viewLifecycleOwner) {
            generateViewModel.getCurrentAiData(source)
        }
    }

    /**
     * Mutates the beans so only index 0 is selected; an empty list gives no items.
     */
    private fun buildStyleItems(list: List<ImageStyleBean>): ArrayList<CementModel<*>> {
        val styleItems = arrayListOf<CementModel<*>>()
        for (i in list.indices) {
            list[i].select = (i == 0)
            styleItems.add(ImageStyleCementModel(list[i]))
        }
        return styleItems
    }

    fun isNovelIdentity(): Boolean {
        return source == NOVEL_IDENTITY
    }

    // 打开关键词弹窗
    fun showKeywordDialog() {
        // The dialog gets the current prompt, the "imageKeywords" key, the view model's templeId
        // and the title text.
        val dialog = ImageKeywordSelectDialog.newInstance(
            getPromptTextOf(),
            "imageKeywords",
            generateViewModel.templeId,
            UiUtils.getString(R.string.ImageKeywords)
        )
        dialog.setOnKeywordsConfirmListener { keywords -> onKeywordsSelected(keywords) }
        dialog.showDialogSafely(childFragmentManager)
    }

    // 关键词选择回调
    private fun onKeywordsSelected(keywords: String) {
        // Keywords replace the prompt, unlike templates and image keywords, which append.
        binding.etInput.setText(keywords)
        binding.etInput.setSelection(binding.etInput.length())
        keywordsSelected = true
    }

    // 图片识别关键词结果
    private fun onKeywordsAdded(s: String?) {
        dismissProgressDialog()
        // Null or empty text only closes the dialog; otherwise it is appended with no separator,
        // as with templates.
        if (s?.isNotEmpty() == true) {
            val currentText = binding.etInput.text?.toString() ?: ""
            val result = if (currentText.isNotEmpty()) currentText + s else s
            binding.etInput.setText(result)
            binding.etInput.setSelection(binding.etInput.length())
            keywordsAdded = true
            SensorLogger.logMc(hashMapOf("type" to "keywords"), "image_add_success")
        }
    }

    /**
     * Marks one style by id and scrolls to it; an unknown id or missing list changes nothing.
     */
    fun selectStyleById(styleId: String) {
        val list = generateViewModel.styleListLive.value?.list ?: return
        val index = list.indexOfFirst { it.styleId == styleId }
        if (index < 0) return
        list.forEach { it.select = false }
        list[index].select = true
        styleAdapter.notifyDataSetChanged()
        binding.rvStyle.scrollToPosition(index)
        updateViews()
    }

    /**
     * Returns the text between the last "/" and the last "_": ".../p/abc123_34.jpg" gives
     * "abc123". Without an "_" after the last "/" the result is "".
     */
    fun extractImageId(url: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        val start = url!!.lastIndexOf("/") + 1
        val end = url.lastIndexOf("_")
        if (start < end && end < url.length) {
            return url.substring(start, end)
        }
        return ""
    }

    /**
     * The generateId from the last prompt result wins; otherwise the view model's own generateId
     * is used.
     */
    fun getGenerateIdOrDefault(): String {
        val generateId = generateViewModel.promptLive.value?.generateId
        // The generateId from the last prompt result wins. Otherwise the view model's
        // generateId (a draft's, or empty) is used.
        return if (generateId.isNullOrEmpty()) generateViewModel.generateId else generateId
    }

    fun requestKeywordsFromImage(url: String) {
        generateViewModel.fetchImage2Prompt(url)
    }

    /**
     * Gender defaults to 1 when no theme has one; tag names join with commas, so tags "cute" and
     * "cat" give "cute,cat". The reference goes by filename, not url.
     */
    fun requestGenerate() {
        var genderValue = 1
        var tagIds = ""
        generateViewModel.themeList.value?.forEach {
            when (it.theme) {
                "gender" -> genderValue = it.gender ?: 1
                "tag" -> tagIds = stringOrDefault(it.labelList?.map { tag -> tag.tagName }?.joinToString(","))
            }
        }
        generateViewModel.generateImageAi(
            genderValue,
            stringOrDefault(refImage?.filename),
            getPromptTextOf(),
            tagIds
        )
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    fun judgeOkStatusEvent(event: JudgeOkStatusEvent) {
        // A gender change reloads styles for the new gender, except for the novel source.
        if (event.fromGender && !isNovelIdentity()) {
            generateViewModel.getStyleList(showGender)
            genderAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies a style chosen on the separate style page, sent as JSON with a selectedId key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageStyleChange(event: AllEvent) {
        if (event.name == "AI_GENERATE_STYPE_CHANGED") {
            val json = event.msg
            if (json != null) {
                val map = Gson().fromJson<Map<*, *>>(json, Map::class.java as Type)
                val selectedId = map["selectedId"] as? String
                val list = generateViewModel.styleListLive.value?.list
                var indexOfFirst = 0
                // Every style is re-marked, so an id that matches nothing unselects all styles and
                // the list scrolls to 0.
                list?.forEachIndexed { index, bean ->
                    bean.select = bean.styleId == selectedId
                    if (bean.styleId == selectedId) {
                        indexOfFirst = index
                    }
                }
                styleAdapter.notifyDataSetChanged()
                binding.rvStyle.scrollToPosition(indexOfFirst)
                updateViews()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: AllEvent) {
        // A finished payment reloads quota so the button leaves the paid state.
        if (event.name == "PAY_COMPLETE") {
            generateViewModel.getCurrentAiData(source)
        }
    }

    /**
     * Priority 1 is delivered before default-priority MAIN subscribers; it navigates only while a
     * run is active, popUp is 1 and goto is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onMoneyEmptyEvent(event: MoneyEmptyEvent) {
        if (event.popUp == 1 && !TextUtils.isEmpty(event.goto) && generating) {
            RouteBuilderFactory.create(event.goto, activity).navigate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the progress interval and undoes the registration made in initView.
        onCountdownTick()
        EventBus.getDefault().unregister(this)
        referenceImagePicker.releaseReferences()
        keywordImagePicker.releaseReferences()
    }

    override fun onResume() {
        super.onResume()
        SensorLogger.logMv(hashMapOf("tab_id" to "ai_generated", "source" to source), "character_image_show")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routed by the mode set when a picker was started, so each picker sees only its own
        // results.
        if (isKeywordMode) {
            keywordImagePicker.onActivityResult(requestCode, resultCode, data)
        } else {
            referenceImagePicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun startCountdown() {
        // Any running interval is disposed first so two never drive progress together.
        onCountdownTick()
        // Emits 0 through 99 at once and then every 500 ms, about 50 seconds, each value passed to
        // updateImageCount.
        countdownSubscription = Observable.intervalRange(0L, 100L, 0L, 500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateImageCount(it.toInt()) }
            .subscribe()
    }

    /**
     * Disposes the running interval if there is one; with none running, nothing happens.
     */
    fun onCountdownTick() {
        if (countdownSubscription?.isDisposed == false) {
            countdownSubscription?.dispose()
        }
    }

    fun dismissLoading() {
        // Placeholders are collected first and removed afterwards, so the model list is not
        // changed while it is filtered.
        val loadingItems = imageAdapter.models.filter { it is MellaZoItemModel && it.bean.isLoading }
        loadingItems.forEach { imageAdapter.removeModel(it) }
        onCountdownTick()
    }

    /**
     * Used after applyAvatarTheme; selects the first image only if none is selected, without
     * publishing it.
     */
    fun selectFirstImageAfterLayout() {
        val selected = imageAdapter.models.firstOrNull { it is MellaZoItemModel && it.isSelected }
        if (selected != null) return
        (imageAdapter.models.getOrNull(0) as? MellaZoItemModel)?.let { item ->
            item.isSelected = true
            imageAdapter.notifyModelChanged(item)
            updateViews()
        }
    }

    /**
     * Used after a run; like selectFirstImageAfterLayout but also publishes the auto-selected
     * image as a non-manual pick.
     */
    fun ensureImageSelectedAfterPost() {
        val selected = imageAdapter.models.firstOrNull { it is MellaZoItemModel && it.isSelected }
        if (selected != null) return
        (imageAdapter.models.getOrNull(0) as? MellaZoItemModel)?.let { item ->
            item.isSelected = true
            imageAdapter.notifyModelChanged(item)
            saveSelectedCharacterImage(false)
            updateViews()
        }
    }

    /**
     * Passes the interval tick to every grid item as its progress.
     */
    fun updateImageCount(count: Int) {
        imageAdapter.models.forEach {
            (it as? MellaZoItemModel)?.updateProgress(count)
        }
    }

    fun updateGenderOption(options: GenerateImageOptions) {
        // Acts only on a new gender above 0; the posted JudgeOkStatusEvent with true reaches
        // judgeOkStatusEvent here too, which reloads styles.
        if (options.selectGender > 0 && options.selectGender != gender) {
            gender = options.selectGender
            generateViewModel.themeList.value?.let { themes ->
                themes.find { it.theme == "gender" }?.let { it.gender = options.selectGender }
            }
            genderAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(JudgeOkStatusEvent(true))
        }
    }

    fun initGenderList() {
        // With showGender false the list is hidden and gets no adapter.
        binding.rvGender.visibility = if (showGender) View.VISIBLE else View.GONE
        if (!showGender) return
        binding.rvGender.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvGender.itemAnimator = null
        binding.rvGender.adapter = genderAdapter
    }

    fun initStyleList() {
        binding.rvStyle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStyle.itemAnimator = null
        binding.rvStyle.adapter = styleAdapter
        binding.rvStyle.nowHeight = 1
        styleAdapter.addEventHook(object : ClickHook<ImageStyleCementModel.ImageStyleViewHolder>(ImageStyleCementModel.ImageStyleViewHolder::class.java) {
            override fun getClickViews(holder: ImageStyleCementModel.ImageStyleViewHolder): List<View>? {
                return listOf(holder.binding.root)
            }

            // A tap selects only the tapped position in the view model's list and redraws prices
            // for the new style.
            override fun onClick(
                view: View,
                holder: ImageStyleCementModel.ImageStyleViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                generateViewModel.styleListLive.value?.list?.forEachIndexed { index, style ->
                    style.select = index == position
                }
                styleAdapter.notifyDataSetChanged()
                updateViews()
            }
        })
    }

    fun initImageList() {
        // Three columns with 10dp spacing.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(0, 0, 10f.dp.toInt()))
        binding.recyclerView.adapter = imageAdapter
        imageAdapter.addEventHook(object : ClickHook<MellaZoItemModel.MellaZoViewHolder>(MellaZoItemModel.MellaZoViewHolder::class.java) {
            override fun getClickViews(holder: MellaZoItemModel.MellaZoViewHolder): List<View>? {
                return listOf(holder.binding.ivSelect, holder.binding.ivReport, holder.binding.ivBg)
            }

            override fun onClick(
                view: View,
                holder: MellaZoItemModel.MellaZoViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // ivSelect picks and publishes, ivReport opens feedback for that image, ivBg opens
                // a preview when the image has a url.
                if (view == holder.binding.ivSelect) {
                    (model as? MellaZoItemModel)?.let {
                        selectCharacterImage(it)
                        saveSelectedCharacterImage(false)
                        updateViews()
                    }
                } else if (view == holder.binding.ivReport) {
                    (model as? MellaZoItemModel)?.let {
                        JumpManager.openGenerateFeedback(mContext, stringOrDefault(it.bean.generateId),
                            "imageGeneration", "ugcImage", it.bean.guid)
                    }
                } else if (view == holder.binding.ivBg) {
                    (model as? MellaZoItemModel)?.takeIf { it.bean.imageUrl.isNotEmpty() }?.let {
                        ImagePreAct.start(mContext, arrayListOf(it.bean.imageUrl), 0, source)
                    }
                }
            }
        })
    }

    /**
     * Keeps at most one grid image selected by clearing the previous one before marking the new
     * one.
     */
    fun selectCharacterImage(selectItemModel: MellaZoItemModel) {
        val lastSelected = imageAdapter.models.firstOrNull { it is MellaZoItemModel && it.isSelected } as? MellaZoItemModel
        lastSelected?.let {
            it.isSelected = false
            imageAdapter.notifyModelChanged(it)
        }
        selectItemModel.isSelected = true
        imageAdapter.notifyModelChanged(selectItemModel)
    }

    /**
     * Publishes the selected image: pickImage records it, an analytics event is logged, then a
     * coroutine derives a theme color and posts a SUCCESS result; with nothing selected nothing
     * happens.
     */
    fun saveSelectedCharacterImage(manualCreated: Boolean) {
        val item = imageAdapter.models.firstOrNull { it is MellaZoItemModel && it.isSelected } as? MellaZoItemModel
        item?.let {
            characterImageViewModel.pickImage(stringOrDefault(it.bean.guid))
            AnalyticsBridge.logEvent(
                "role_pic_click",
                Bundle().apply {
                    putString("picture_id", stringOrDefault(it.bean.guid))
                }
            )
            lifecycleScope.launch {
                // The color is taken from the image url with the configured theme-color ratio and
                // normalized to hex.
                val hexColor = PaletteColorHelper.normalizeHexColor(
                    parsePicColor6(
                        mContext,
                        stringOrDefault(it.bean.imageUrl),
                        ConfigPrefs.getInstance().getThemeColorRatio().toDouble()
                    )
                )
                // The result carries the url, color, guid, generateId, the raw prompt text and a
                // map of the image's style and gender.
                generateViewModel.imageResultLive.postValue(
                    GenerateImageResult(
                        stringOrDefault(it.bean.imageUrl),
                        GenerateImageEnum.SUCCESS.status,
                        hexColor,
                        "",
                        "0",
                        it.bean.guid,
                        stringOrDefault(it.bean.generateId),
                        binding.etInput.text.toString(),
                        mapOf(
                            "styleId" to stringOrDefault(it.bean.styleId),
                            "gender" to stringOrDefault(it.bean.gender)
                        ),
                        isManualCreatedRole = manualCreated
                    )
                )
            }
        }
    }

    /**
     * Only finished images with a url are saved; the prompt comes from the input while the binding
     * exists, else from the mirrored view model prompt, and gender from the "gender" theme or 0.
     */
    fun buildDraft(): CharacterImagePickerDraft {
        val prompt = if (isBindingInitialized) getPromptTextOf() else generateViewModel.prompt
        val items = imageAdapter.models
            .filterIsInstance<MellaZoItemModel>()
            .filter { !it.bean.isLoading && it.bean.imageUrl.isNotEmpty() }
            .map { model ->
                CharacterImagePickerDraftItem(
                    CharacterImagePickerDraftImageInfo(model.bean.imageUrl, model.bean.guid),
                    model.bean.generateId ?: "",
                    prompt,
                    model.bean.title,
                    model.bean.gender?.toIntOrNull() ?: 0,
                    model.bean.styleId ?: ""
                )
            }
        return CharacterImagePickerDraft(
            items,
            generateViewModel.themeList.value
                ?.find { it.theme == "gender" }?.gender ?: 0,
            CharacterImagePickerDraftPrompt(getGenerateIdOrDefault(), prompt)
        )
    }

}

/*
 * Drives an image generation form: a prompt, a negative prompt, a seed, sampling settings, tag
 * chips, and child fragments for model, LoRA, tools, aspect, quantity, reference image and price.
 * Form state lives in the activity-scoped ImageGenerateViewModel, so the child fragments share it.
 * The fragment writes the prompt and picker choices into that state and redraws itself from the
 * view model's LiveData. Picker results and tags chosen on the web page come back as EventBus
 * AllEvent messages and are handled in onPickNumberBack. Image-to-text goes through
 * AvatarSelectHelper (pick, crop, upload) and then through the view model's image2Tags request.
 */
package com.talvetra.miraimind.account.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseFragment
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.QuickLabelBean
import com.talvetra.miraimind.account.bean.WebSelectTagBean
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateAspectFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateImageReferenceFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateLoraFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateModelFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GeneratePriceFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateQuantityFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateToolsFragment
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import app.binding2.ImageGenerateBinding2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import guide.GoldGuide
import prefs.KeyValueStore
import ui.view2.alignTranslationToBottom
import app.chat.dialog.BtnStyle
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import java.io.File
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import account.viewmodel.ImageGenerateViewModel
import app.web.WebUtils
import kotlin.math.max

/**
 * Image generate page. Its values are kept in the arguments, so a page the system recreates is the same page.
 */
class ImageGenerateFragment() : BaseFragment<ImageGenerateBinding2>() {
    constructor(
        imageUrl: String,
        generateId: String,
        modelId: String = "",
        from: String = "",
        botId: String = "",
        source: String = "",
        feedId: String = ""
    ) : this() {
        // Every value is written, even when it is empty, so each getter below finds its key after
        // the system recreates the fragment.
        arguments = bundleOf("imageUrl" to imageUrl, "generateId" to generateId, "modelId" to modelId,
            "from" to from, "botId" to botId, "source" to source, "feedId" to feedId)
    }
    /**
     * The getters read arguments on each access and return an empty string when the bundle or key
     * is missing, so callers never see null.
     */
    val imageUrl: String get() = arguments?.getString("imageUrl").orEmpty()
    val generateId: String get() = arguments?.getString("generateId").orEmpty()
    val modelId: String get() = arguments?.getString("modelId").orEmpty()
    val from: String get() = arguments?.getString("from").orEmpty()
    val botId: String get() = arguments?.getString("botId").orEmpty()
    val source: String get() = arguments?.getString("source").orEmpty()
    val feedId: String get() = arguments?.getString("feedId").orEmpty()

    /**
     * activityViewModels shares one view model instance with every fragment of the hosting
     * activity, including the child fragments added in initChildFragments.
     */
    private val viewModel by activityViewModels<ImageGenerateViewModel>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageGenerateBinding2 {
        return ImageGenerateBinding2.inflate(inflater)
    }

    /**
     * Builds the picker pipeline when the field is initialised: crop at a 3:4 ratio, then upload.
     * onActivityResult must forward results here, and onDestroy releases it.
     */
    val imageTaskManager: AvatarSelectHelper = AvatarSelectHelper.create {
        configure {
            hasCrop = true
            hasUpload = true
            from = "ImageGenerate"
            aspectX = 3
            aspectY = 4
        }
        // Image to text: the uploaded image's tags come back as tag suggestions.
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit
            // A null bean stops here, so no progress dialog is shown. Otherwise the dialog stays
            // up until an observer in observeViewModel dismisses it, and the tags that come back
            // arrive through tagSuggestions.
            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {
                uploadImageBean ?: return
                showProgressDialog()
                viewModel.image2Tags(uploadImageBean.url)
            }
            override fun onError(errorMsg: String) = Unit
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        // Paired with unregister in onDestroy. Without the registration, onPickNumberBack never
        // receives picker or web tag results.
        EventBus.getDefault().register(this)

        // initPromptInput runs first so the AI button starts disabled before any text arrives from
        // the config observer.
        initPromptInput()
        initParamClicks()
        initInsetsAndKeyboardHandling()
        bindClickListeners()
        installSeedFilter()
        initChildFragments()

        // Any touch down on the scroll area hides the keyboard. Returning false leaves the event
        // unconsumed, so scrolling still works.
        binding.scrollView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(view)
            }
            false
        }
    }

    override fun initViewModel() {
        // source is not passed here; it is used only for page-show logging and the price child
        // fragment.
        viewModel.loadImageData(
            imageUrl,
            generateId,
            modelId,
            from,
            botId,
            feedId
        )
    }

    fun initParamClicks() {
        /**
         * Fold up UpDown
         */
        binding.llFold.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Each click flips the parameter panel between VISIBLE and GONE and sets the arrow
            // icon to match the new state.
            binding.llParams.visibility =
                if (binding.llParams.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.ivFoldArrow.setImageResource(if (binding.llParams.visibility == View.VISIBLE) R.drawable.ic_fold_up else R.drawable.ic_fold_down)
            if (binding.llParams.visibility == View.VISIBLE) {
                // The scroll to the top is delayed 100 ms after expanding, which gives the panel
                // time to lay out before scrolling.
                binding.llParams.postDelayed({
                    binding.scrollView.smoothScrollTo(0, 0)
                }, 100)
            }
        }
        /**
         * Select
         */
        binding.llSamplingMethod.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The current model id and sampling method are passed to the picker. The choice
            // returns as a "sampling" event in onPickNumberBack.
            GoldGuide.showSamplingMethodPicker(
                mContext,
                viewModel.getCurrentConfig()?.modelId,
                viewModel.getCurrentConfig()?.samplingMethod
            )
        }
        /**
         * Select Step
         */
        binding.llSamplingSteps.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The picker gets 20, 50 and "1" with the title and type key "steps". That key is the
            // type onPickNumberBack matches when the result comes back. With no config, the
            // current value is passed as the string "null".
            GoldGuide.showNumberPicker(
                mContext,
                20,
                50,
                "1",
                UiUtils.getString(R.string.Sampling_Steps),
                "steps",
                viewModel.getCurrentConfig()?.samplingSteps.toString()
            )
        }
        /**
         * Select Scale
         */
        binding.llCfgScale.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Same flow as the steps picker, with 1, 10 and "0.5" and type key "scale". cfgScale
            // is already a string, so it is passed through unchanged.
            GoldGuide.showNumberPicker(
                mContext,
                1,
                10,
                "0.5",
                UiUtils.getString(R.string.CFG_Scale),
                "scale",
                viewModel.getCurrentConfig()?.cfgScale
            )

        }
    }

    fun bindClickListeners() {
        /**
         * Add Lables Click
         */
        binding.tvAddLabels.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            clearInputFocus()
            // Opens the prompt label web page in an in-app web controller. Tags picked there come
            // back as a PROMPT_LABELS_SELECTED event.
            PageRouter.navigateTo(
                mContext,
                PageRouter.buildPageJson(
                    "WKWebController",
                    mapOf(
                        "url" to "${WebUtils.getChannelFor(mContext)}/miraimind/miraimind-mk/imagePromptLabels.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1",
                        "showType" to "present",
                        "pTopH" to "88"
                    )
                )
            )
        }

        /**
         * AI Optimization
         */
        binding.llAi.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            clearInputFocus()
            showProgressDialog()
            // The progress dialog shown above is dismissed by the optimizedTags observer. That
            // observer also clears the prompt and appends the returned tags.
            viewModel.aiOptimization(false)
            var tagText = ""
            // Only tags whose sort flag is false are logged. Their English names are joined with
            // commas, and the substring drops the trailing comma. Example: tags a and b give
            // "a,b," and then "a,b". With no tags, max keeps the end index at 0, so the logged
            // text is empty.
            binding.tagContainer.labels.filterNot { it.sort }
                .forEach { tagText += "${it.tagEnName}," }
            SensorLogger.logMc(
                hashMapOf(
                    "prompt_text" to "${binding.etImagePrompt.text.trim()}",
                    "tag_text" to "${tagText.substring(0, max(tagText.length - 1, 0))}"
                ), "ai_optimization"
            )
        }

        /**
         * Quality Enhancement
         */
        binding.tvQualityBoost.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            clearInputFocus()
            // Appends the model's quality tags through appendLabels, which merges them with the
            // existing tags. With no config or null qualityTags, nothing is added.
            viewModel.getCurrentConfig()?.qualityTags?.apply {
                appendLabels(this)
            }
            SensorLogger.logMc(hashMapOf(), "quality_boost")
        }

        /**
         * Image To Text
         */
        binding.tvImage2Text.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            clearInputFocus()
            // Starts pick, crop and upload with this fragment as the result target. Success
            // continues in onUploadSuccess above.
            imageTaskManager.startFromFragment(this@ImageGenerateFragment)
            SensorLogger.logMc(hashMapOf(), "image_to_text")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initPromptInput() {
        binding.tvImagePrompt.text = UiUtils.getString(R.string.image_prompt) + "*"
        binding.llAi.alpha = 0.1f
        binding.llAi.isEnabled = false
        // The watcher also fires on programmatic setText calls, such as from the config observer.
        // Those calls sync viewModel.prompt and the generate button state as well.
        binding.etImagePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The AI button is enabled only when the trimmed prompt has text. Whitespace alone
                // keeps it dimmed at 0.1 alpha and disabled.
                if ("${binding.etImagePrompt.text.trim()}".isNotEmpty()) {
                    binding.llAi.alpha = 1f
                    binding.llAi.isEnabled = true
                } else {
                    binding.llAi.alpha = .1f
                    binding.llAi.isEnabled = false
                }
                // The view model keeps the trimmed prompt. updateGenerateEnabled runs on every
                // change so the generate state follows the text.
                viewModel.prompt = "${binding.etImagePrompt.text.trim()}"
                viewModel.updateGenerateEnabled()
            }
        })
    }

    fun clearInputFocus() {
        binding.etImagePrompt.clearFocus()
        binding.etNegative.clearFocus()
        binding.etSeed.clearFocus()
    }

    fun initInsetsAndKeyboardHandling() {
        // When the keyboard closes, every input loses focus. This stops the insets listener below
        // from treating a field as focused.
        KeyboardUtils.addKeyboardListener(activity) { _, isKeyboardVisible ->
            if (!isKeyboardVisible) clearInputFocus()
        }
        // Only the focused field drives the shift. The translationY == 0 check means that while
        // the keyboard is up, the scroll view is shifted once and not moved again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val isVisible: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight: Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (binding.etNegative.hasFocus()) {
                if (binding.scrollView.translationY == 0f) {
                    alignTranslationToBottom(binding.etNegative, binding.scrollView, binding.root, isVisible, keyboardHeight)
                }
            }
            if (binding.etSeed.hasFocus()) {
                if (binding.scrollView.translationY == 0f) {
                    alignTranslationToBottom(binding.etSeed, binding.scrollView, binding.root, isVisible, keyboardHeight)
                }
            }
            if (binding.etImagePrompt.hasFocus()) {
                if (binding.scrollView.translationY == 0f) {
                    alignTranslationToBottom(binding.etImagePrompt, binding.scrollView, binding.root, isVisible, keyboardHeight)
                }
            }
            // Resetting to 0 when the keyboard hides also lets the next keyboard show shift the
            // view again.
            if (!isVisible) { // when keyboard hide, recover the translationY
                binding.scrollView.translationY = 0f
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun observeViewModel() {
        // generateConfig may itself be null, in which case nothing is observed. Each new config
        // redraws the tips, parameters and tags, then requests a new price.
        viewModel.generateConfig?.observe(this) {
            it?.let {
                binding.tvAiTips.visibility = if (!TextUtils.isEmpty(it.generateTips)) View.VISIBLE else View.GONE
                binding.tvAiTips.text = it.generateTips
                // The prompt is overwritten only when the view model is not pending and the config
                // carries a non-empty prompt. Otherwise the text the user typed stays.
                if (!viewModel.pending && !TextUtils.isEmpty(it.imagePrompt)) {
                    binding.etImagePrompt.setText(Editable.Factory.getInstance().newEditable(it.imagePrompt))
                }
                bindParams(it)
                viewModel.fetchPrice()
            }
        }
        viewModel.updated.observe(this) {
            dismissProgressDialog()
        }
        viewModel.tagSuggestions.observe(this) {
            appendLabels(it)
        }
        viewModel.nsfwChanged.observe(this) {
            // An NSFW change redraws the tags from the config's current value. Nothing happens if
            // no config has been loaded.
            viewModel.generateConfig?.value?.let {
                bindTags(it)
            }
        }
        viewModel.optimizedTags.observe(this) {
            dismissProgressDialog()
            // Setting empty text runs the TextWatcher, which disables the AI button and clears
            // viewModel.prompt before the optimized tags are appended.
            binding.etImagePrompt.setText(Editable.Factory.getInstance().newEditable(""))
            appendLabels(it)
        }

        viewModel.promptNsfw.observe(this) {
            // Posting the scroll puts it after pending layout, so the view reaches the top after
            // the content settles.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }

        viewModel.contentFiltered.observe(this) {
            // The dialog appears only when the flag is 1 and the stored nsfw_status is false. When
            // the key is absent, it counts as false.
            if (it == 1 && !KeyValueStore.getBoolean("nsfw_status", false)) {
                showTipsDialog(UiUtils.getString(R.string.content_partially_filtered), UiUtils.getString(R.string.some_prompts_restricted_by_platform))
            }
        }
    }

    private fun showTipsDialog(title: String, content: String) {
        // A one-button confirm dialog whose confirm action does nothing. It is hosted in
        // childFragmentManager, so its lifetime is tied to this fragment.
        CommonConfirmDialog.show(
            childFragmentManager,
            title,
            "OK",
            "",
            content,
            BtnStyle(
                com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                Color.parseColor("#ff000000")
            ),
            confirmCallback = {}
        )
    }

    fun installSeedFilter() {
        // Builds the whole text the edit would produce and accepts the edit (null) only if that
        // text parses as an Int. Otherwise it returns an empty string, which drops the typed
        // characters. Example: "12" plus "3" gives "123" and is kept; "12a" is rejected;
        // "2147483648" overflows Int, throws, and is rejected.
        val digitsLimitFilter = InputFilter { source, start, end, dest, dstart, dend ->
            var destResultString = ""
            // The resulting text is the part before the edit, then the inserted span, then the
            // part after the replaced range.
            val resultingTxt = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(dend, dest.length).toString()
            try {
                resultingTxt.toInt()
            } catch (nfe: NumberFormatException) {
                return@InputFilter destResultString
            }
            if (resultingTxt.toInt() > Int.MAX_VALUE) {
                return@InputFilter destResultString
            }
            // Default, no manipulation
            null
        }
        binding.etSeed.filters = arrayOf<InputFilter>(digitsLimitFilter)
    }

    fun bindParams(bean: ImageGenerateBean) {
        binding.etNegative.text = Editable.Factory.getInstance().newEditable(bean.negativePrompt ?: "")
        binding.tvSamplingMethod.text = bean.samplingMethod ?: ""
        binding.tvSamplingSteps.text = bean.samplingSteps?.toString() ?: ""
        binding.tvCfgScale.text = bean.cfgScale
        // The seed is filled only when the field is empty, so a seed the user typed survives later
        // config updates.
        if (TextUtils.isEmpty(binding.etSeed.text)) {
            binding.etSeed.text = Editable.Factory.getInstance().newEditable(bean.seed ?: "")
        }
        //初始化tag
        bindTags(bean)
    }

    fun bindTags(bean: ImageGenerateBean) {
        // A null or empty tag list hides the tag row.
        if (bean.imagePromptTags.isNullOrEmpty()) {
            binding.llTag.visibility = View.GONE
        } else {
            binding.llTag.visibility = View.VISIBLE
            bean.imagePromptTags?.let {
                // The callback runs when tags change in the container. It updates the generate
                // button state and hides the row when no tags remain selected.
                binding.tagContainer.populate(it) {
                    viewModel.updateGenerateEnabled()
                    updateTagsVisibility()
                };
            }
        }
    }

    fun updateTagsVisibility() {
        // This follows the view model's selected tags, not the container's contents, so the row
        // hides when nothing is selected.
        binding.llTag.visibility = if (viewModel.getSelectedTags().isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    private fun reportPageShow() {
        SensorLogger.logPv(hashMapOf("tab" to "generate"), "advanced_image_show_new")
        // The second page view is logged only when the page was opened with a non-empty source.
        if (!TextUtils.isEmpty(source)) {
            SensorLogger.logPv(hashMapOf("source" to source), "advanced_imagepage_show")
        }
    }

    /**
     * Returns the trimmed texts in the order prompt, negative, seed.
     */
    fun collectInputs(): Triple<String, String, String> {
        val prompt = binding.etImagePrompt.text.trim().toString()
        val negative = binding.etNegative.text.trim().toString()
        val seed = binding.etSeed.text.trim().toString()
        return Triple(prompt, negative, seed)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the picker and crop steps started by imageTaskManager can go on to
        // upload.
        imageTaskManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        imageTaskManager.releaseReferences()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickNumberBack(event: AllEvent) {
        when {
            event.name == "GENERATE_IMG_FORM_CHANGE" -> {
                // The message is expected to be JSON with string fields "type" and "value". A
                // value that is not a string becomes null through the safe cast.
                val data = event.msg
                // parse data to Map
                data?.let {
                    val gson = Gson()
                    val map = gson.fromJson(it, Map::class.java)
                    val value = map["value"] as? String
                    val type = map["type"] as? String
                    val data = viewModel.getCurrentConfig()
                    when (type) {
                        "sampling" -> {
                            data?.samplingMethod = value
                            binding.tvSamplingMethod.text = value
                        }
                        "steps" -> {
                            // The steps value is parsed as Int. A non-numeric string throws here.
                            data?.samplingSteps = value?.toInt()
                            binding.tvSamplingSteps.text = value
                        }
                        "scale" -> {
                            data?.cfgScale = value
                            binding.tvCfgScale.text = value
                        }
                    }
                    viewModel.fetchPrice()
                }
            }
            event.name == "PROMPT_LABELS_SELECTED" -> {
                event.msg?.let {
                    // Tags chosen on the prompt label web page are merged in only when the parsed
                    // list is non-empty.
                    val tags = Gson().fromJson(it, WebSelectTagBean::class.java)
                    tags?.apply {
                        if (!labels.isNullOrEmpty()) {
                            appendLabels(tags.labels)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view is logged on every resume, not just once per creation.
        reportPageShow()
    }

    fun appendLabels(labels: ArrayList<QuickLabelBean>?) {
        if (!labels.isNullOrEmpty()) {
            // mergeTags reports whether anything was merged. When it returns false, the container
            // is left untouched.
            val merged = viewModel.mergeTags(labels)
            if (merged) {
                binding.llTag.visibility = View.VISIBLE
                viewModel.getCurrentConfig()?.imagePromptTags?.let {
                    // The container is refilled with the config's full merged tag list. Visibility
                    // is checked right away too, since the change callback fires only on later
                    // user changes.
                    binding.tagContainer.populate(it) {
                        viewModel.updateGenerateEnabled()
                        updateTagsVisibility()
                    };
                    updateTagsVisibility()
                }
            }
        }
    }

    private fun initChildFragments() {
        // Each container is replaced by class and tag, so running this again swaps in fresh
        // instances. Commit allowing state loss lets the transaction go through even after state
        // is saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.flModel, GenerateModelFragment::class.java, Bundle(), "GenerateModelFragment")
            .replace(R.id.flLora, GenerateLoraFragment::class.java, Bundle(), "GenerateLoraFragment")
            .replace(R.id.flTools, GenerateToolsFragment::class.java, Bundle(), "GenerateToolsFragment")
            .replace(R.id.flAspect, GenerateAspectFragment::class.java, Bundle(), "GenerateAspectFragment")
            .replace(R.id.flQuantity, GenerateQuantityFragment::class.java, Bundle(), "GenerateQuantityFragment")
            .replace(R.id.flimageReference, GenerateImageReferenceFragment::class.java, Bundle(), "GenerateImageReferenceFragment")
            .replace(R.id.flPrice, GeneratePriceFragment::class.java, Bundle().apply {
                // Only the price fragment gets the page's source. The others start with empty
                // arguments.
                putString("source", source)
            }, "GeneratePriceFragment")
            .commitAllowingStateLoss()
    }
}

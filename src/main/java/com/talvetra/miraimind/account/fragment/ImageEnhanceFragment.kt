/*
 * Shows the image-enhance screen: the user picks an image and one of three modes (hi-res, face
 * enhance, change emotion), the matching child panel and tip text appear, and a price is requested
 * from the view model each time the mode switches. initView sets things up in a fixed order. It
 * registers for EventBus, then initViews selects hi-res and collects the three method views.
 * initMethodData then builds the matching data list, and bindMethodViews pairs data and views by
 * index. Child fragments and insets come last. An image arrives either through the constructor
 * arguments or an EnhanceUploadImageEvent. Both paths go through handleGenerateResult, which
 * decodes the bitmap off the main thread, sizes the frame to its shape and stores a fresh
 * EnhanceImageResult in the view model. currentType is the shared record of the active mode.
 */
package com.talvetra.miraimind.account.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import account.viewmodel.ImageEnhanceViewModel
import viewmodel.PromptViewModel
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.ImageEnhanceBinding
import app.chat.jump.ImagePreviewPageHandler
import app.common2.appDpToPx
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.EnhanceImageUploadActivity
import com.talvetra.miraimind.account.bean.EnhanceImageResult
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.fragment.image.fragment.EnhanceEmotionFragment
import com.talvetra.miraimind.account.fragment.image.fragment.EnhancePriceFragment
import com.talvetra.miraimind.account.fragment.image.fragment.EnhancePromptImageFragment
import com.talvetra.miraimind.account.fragment.image.fragment.GenerateHiresFragment
import com.talvetra.miraimind.account.view.EnhanceImageMethodView
import com.talvetra.miraimind.event.EnhanceUploadImageEvent
import guide.GoldGuide
import app.analytics.KeyboardUtils
import ui.view2.alignTranslationToBottom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageEnhanceFragment(): BaseFragment<ImageEnhanceBinding>() {
    // Kept in the arguments, so a page the system recreates is the same page.
    constructor(imageUrl: String, generateId: String, source: String = "") : this() {
        arguments = bundleOf("imageUrl" to imageUrl, "generateId" to generateId, "source" to source)
    }
    /**
     * Each getter reads the arguments on every access; a missing key or missing bundle gives an
     * empty string, which is why callers test with isNotEmpty.
     */
    val imageUrl: String get() = arguments?.getString("imageUrl").orEmpty()
    val generateId: String get() = arguments?.getString("generateId").orEmpty()
    val source: String get() = arguments?.getString("source").orEmpty()
    /**
     * Set only by switchType; the clear button and handleGenerateResult fall back to it when no
     * other mode is known.
     */
    private var currentType: String = TYPE_HI_RES
    private val promptViewModel: PromptViewModel by viewModels()

    val enhanceViewModel: ImageEnhanceViewModel by viewModels()

    /**
     * These strings serve as internal mode keys, as the type sent to getPrice and as the type
     * passed to GoldGuide.openDetail.
     */
    companion object {
        const val TYPE_HI_RES = "hiRes"
        const val TYPE_FACE_ENHANCE = "faceEnhance"
        const val TYPE_CHANGE_EMOTION = "changeEmotion"
    }

    /**
     * methodDataList and methodViews are parallel by position: data entry i describes view i, and
     * both are filled in hi-res, face, emotion order.
     */
    private val methodDataList = mutableListOf<EnhanceImageMethodView.MethodData>()
    private val methodViews = mutableListOf<EnhanceImageMethodView>()
    /**
     * Lets updateSelectedMethod reach a view through the data's type instead of its index.
     */
    private val methodViewMap = mutableMapOf<EnhanceImageMethodView.EnhanceImageEnum,EnhanceImageMethodView>()


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // initViews must fill methodViews and initMethodData must fill methodDataList before
        // bindMethodViews indexes into both.
        initViews()
        initMethodData()
        bindMethodViews()
        addChildFragments()
        setupWindowInsets()

        // Any press on the scroll area closes the keyboard before children see the touch.
        binding.scrollView.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(view)
            }
            false // 返回 false 让子视图也能处理点击事件
        }

        binding.ivClearFl.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Hides the preview and shrinks the frame to 90x120 dp, the same size
            // resizeSelectImage uses for portrait images.
            binding.ivSelectImg.visibility = GONE
            val params = binding.flSelectImg.layoutParams
            params.width = appDpToPx(90f).toInt()
            params.height = appDpToPx(120f).toInt()
            binding.flSelectImg.layoutParams = params

            binding.ivClearFl.visibility = GONE

            // Replaces the result with an empty URL and zero sizes, keeping the current mode, the
            // previous prompt and the emotion id. With the URL empty, tapping flSelectImg opens
            // the upload screen again.
            enhanceViewModel.setEnhanceResult(
                EnhanceImageResult(
                    "", 0, 0, 0, 0, currentType, 1, "", "", "", "",
                    enhanceViewModel.enhanceResult.value?.prompt ?: "",
                    1,
                    enhanceViewModel.enhanceResult.value?.emotionId ?: "",
                    "", false
                )
            )
            getPromptFragment()?.getInputView()?.setText("")
        }
    }

    /**
     * 添加子 Fragment
     */
    private fun addChildFragments() {
        // The tags given here are what getPromptFragment looks up. commitAllowingStateLoss lets
        // the commit go through even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.flHiRes, GenerateHiresFragment::class.java, Bundle(), "GenerateHiresFragment")
            .replace(R.id.flImagePrompt, EnhancePromptImageFragment::class.java, Bundle(), "EnhancePromptImageFragment")
            .replace(R.id.flImageEmoji, EnhanceEmotionFragment::class.java, Bundle(), "EnhanceEmotionFragment")
            .replace(R.id.flPrice, EnhancePriceFragment::class.java, Bundle(), "EnhancePriceFragment")
            .commitAllowingStateLoss()
    }

    /**
     * 设置窗口 Insets
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isKeyboardShow = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The bottom IME inset is the keyboard height, and 0 while it is hidden.
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            var inputView = getPromptFragment()?.getInputView()
            // The scroll view is only shifted when the prompt input has focus and is not already
            // shifted, so repeated inset callbacks during the keyboard animation do not stack
            // translations.
            if (inputView?.hasFocus() == true && binding.scrollView.translationY==0f) {
                alignTranslationToBottom(
                    inputView,
                    binding.scrollView,
                    (activity as? BaseActivity<*>)?.binding?.root ?: binding.root,
                    isKeyboardShow,
                    keyboardHeight,
                )
            }

            // 处理 ScrollView 的位置
            if (inputView != null) {
                // Once the keyboard hides, the shift is undone and focus dropped, so translationY
                // is 0 again and the next keyboard show can realign.
                if (!isKeyboardShow) {
                    binding.scrollView.translationY = 0f
                    inputView.clearFocus()
                }
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
    }

    /**
     * 初始化 View 相关
     */
    @SuppressLint("SetTextI18n")
    private fun initViews(){
        switchType(TYPE_HI_RES)
        binding.flSelectImg.setSafeClickListener {
            // Only an empty slot opens the upload screen; once an image is set, previewing goes
            // through ivSelectImg instead.
            val imageUrl = enhanceViewModel.enhanceResult.value?.imageUrl ?: ""
            if (imageUrl.isEmpty()) {
                requireActivity().startActivity(Intent(requireActivity(), EnhanceImageUploadActivity::class.java))
            }
        }

        binding.ivSelectImg.setSafeClickListener {
            val imageUrl = enhanceViewModel.enhanceResult.value?.imageUrl ?: ""
            if (imageUrl.isNotEmpty()) {
                ImagePreviewPageHandler.openImagePreview(
                    requireActivity(),
                    listOf(imageUrl)
                )
            }
        }

        // This order must match the order of methodDataList entries.
        methodViews.add(binding.hiresView)
        methodViews.add(binding.faceView)
        methodViews.add(binding.emotionView)
    }

    /**
     * 初始化 Method 数据
     */
    fun initMethodData(){
        methodDataList.add(
            EnhanceImageMethodView.MethodData(
                defaultIcon = R.drawable.ic_hires_default,
                selectedIcon = R.drawable.ic_hires_selected,
                title = UiUtils.getString(R.string.hires),
                selected = true,
                type = EnhanceImageMethodView.EnhanceImageEnum.HIRES
            )
        )
        methodDataList.add(
            EnhanceImageMethodView.MethodData(
                defaultIcon = R.drawable.ic_face_default,
                selectedIcon = R.drawable.ic_face_selected,
                title = UiUtils.getString(R.string.face_enhance),
                type = EnhanceImageMethodView.EnhanceImageEnum.FACE_ENHANCE
            )
        )
        methodDataList.add(
            EnhanceImageMethodView.MethodData(
                defaultIcon = R.drawable.ic_emotion_default,
                selectedIcon = R.drawable.ic_emotion_selected,
                title = UiUtils.getString(R.string.change_emotion),
                type = EnhanceImageMethodView.EnhanceImageEnum.EMOTION
            )
        )

        // Both values are required; an image opened with a generation id is treated as an already
        // successful upload.
        if (imageUrl.isNotEmpty() && generateId.isNotEmpty()) {
            handleGenerateResult(
                GenerateImageResult(
                    imageUrl,
                    GenerateImageEnum.SUCCESS.status,
                    "",
                    "",
                    "",
                    "",
                    generateId,
                    ""
                )
            )
        }
    }

    /**
     * 绑定 Method 数据
     */
    fun bindMethodViews(){
        // Walks the data indices, so methodViews must hold at least as many views as there are
        // data entries.
        if (methodDataList.isNotEmpty()) {
            for (index in methodDataList.indices) {
                val methodView = methodViews[index]
                methodView.setMethodInfo(methodDataList[index])
                methodViewMap[methodDataList[index].type] = methodView
                // The captured index is the position later handed to updateSelectedMethod, so
                // exactly that entry becomes selected.
                methodView.clickListener = { type ->
                    onMethodSelected(index, type)
                }
            }
        }
    }

    /**
     * Method 选中
     */
    private fun onMethodSelected(index: Int, type: String) {
        // Changes the type on the current result object in place; when no result exists yet,
        // nothing is stored and only the UI changes.
        enhanceViewModel.enhanceResult.value?.type = type
        enhanceViewModel.updateSaveEnabled()
        updateSelectedMethod(index)
        getPromptFragment()?.getInputView()?.clearFocus()
        // The view reports its enum status string; a string matching no branch updates the
        // selection but leaves the panel as it was.
        when(type) {
            EnhanceImageMethodView.EnhanceImageEnum.HIRES.status -> {
                switchType(TYPE_HI_RES)
            }
            EnhanceImageMethodView.EnhanceImageEnum.FACE_ENHANCE.status -> {
                switchType(TYPE_FACE_ENHANCE)
                // Face enhance also asks the prompt fragment to derive text from the image.
                getPromptFragment()?.requestImageToText()
            }
            EnhanceImageMethodView.EnhanceImageEnum.EMOTION.status -> {
                switchType(TYPE_CHANGE_EMOTION)
            }
        }
    }

    /**
     * Each known type shows exactly one of the three panels and sets the tip. The price request at
     * the end runs for any type, including an unknown one.
     */
    fun switchType(type: String) {
        currentType = type
        when (type) {
            TYPE_HI_RES -> {
                binding.flHiRes.visibility = VISIBLE
                binding.flImagePrompt.visibility = GONE
                binding.flImageEmoji.visibility = GONE
                val string = UiUtils.getString(R.string.create_larger_detailed_version_based_on_this_image_results_may_vary)
                setLinkSpan(string,TYPE_HI_RES)
            }
            TYPE_FACE_ENHANCE -> {
                binding.flHiRes.visibility = GONE
                binding.flImagePrompt.visibility = VISIBLE
                binding.flImageEmoji.visibility = GONE
               val string =  UiUtils.getString(R.string.redraws_facial_areas_ideal_for_full_body_portraits_or_distorted_faces_after_selecting_an_image_you_can_adjust_facial_details_in_the_prompt_field)
                setLinkSpan(string,TYPE_FACE_ENHANCE)
            }
            TYPE_CHANGE_EMOTION -> {
                binding.flHiRes.visibility = GONE
                binding.flImagePrompt.visibility = GONE
                binding.flImageEmoji.visibility = VISIBLE
                // The emotion tip is plain text with no detail link.
                binding.tvAvatarTip.text = UiUtils.getString(R.string.change_character_expressions_and_emotions_note_may_not_work_well_with_unrecognizable_faces_or_chibi_style_images)
            }
        }
        updateEnhanceRequest(type)
    }

    fun setLinkSpan(originText: String, type: String) {
        val linkText = UiUtils.getString(R.string.ViewDetails)
        // The link follows a space; with origin "abc" and link "View", fullText is "abc View"
        // (length 8) and the span covers 4 to 8.
        val fullText = "$originText $linkText"

        val spannableString = SpannableString(fullText)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                GoldGuide.openDetail(
                    requireActivity(),
                    type
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#24B0FF")
            }
        }

        spannableString.setSpan(
            clickableSpan,
            fullText.length - linkText.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvAvatarTip.text = spannableString
        binding.tvAvatarTip.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a tap on the link from flashing a selection background.
        binding.tvAvatarTip.highlightColor = Color.TRANSPARENT
    }

    fun getPromptFragment(): EnhancePromptImageFragment? {
        // Returns null while the child transaction is still pending or when no fragment has that
        // tag.
        return childFragmentManager.findFragmentByTag("EnhancePromptImageFragment") as? EnhancePromptImageFragment
    }

    fun updateSelectedMethod(selectedIndex: Int) {
        if (methodDataList.isNotEmpty()) {
            for (index in methodDataList.indices) {
                // Exactly one entry ends up selected: the one at selectedIndex, or none if the
                // index is out of range.
                methodDataList[index].selected = index == selectedIndex
                val methodView=methodViewMap[methodDataList[index].type]
                methodView?.setSelectedState(methodDataList[index])
            }
        }
    }

    private fun resizeSelectImage(bitmap: Bitmap) {
        val params = binding.flSelectImg.layoutParams
        // Height is always 120 dp and width follows the shape: square gives 120, landscape gives
        // 200 and portrait gives 90. For example, a 1024x768 bitmap gives 200x120 dp.
        if (bitmap.width == bitmap.height) {
            params.width = appDpToPx(120f).toInt()
            params.height = appDpToPx(120f).toInt()
        } else if (bitmap.width > bitmap.height) {
            params.width = appDpToPx(200f).toInt()
            params.height = appDpToPx(120f).toInt()
        } else {
            params.width = appDpToPx(90f).toInt()
            params.height = appDpToPx(120f).toInt()
        }
        binding.flSelectImg.layoutParams = params
    }

    /**
     * 根据当前类型请求价格
     */
    fun updateEnhanceRequest(type: String){
        // The hi-res model, aspect ratio and ratio are sent only when hiresOpen is true, otherwise
        // as empty strings; quantity defaults to 1.
        val hiresOpen = enhanceViewModel.enhanceResult.value?.hiresOpen ?: false
        enhanceViewModel.getPrice(
            hiResModel = if (hiresOpen) enhanceViewModel.enhanceResult.value?.hiResModel.stringOrDefault("") else "",
            type = type.stringOrDefault(""),
            aspectRatio= if (hiresOpen) enhanceViewModel.enhanceResult.value?.aspectRatio.stringOrDefault("") else "",
            quantity = enhanceViewModel.enhanceResult.value?.quantity ?:1,
            hiResRatio = if (hiresOpen) enhanceViewModel.enhanceResult.value?.hiResRatio.stringOrDefault("") else "",
        )
    }

    /**
     * 处理图片生成结果
     */
    fun handleGenerateResult(result: GenerateImageResult?) {
        // Glide's submit().get() blocks, so the load runs on IO. Any failure, including a null URL
        // or a detached fragment, yields a null bitmap and leaves the screen unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            val  bitmap = withContext(Dispatchers.IO) {
                runCatching {
                    Glide.with(requireActivity())
                        .asBitmap()
                        .load(result?.url)
                        .submit()
                        .get()
                }.getOrElse {
                    null
                }
            }
            bitmap?.let {
                resizeSelectImage(it)
                // The source codes "1", "2" and "3" map to the three modes; any other value keeps
                // the current mode. The panel itself is not switched here.
                val type = when (result?.generateSource) {
                    "1" -> {
                        TYPE_HI_RES
                    }
                    "2" -> {
                        TYPE_FACE_ENHANCE
                    }
                    "3" -> {
                        TYPE_CHANGE_EMOTION
                    }
                    else -> {
                        currentType
                    }
                }
                // Stores the URL, the decoded bitmap's pixel size, the chosen type and the prompt,
                // and resets the emotion id to empty, unlike the clear button.
                enhanceViewModel.setEnhanceResult(
                    EnhanceImageResult(
                        result?.url.orEmpty(), it.width, it.height, 0, 0, type, 1, "", "", "", "",
                        result?.prompt.orEmpty(),
                        1, "", "", false
                    )
                )
            }
        }
    }

    /**
     * 页面浏览埋点
     */
    fun trackPageShow() {
        // Runs on every resume; the second event is logged only when a source was passed in the
        // arguments.
        SensorLogger.logPv(
            params = mapOf(
                "tab" to "enhance",
            ),
            "advanced_image_show_new"
        )
        if (!TextUtils.isEmpty(source))
            SensorLogger.logPv(mapOf("source" to source),"enhance_image_show")
    }

    /**
     * Delivered on the main thread because the handler changes view visibility and starts image
     * loading.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEnhanceUploadImageEvent(event: EnhanceUploadImageEvent) {
        val result = event.result
        // GENERATING shows the loading overlay; SUCCESS hides it and loads the image; any other
        // status only hides it.
        when (result.status) {
            GenerateImageEnum.GENERATING.status -> {
                binding.flLoading.visibility = VISIBLE

            }
            GenerateImageEnum.SUCCESS.status -> {
                binding.flLoading.visibility = GONE
                handleGenerateResult(result)
            }
            else -> {
                binding.flLoading.visibility = GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackPageShow()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageEnhanceBinding {
        // Inflates without the container, so the root is not attached here.
        return ImageEnhanceBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this)
    }
}

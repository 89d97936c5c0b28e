/*
 * Collects the image, title, description, tags and target section for an artwork post, then sends
 * them as one SaveArtworksParam through ArtworksTagViewModel.saveArtworks. State is shared through
 * two activity-scoped view models: publishViewModel.imageResultLive holds the current image, and
 * tagViewModel holds the tags, the loaded feed detail and the save result. initView wires the
 * clicks and seeds state from options. It loads the feed detail when a feedId is given, posts the
 * preset image and fills preset tags. The observers in observeViewModel then redraw the loading
 * state, image frame, publish button and hide-prompt toggle whenever that state changes.
 */
package com.talvetra.miraimind.feed.image.create

import com.talvetra.miraimind.feed.image.SaveArtworksParam
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import account.viewmodel.CreateCharactersViewModel
import app.analytics.PageRouter
import app.binding2.FragmentCreateArtworksBinding
import app.chat.jump.ImagePreviewPageHandler
import app.common2.appDpToPx
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.analytics.KeyboardUtils
import app.util3.DensityUtils
import app.util.JsonUtils
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.dd.base.im.base.BaseFragment
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.AdvancedImageResult
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.bean.MkPersionLabel
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.weights.ClickableCompoundDrawableTextViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the info page of CreateArtworksActivity and switches pages through the activity's
 * setPageType.
 */
class CreateArtworksInfoFragment : BaseFragment<FragmentCreateArtworksBinding>() {

    /**
     * Scoped to the host activity rather than this fragment, so every fragment of the same
     * activity that obtains it sees the same imageResultLive and label state.
     */
    private val publishViewModel: CreateCharactersViewModel by activityViewModels()
    private val tagViewModel: ArtworksTagViewModel by activityViewModels()

    /**
     * Set only by newInstance; a fragment recreated by the system through its no-arg constructor
     * starts with this still null.
     */
    private var options: ArtworksCreateOptions? = null
    /**
     * 0 means no section chosen yet, which keeps canPublish false until a TAB_GALLERY or
     * TAB_CHAT_LOUNGE click sets it.
     */
    private var selectedTab = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateArtworksBinding {
        return FragmentCreateArtworksBinding.inflate(inflater)
    }

    override fun initView() {

        //点击添加标签
        binding.tvAddTag.setSafeClickListener {
            (activity as? CreateArtworksActivity)?.setPageType("FRAGMENT_TAG")
            // Hands the current tags, or a new empty list when none are loaded, to
            // publishViewModel as the tag page opens.
            publishViewModel.postLabels(tagViewModel.tagListLiveData.value ?: arrayListOf())
        }

        //点击选择生图图片
        binding.ivAvatarAdd.setSafeClickListener {
            // The avatar opens the image page only while no image exists; once an image is shown,
            // ivSelect is the way to replace it.
            if (getImageUrl().isEmpty()) {
                (activity as? CreateArtworksActivity)?.setPageType("FRAGMENT_IMAGE")
            }
        }
        //点击选择生图图片
        binding.ivSelect.setSafeClickListener {
            (activity as? CreateArtworksActivity)?.setPageType("FRAGMENT_IMAGE")
        }
        //点击预览图片
        binding.ivAvatar.setSafeClickListener {
            // Uses the same URL resolution as publishing, so the preview shows exactly the image
            // that would be sent.
            val url = getImageUrl()
            if (url.isNotEmpty()) {
                ImagePreviewPageHandler.openImagePreview(mContext, listOf(url))
            }
        }

        //点击发布
        binding.tvPublish.setSafeClickListener {
            // The progress dialog shown here is dismissed only by the saveArtworksLiveData
            // observer.
            if (canPublish()) {
                showProgressDialog()
                // Runs in a coroutine because publishArtwork suspends while getPicSize loads the
                // image on the IO dispatcher.
                lifecycleScope.launch { publishArtwork() }
            }
        }

        //点击选择画廊
        binding.tvGallery.setSafeClickListener {
            // The tab must be stored before updatePublishButton runs, since canPublish reads
            // selectedTab.
            selectedTab = TAB_GALLERY
            updatePublishButton()
            //修改标签的颜色背景
            binding.tvGallery.setBackgroundResource(R.drawable.shape_blue_stroke_22dp)
            binding.tvGallery.setTextColor(Color.parseColor("#05B4FF"))
            //修改聊天大厅的标签颜色 背景
            binding.tvChatLounge.setBackgroundResource(R.drawable.shape_gray_stroke_22dp)
            binding.tvChatLounge.setTextColor(Color.parseColor("#000000"))
            (activity as? CreateArtworksActivity)?.updateTagFragment("feedTag")
        }

        //点击选择聊天大厅
        binding.tvChatLounge.setSafeClickListener {
            selectedTab = TAB_CHAT_LOUNGE
            updatePublishButton()
            //修改画廊的颜色背景
            binding.tvGallery.setBackgroundResource(R.drawable.shape_gray_stroke_22dp)
            binding.tvGallery.setTextColor(Color.parseColor("#000000"))
            //修改聊天大厅的标签颜色 背景
            binding.tvChatLounge.setBackgroundResource(R.drawable.shape_blue_stroke_22dp)
            binding.tvChatLounge.setTextColor(Color.parseColor("#05B4FF"))
            (activity as? CreateArtworksActivity)?.updateTagFragment("feedChatTag")
        }

        binding.llHide.setSafeClickListener {
            // The hide-prompt checkbox toggles only when the current image allows hiding its
            // prompt.
            if (this.isImagePromptAvailable()) {
                binding.ivHideSelect.setSelected(!binding.ivHideSelect.isSelected())
            }
        }
        // A non-empty feedId means an existing feed is being edited; its detail arrives later in
        // the feedDetailLiveData observer.
        val id = stringOrDefault(options?.feedId)
        //根据id查询文章详情
        tagViewModel.loadFeedDetail(id)
        binding.tvPostTo.setText(ResourceUtils.getString(R.string.post_to) + "*")
        this.updateSelectVisibility()
        this.submitAdvancedImage()
        this.tryFillTag()
        this.bindWindowInsets()
    }

    fun updateSelectVisibility() {
        // Hidden when editing an existing feed or when there is no image yet; for a new post that
        // already has an image, ivSelect is visible.
        val visibility = if (!options?.feedId.isNullOrEmpty() || getImageUrl().length <= 0) View.GONE else View.VISIBLE
        binding.ivSelect.visibility = visibility
    }

    /**
     * 提交生图结果
     */
    fun submitAdvancedImage() {
        // Runs only when options carry an image URL. postValue delivers the value asynchronously,
        // so the imageResultLive observer reacts on a later main-thread pass.
        if (stringOrDefault(options?.imageUrl).length > 0) {
            publishViewModel.imageResultLive.postValue(
                GenerateImageResult(
                    url = stringOrDefault(options?.imageUrl),
                    status = GenerateImageEnum.SUCCESS.getStatus(),
                    "", "", "", "", "", "",
                    advancedImageExtra = if (
                        options?.generateId.isNullOrEmpty() || options?.imageUrl.isNullOrEmpty()
                    ) {
                        // Without both a generateId and an image URL the result is treated as a
                        // plain image, so prompt hiding stays unavailable.
                        null
                    } else {
                        AdvancedImageResult(
                            generateId = stringOrDefault(options?.generateId),
                            imageUrl = stringOrDefault(options?.imageUrl),
                            imagePromptAvailable = options?.imagePromptEnable == "1"
                        )
                    }
                )
            )
        }
    }

    private suspend fun publishArtwork() {
        val generateImageResult = publishViewModel.imageResultLive.value
        val advancedImageBo = generateImageResult?.advancedImageExtra
        val requestImageUrl = getImageUrl()
        // An image counts as generated only when its extra carries a non-empty generateId and a
        // URL is present.
        val isAdvancedImage = advancedImageBo?.generateId?.isNotEmpty() == true && requestImageUrl.isNotEmpty()
        val imagePromptAvailable = if (isAdvancedImage || requestImageUrl.isEmpty()) "0" else "1"
        // If Glide throws, getPicSize gets a null bitmap, and both sizes come from intOrDefault
        // applied to null.
        val urlInfo = getPicSize(requestImageUrl)
        val request = SaveArtworksParam(
            feedId = options?.feedId,
            imageUrl = requestImageUrl,
            width = urlInfo.first,
            height = urlInfo.second,
            title = binding.etInputName.text.toString(),
            description = binding.etDescribe.text.toString(),
            tagIds = buildTagIds(),
            customTags = buildTagViewModelNames(),
            generateId = advancedImageBo?.generateId.takeIf { isAdvancedImage } ?: "",
            generateImageUrl = advancedImageBo?.imageUrl.takeIf { isAdvancedImage } ?: "",
            hideImagePrompt = if (isImagePromptAvailable() && binding.ivHideSelect.isSelected) "1" else "0",
            feedType = if (selectedTab == TAB_GALLERY) "1" else "3"
        )
        tagViewModel.saveArtworks(request)
    }

    suspend fun getPicSize(url: String): Pair<Int, Int> {
        var bitmap = try {
            // submit().get() blocks until the bitmap is loaded, so it is moved off the main
            // thread.
            withContext(Dispatchers.IO) {
                Glide.with(mContext).asBitmap().load(url).submit().get()
            }
        } catch (ignored: Exception) {
            // Any load failure is swallowed and yields a null bitmap instead of aborting the
            // publish.
            null
        }
        return Pair(bitmap?.width.intOrDefault(), bitmap?.height.intOrDefault())
    }

    fun buildTagViewModelNames(): String {
        val tags = tagViewModel.tagListLiveData.value ?: emptyList()
        // Tags without an id are new, user-typed tags and are sent by name. For tags {id "7",
        // "cat"} and {id "", "sky"}, this returns a JSON list holding "sky" while buildTagIds
        // returns one holding "7".
        return stringOrDefault(JsonUtils.toJson(tags.filter { stringOrDefault(it.id).isEmpty() }.map { stringOrDefault(it.tagName) }))
    }

    fun buildTagIds(): String {
        val tags = tagViewModel.tagListLiveData.value ?: emptyList()
        // Only tags that already have an id are sent here; the remaining tags go out through
        // buildTagViewModelNames.
        return stringOrDefault(JsonUtils.toJson(tags.filter { stringOrDefault(it.id).isNotEmpty() }.map { stringOrDefault(it.id) }))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        tagViewModel.tagListLiveData.observe(viewLifecycleOwner) {
            // Rebuilds every label view on each list change and gives each label a delete icon at
            // the end of the text.
            binding.labelView.setLabels<PersionLabel>(it) { textView, position, data ->
                val rightDrawable = ResourceUtils.getDrawable(R.drawable.ic_tag_delete);
                rightDrawable.setBounds(
                    4f.appDpToPx().toInt(),
                    1f.appDpToPx().toInt(),
                    22f.appDpToPx().toInt(),
                    20f.appDpToPx().toInt()
                )
                textView.setCompoundDrawables(null, null, rightDrawable, null)
                val clickableHelper = ClickableCompoundDrawableTextViewHelper()
                clickableHelper.setOnDrawableClickListener(
                    textView,
                ) { direction ->
                    val indexOf = it.indexOf(data)
                    binding.labelView.removeViewAt(indexOf)
                    // The list is changed in place and the view is removed by hand, because no new
                    // LiveData value is posted for a deletion.
                    it.remove(data)
                }
                textView.maxLines = 1
                textView.ellipsize = android.text.TextUtils.TruncateAt.END
                return@setLabels stringOrDefault(data.tagName)
            }

            (activity as? CreateArtworksActivity)?.setPageType("FRAGMENT_INFO")
        }

        publishViewModel.imageResultLive.observe(viewLifecycleOwner) {
            (activity as? CreateArtworksActivity)?.setPageType("FRAGMENT_INFO")
            // GENERATING shows the loading overlay, SUCCESS hides it and shows the image, and any
            // other status, including null, only hides the overlay.
            if (it?.status == GenerateImageEnum.GENERATING.getStatus()) {
                binding.flLoading.visibility = View.VISIBLE
            } else if (it?.status == GenerateImageEnum.SUCCESS.getStatus()) {
                binding.flLoading.visibility = View.GONE
                binding.ivAvatar.visibility = View.VISIBLE
                // Starts on IO, but updateImageFrameSize switches to Main before calling Glide.
                lifecycleScope.launch(Dispatchers.IO) { updateImageFrameSize() }
            } else {
                binding.flLoading.visibility = View.GONE
            }
            // Each image change re-evaluates the publish button, the hide-prompt toggle and
            // ivSelect, because all three depend on getImageUrl or the image extra.
            updatePublishButton()
            this.updatePublishAlpha()
            this.updateSelectVisibility()
        }

        tagViewModel.saveArtworksLiveData.observe(viewLifecycleOwner) {
            // The dialog is dismissed even when the result is null; routing and closing the
            // activity happen only for a non-null result.
            dismissProgressDialog()
            it?.let {
                PageRouter.navigateTo(
                    mContext,
                    stringOrDefault(it.action),
                )

                hostActivity?.finish()

            }
        }

        tagViewModel.feedDetailLiveData.observe(viewLifecycleOwner) {
            if (it.feedType == "1") {
                // performClick runs the tab listener, so the stored tab, colors, publish button
                // and tag page all change as they would for a user tap.
                binding.tvGallery.performClick()
            } else {
                binding.tvChatLounge.performClick()
            }
            binding.etInputName.setText(it.title)
            binding.etDescribe.setText(it.description)
            binding.ivHideSelect.setSelected(it.hideImagePrompt == "1")
            // Rebuilds the image state from the loaded feed and keeps generateImageBo only when
            // both its generateId and imageUrl are non-empty.
            publishViewModel.imageResultLive.postValue(
                GenerateImageResult(
                    url = stringOrDefault(it.imageUrl),
                    status = GenerateImageEnum.SUCCESS.getStatus(),
                    "", "", "", "", "", "",
                    advancedImageExtra = if (
                        it.generateImageBo?.generateId.isNullOrEmpty() || it.generateImageBo?.imageUrl.isNullOrEmpty()
                    ) {
                        null
                    } else {
                        it.generateImageBo
                    }
                )
            )
        }

    }

    private fun bindWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 键盘是否显示
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // 键盘高度
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val container = binding.nestedScrollView
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            if (isImeVisible) {
                // The IME inset includes the system bar area, so that area is subtracted. With an
                // IME height of 900 px and a bar bottom of 120 px, the margin becomes 780 px.
                params.bottomMargin = imeHeight - systemBarsInsets.bottom
            } else {
                params.bottomMargin = DensityUtils.dpToPx(130)
            }
            // 重新设置布局参数
            container.layoutParams = params

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun tryFillTag() {
        // The tagList option is a JSON array of MkPersionLabel; each entry becomes a PersionLabel
        // built from its activityTagId and activityName.
        if (stringOrDefault(options?.tagList).length > 0) {
            JsonUtils.fromJson<ArrayList<MkPersionLabel>>(
                stringOrDefault(
                    options?.tagList
                ), object : TypeToken<ArrayList<MkPersionLabel?>?>() {}.getType()
            )
                ?.let {
                    tagViewModel.setTagList(ArrayList(it.map { tag -> PersionLabel(tag.activityTagId, tag.activityName) }))
                }
        }
    }

    fun resizeImageFrame(bitmap: Bitmap) {

        val height = bitmap.height
        val width = bitmap.width
        // Height divided by width gives the aspect ratio. For a 1080×1920 bitmap, 1920/1080 ≈ 1.78
        // falls in the first branch and gives a 90×120 dp frame.
        val dp = height.toFloat().div(width)
        val wh = if (dp > 1.01f) {
            Pair(DensityUtils.dpToPx(90), DensityUtils.dpToPx(120))
        } else if (dp < 0.99f) {
            Pair(DensityUtils.dpToPx(200), DensityUtils.dpToPx(120))
        } else {
            Pair(DensityUtils.dpToPx(120), DensityUtils.dpToPx(120))
        }
        val layoutParams = binding.flImageRoot.layoutParams
        layoutParams.width = wh.first
        layoutParams.height = wh.second
        binding.flImageRoot.setLayoutParams(layoutParams)
    }

    private suspend fun updateImageFrameSize() {
        try {
            val url = getImageUrl()
            if (url.isEmpty()) {
                return
            }
            // Glide 的 into 只能在主线程调用
            withContext(Dispatchers.Main) {
                // The target's callback launches on the view lifecycle scope, so resizing is
                // skipped when the fragment's view no longer exists.
                Glide.with(requireContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            resizeImageFrame(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        } catch (_: Exception) {
            // Failures here, such as requireContext throwing when the fragment is detached, leave
            // the frame at its current size.
            return
        }

    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.etDescribe)
    }

    fun getImageUrl(): String {
        // The generated image's URL takes priority, and the plain result URL is used only when
        // that URL is empty.
        return stringOrDefault(publishViewModel.imageResultLive.value?.advancedImageExtra?.imageUrl)
            .ifEmpty { stringOrDefault(publishViewModel.imageResultLive.value?.url) }
    }

    fun isImagePromptAvailable(): Boolean {
        return publishViewModel.imageResultLive.value?.advancedImageExtra?.imagePromptAvailable == true
    }

    fun updatePublishAlpha() {
        if (isImagePromptAvailable()) {
            binding.llHide.alpha = 1f
        } else {
            binding.llHide.alpha = 0.3f
            // Clearing the selection keeps a stale checked state from lingering after the image is
            // switched to one whose prompt cannot be hidden.
            binding.ivHideSelect.isSelected = false
        }
    }

    fun canPublish(): Boolean {
        // Publishing needs both an image URL and a chosen section.
        if (getImageUrl().length > 0 && (selectedTab == TAB_GALLERY || selectedTab == TAB_CHAT_LOUNGE)) {
            return true
        }
        return false
    }

    fun updatePublishButton() {
        val canPublish = canPublish()
        // isSelected mirrors the enabled state, but clicks are still gated separately by
        // canPublish in the click listener.
        binding.tvPublish.isSelected = canPublish
        if (canPublish) {
            binding.pickFl.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvPublish.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.pickFl.setBackgroundColor(Color.parseColor("#0D000000"))
            binding.tvPublish.setTextColor(Color.parseColor("#33000000"))
        }
    }

    companion object {
        /**
         * These values match the feedType codes sent in publishArtwork and checked in the
         * feedDetailLiveData observer.
         */
        const val TAB_GALLERY = 1
        const val TAB_CHAT_LOUNGE = 3

        fun newInstance(options: ArtworksCreateOptions): CreateArtworksInfoFragment {
            val fragment = CreateArtworksInfoFragment()
            // options is stored on the instance rather than in fragment arguments, so it is
            // available to initView only on this instance.
            fragment.options = options
            return fragment
        }
    }
}

/*
 * Shows the result of an image generation held in the activity-scoped AdvancedImageViewModel and
 * offers feedback, download, share and publish actions on it. When generateResult emits, the first
 * image is displayed and a horizontal picker is filled with every image. Picking an image calls
 * showImage, which stores its URL in viewModel.transmit and the matching guid in
 * viewModel.generateSource. Every later action reads those two view-model fields, so the shown
 * image is the one acted on; sharing, character creation and character-image publishing stop early
 * while transmit is empty. Bitmaps are fetched with Glide on the IO dispatcher and UI work is
 * switched back to the main thread.
 */
package com.talvetra.miraimind.advancedimage.detail

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galravan.photon.push.image.BitmapUtil
import com.dd.base.im.base.BaseFragment
import com.dd.base.weight.BottomSheetActionDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.AdvancedImageResult
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.advancedimage.AdvancedImageViewModel
import com.talvetra.miraimind.bean.ImageBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.multiimage.event.PublishMultiSuccessEvent
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.config.ShareType
import app.analytics.ImageSaver
import app.analytics.PageRouter
import app.analytics.toQrBitmap
import app.analytics.SavePathProvider
import app.analytics.disableChangeAnimation
import app.binding2.GenerateDetailBinding
import app.chat.dialog.BtnStyle
import app.chat.jump.CreateCharacterRoute
import app.chat.jump.ImagePreviewPageHandler
import jump.JumpManager
import app.common2.cropBitmapAndUpload
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.widget.BottomSheetActionItem
import app.web.WebUtils
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.BaseToast
import eventhook.ClickHook

class GenerateDetailFragment : BaseFragment<GenerateDetailBinding>() {
    /**
     * Filled from fragment arguments in readArguments; defaults here hold when the fragment has no
     * arguments bundle.
     */
    private var fromPage = 0
    /**
     * Argument-supplied id, used by the non-web feedback path and character-image publishing;
     * other actions use generateResult.generateId instead.
     */
    private var generateId = ""
    private var botId = ""
    private var awardSourcePage = ""
    /**
     * -1 is both the field default and the argument fallback, passed unchanged to
     * publishImageForRelation.
     */
    private var awardLevel = -1
    /**
     * Shared with the host activity, so transmit and generateSource set here are visible to other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<AdvancedImageViewModel>()
    private val adapter = ItemAdapter()

    companion object {
        // Encoded into the QR code drawn on the shared picture in mergePicture.
        const val BASE_URL = "https://share.example/"
        // Keys matched against BottomSheetActionItem.displayType in the publish sheet callback.
        const val PUBLISH_ARTWORK_ACTION = "publish_artwork"
        const val CREATE_CHARACTER_ACTION = "create_character"
        const val PUBLISH_CHARACTER_IMAGE_ACTION = "publish_character_image"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GenerateDetailBinding.inflate(inflater)

    /**
     * readArguments runs before the click handlers so the handlers see the argument values.
     */
    override fun initView() {
        readArguments()
        setupClickListeners()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Every emission posts the event, whatever value pendingState carries.
        viewModel.pendingState.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(PublishMultiSuccessEvent("award"))
        }

        viewModel.generateResult.observe(viewLifecycleOwner) {
            // The share button is hidden when nsfwEnhance equals 1 and shown for any other value.
            binding.ivShare.isVisible = it.nsfwEnhance != 1

            binding.flShare.run {
                // Posted so the size is applied after the current layout pass; height keeps the
                // image aspect ratio at full screen width, e.g. width 1080 with a 1024x1536 image
                // gives 1080 * 1.5 = 1620.
                post {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ResourceUtils.getScreenWidth()
                        height = (width * (it.height.toFloat() / it.width)).toInt()
                    }
                }
            }

            // Shows the first image by default; with an empty or null list nothing is shown and
            // transmit keeps its earlier value.
            it.images.orEmpty().firstOrNull()?.run {
                showImage(this, 0)
            }

            // The picker is visible only when there are exactly four images.
            binding.rvImages.isVisible = it.images?.size == 4

            // The first model starts selected to match the image shown above.
            val models = mutableListOf<AdvancedImageResultItemModel>().apply {
                it.images.orEmpty().forEachIndexed { index, item ->
                    add(AdvancedImageResultItemModel(ImageBean(item, it.width, it.height), index == 0))
                }
            }
            adapter.setModels(models)
        }
    }

    private fun setupClickListeners() {
        setupImageList()

        binding.run {
            ivAvatar.setSafeClickListener {
                ImagePreviewPageHandler.openImagePreview(
                    mContext,
                    listOf(viewModel.transmit),
                )
            }

            ivFeedback.setSafeClickListener {
                // When generateSource equals "7", feedback goes to a web page keyed by the
                // result's generateId; otherwise the native feedback screen gets the argument
                // generateId and the guid of the selected image.
                if (viewModel.generateResult.value?.generateSource == "7") {
                    PageRouter.navigateTo(mContext, PageRouter.buildPageJson("WKWebController", mapOf(
                            "url" to WebUtils.buildUrl("/miraimind/miraimind-mk-input/momentFeedback.html?_bid=1006363&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_clsL=1", mapOf(
                                "generateId" to viewModel.generateResult.value?.generateId.stringOrDefault()
                            )),
                            "showType" to "present",
                            "pTopH" to 88
                        )))
                } else {
                    JumpManager.openGenerateFeedback(
                        mContext,
                        generateId,
                        "image2image",
                        "image2Image",
                        viewModel.generateSource
                    )
                }
            }

            ivShare.setSafeClickListener {
                mergePicture()
            }

            // Downloads the selected image, not a composed picture; Glide's blocking get() needs
            // the IO dispatcher.
            ivDownload.setSafeClickListener {
                showProgressDialog()
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val bitmap = Glide.with(this@GenerateDetailFragment)
                            .asBitmap()
                            .load(viewModel.transmit)
                            .submit().get()

                        withContext(Dispatchers.Main) {
                            dismissProgressDialog()
                            saveToGallery(bitmap)
                        }
                    } catch (e: Throwable) {
                        dismissProgressDialog()
                        BaseToast.show(ResourceUtils.getString(R.string.net_error))
                    }
                }
            }

            // A generateSource of "7" offers only the new-post action; any other value also offers
            // character creation and character-image publishing.
            tvPublish.setSafeClickListener {
                BottomSheetActionDialog.show(
                    childFragmentManager,
                    if (viewModel.generateResult.value?.generateSource == "7") {
                        listOf(
                            BottomSheetActionItem(ResourceUtils.getString(R.string.new_post), "#000000", PUBLISH_ARTWORK_ACTION),
                        )
                    } else {
                        listOf(
                            BottomSheetActionItem(ResourceUtils.getString(R.string.new_post), "#000000", PUBLISH_ARTWORK_ACTION),
                            BottomSheetActionItem(ResourceUtils.getString(R.string.create_character), "#000000", CREATE_CHARACTER_ACTION),
                            BottomSheetActionItem(getString(R.string.publish_character_image), "#000000", PUBLISH_CHARACTER_IMAGE_ACTION)
                        )
                    }
                ) {
                    when (it?.displayType) {
                        PUBLISH_ARTWORK_ACTION -> {
                            // imagePromptEnable is "0" when generateSource is "7" and "1"
                            // otherwise.
                            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("CreateOrEditArtworks", mapOf(
                                "generateId" to viewModel.generateResult.value?.generateId.stringOrDefault(),
                                "imageUrl" to viewModel.transmit,
                                "imagePromptEnable" to if(viewModel.generateResult.value?.generateSource == "7") "0" else "1"
                            )))
                        }

                        CREATE_CHARACTER_ACTION -> {
                            uploadImage()
                        }

                        PUBLISH_CHARACTER_IMAGE_ACTION -> {
                            // Returns from the sheet callback only, so the sheet itself is
                            // unaffected.
                            if(viewModel.transmit.isEmpty()) return@show

                            // When opened with JUMP_FROM 3, publishing happens directly after the
                            // user confirms; any other origin opens the character-choice web page
                            // instead.
                            if(fromPage == 3) {
                                fragmentManager?.let { fragmentManager ->
                                    CommonConfirmDialog.show(
                                        fm = fragmentManager,
                                        content = getString(R.string.for_user_experience_level_rewards_cannot_be_modified_or_deleted_once_created_please_ensure_content_is_correct),
                                        confirm = getString(R.string.Confirm),
                                        cancel = getString(R.string.Cancel),
                                        title = "",
                                        style = BtnStyle(
                                            com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                                            Color.parseColor("#ff000000")
                                        )
                                    ) {
                                        // Runs only on confirm; cancelling publishes nothing.
                                        viewModel.publishImageForRelation(generateId, botId, viewModel.transmit, awardLevel, awardSourcePage)
                                    }
                                }
                            } else {
                                PageRouter.navigateTo(mContext, PageRouter.buildPageJson("WKWebController", mapOf(
                                    "url" to WebUtils.buildUrl("/miraimind/miraimind-mk/chooseCharacter.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1", mapOf(
                                        "generateId" to generateId,
                                        "source" to if(viewModel.generateResult.value?.generateSource.stringOrDefault() == "1") "IPretention" else "generated",
                                        "imageUrl" to viewModel.transmit,
                                        "MK_FORCE_FINISH" to "1",
                                    )),
                                    "showType" to "present",
                                    "pTopH" to 88
                                )))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            // String arguments go through stringOrDefault, so a missing key never leaves a null in
            // these fields.
            fromPage = it.getInt("JUMP_FROM", 0)
            generateId = it.getString("JUMP_GENERATE_ID").stringOrDefault()
            botId = it.getString("JUMP_BOT_ID").stringOrDefault()
            awardSourcePage = it.getString("AWARD_SOURCE_PAGE").stringOrDefault()
            awardLevel = it.getInt("AWARD_LEVEL", -1)
        }
    }

    private fun setupImageList() {
        // Change animations are off so toggling selection redraws items without a cross-fade.
        binding.rvImages.disableChangeAnimation()
        binding.rvImages.adapter = adapter
        binding.rvImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter.addEventHook(object : ClickHook<AdvancedImageResultItemModel.AdvancedImageViewHolder>(AdvancedImageResultItemModel.AdvancedImageViewHolder::class.java) {
            override fun getClickViews(viewHolder: AdvancedImageResultItemModel.AdvancedImageViewHolder): List<View> {
                return listOf(viewHolder.binding.root)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(view: View, viewHolder: AdvancedImageResultItemModel.AdvancedImageViewHolder, position: Int, rawModel: CementModel<*>) {
                // Clears every selected model first, notifying only the ones that actually
                // changed, so exactly one item ends up selected.
                adapter.models.forEach {
                    (it as? AdvancedImageResultItemModel)?.run {
                        if(this.isSelected) {
                            this.isSelected = false
                            adapter.notifyModelChanged(it)
                        }
                    }
                }

                (rawModel as? AdvancedImageResultItemModel)?.run {
                    this.isSelected = true
                    adapter.notifyModelChanged(rawModel)
                    // The adapter position is passed so showImage can pick the guid at the same
                    // index.
                    showImage(this.imageBean.imageUrl, position)
                }
            }
        })
    }

    /**
     * Loads the image, records its URL as the current transmit and looks up the guid at the same
     * index in generateResult.guids.
     */
    private fun showImage(url: String, position: Int) {
        Glide.with(this)
            .load(url)
            .into(binding.ivAvatar)

        viewModel.transmit = url

        // Falls back to stringOrDefault's default when guids is null or empty or the position is
        // out of range; e.g. four guids and position 2 yields guids[2], position 4 yields the
        // default.
        viewModel.generateSource = viewModel.generateResult.value?.guids.takeUnless {
            it.isNullOrEmpty() || position < 0 || position > (it.size - 1)
        }?.run {
            get(position)
        }.stringOrDefault()
    }

    private fun saveToGallery(bitmap: Bitmap) {
        // Four storage and media permissions are requested together; the image is saved only when
        // all are granted.
        XXPermissions.with(mContext)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .permission(Manifest.permission.READ_MEDIA_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if(allGranted) {
                        ImageSaver.saveBitmap(
                            context,
                            SavePathProvider.INSTANCE.savePath,
                            "${System.currentTimeMillis()}.jpg",
                            bitmap
                        )

                        BaseToast.show(ResourceUtils.getString(R.string.Saved))
                    }
                }

                // A denial, partial or permanent, leaves the bitmap unsaved with no message.
                override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
                    // do nothing
                }
            })
    }

    /**
     * Builds a QR code and reloads the selected image off the main thread, puts both into the
     * share layout, then hands off to shareImage.
     */
    fun mergePicture() {
        if(viewModel.transmit.isEmpty()) {
            BaseToast.show(ResourceUtils.getString(R.string.net_error))
        } else {
            showProgressDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // QR side length is 80 dp converted to pixels.
                    val qrCodeBitmap = BASE_URL.toQrBitmap(DensityUtils.dpToPx(80))
                    val avatarBitmap = Glide.with(this@GenerateDetailFragment)
                        .asBitmap()
                        .load(viewModel.transmit)
                        .submit().get()

                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        binding.shareLogo.qrCode.setImageBitmap(qrCodeBitmap)
                        binding.ivAvatar.setImageBitmap(avatarBitmap)
                        // Called after both bitmaps are set on the main thread, so the view
                        // capture in shareImage sees them.
                        shareImage()
                    }
                } catch (e: Throwable) {
                    dismissProgressDialog()
                    BaseToast.show(ResourceUtils.getString(R.string.net_error))
                }
            }
        }
    }

    /**
     * Crops and uploads the selected image, then opens character creation with the uploaded
     * result; does nothing without a host activity or a selected image.
     */
    fun uploadImage() {
        if(viewModel.transmit.isEmpty()) return
        hostActivity?.run {
            showProgressDialog()
            // Target crop size is 752 by 1536 pixels (2 * 376 and 4 * 384).
            cropBitmapAndUpload(this,
                viewModel.transmit,
                2 * 376,
                4 * 384
            ) { bean, success ->
                dismissProgressDialog()

                // On failure or a null bean the progress dialog is closed and nothing else
                // happens.
                if(bean != null && success) {
                    val postData = GenerateImageResult(
                        bean.url,
                        GenerateImageEnum.SUCCESS.status,
                        bean.picColor.stringOrDefault(),
                        "",
                        "2",
                        bean.filename,
                        viewModel.generateResult.value?.generateId.stringOrDefault(),
                        "",
                        mapOf(),
                        AdvancedImageResult(
                            "0",
                            viewModel.transmit,
                            viewModel.generateResult.value?.generateId.stringOrDefault(),
                            viewModel.generateResult.value?.generateSource != "6"
                        )
                    )

                    CreateCharacterRoute.openCreateCharacter(
                        mContext,
                        source = "advanced_image",
                        avatarInfo = postData
                    )
                }
            }
        }
    }

    /**
     * Renders the flShare view to a bitmap and opens the share dialog with it plus tracking
     * extras; requires a host activity.
     */
    private fun shareImage() {
        hostActivity?.run {
            val pic = BitmapUtil.createBitmapByView(binding.flShare)
            val extra = mapOf(
                "source_page" to "advanced_imageresult",
                "shared_id" to viewModel.generateResult.value?.generateId.stringOrDefault(),
                "image_id" to viewModel.transmit.stringOrDefault()
            )

            val data = MediaImageShareData(
                "",
                pic,
                "",
                "",
                "",
                "",
                "",
                extra,
            )

            ShareMediaDialog(
                this,
                data,
                DensityUtils.dpToPx(40),
                listOf(
                    ShareType.LINE,
                    ShareType.X,
                    ShareType.INS,
                    ShareType.SAVE,
                    ShareType.MORE,
                ),
            ).show()
        }
    }
}

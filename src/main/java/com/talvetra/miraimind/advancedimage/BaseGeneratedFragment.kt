/*
 * Shows a grid of previously generated images in which the user selects one image, then either
 * uses it directly or opens it in a crop editor; either path ends in the subclass's onImageReady.
 * initView wires the click handlers, builds the grid and requests the first page from the view
 * model. observeViewModel replaces the adapter models when imageList emits and appends them when
 * moreImageList emits. Selection is kept only in each bean's isSelect flag inside the adapter
 * models, and the pick, edit and activity-result paths all locate the chosen image with the same
 * find over those models.
 */
package com.talvetra.miraimind.advancedimage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.AdvancedImageItemModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.PageRouter
import app.analytics.disableChangeAnimation
import app.avatar.RequestCode
import app.binding2.GeneratedBinding
import app.chat.jump.ImagePreviewPageHandler
import app.common2.appDpToPx
import app.common2.stringOrDefault
import app.common2.cropBitmapAndUpload
import app.common2.setSafeClickListener
import app.recyclerview.decoration.GridSpacingItemDecoration
import com.dd.base.albums.ImageCustomSizeEditActivity
import com.dd.base.bean.UploadImageBean
import com.dd.base.im.base.BaseFragment
import com.example.baselibrary.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.EnhanceImageUploadActivity
import com.talvetra.miraimind.account.bean.AdvancedImageBean
import com.talvetra.miraimind.event.ToGenerateTabEvent
import com.talvetra.miraimind.multiimage.fragment.MultiImageGenerateFragment
import org.greenrobot.eventbus.EventBus
import eventhook.ClickHook

/**
 * 带有「高级图片」区域的基类 Fragment，封装了入口点击、选择、编辑、列表刷新、加载更多等逻辑。
 */
abstract class BaseGeneratedFragment : BaseFragment<GeneratedBinding>() {

    /**
     * Controls the entry panel at start, and later decides whether an empty list shows that panel
     * or the empty placeholder.
     */
    var showAdvanced: Boolean = true
    /**
     * When set to 1, pickImage hands the bean straight to onImageReady without cropping or
     * uploading.
     */
    var mode: Int = 0
    /**
     * Shows the edit button and divider at start, and makes the edit, divider and pick views
     * depend on whether any images are loaded.
     */
    var editMode: Boolean = false
    /**
     * Passed to every list request and to the image preview, so it must be set before initView
     * runs.
     */
    var source: String = ""

    private val mViewModel: AdvancedImageViewModel by viewModels()

    private fun getViewModel(): AdvancedImageViewModel {
        return mViewModel
    }
    val adapter = ItemAdapter()

    /**
     * Set to true on every select tap and never reset in this class.
     */
    var selectionChanged: Boolean = false

    /**
     * Its result is compared with each loaded bean's imageUrl, so the matching image starts out
     * selected.
     */
    abstract fun getPageTag(): String?

    // 子类处理最终结果
    abstract fun onImageReady(bean: UploadImageBean?, crop: Boolean, advancedBean: AdvancedImageBean, isEdit: Boolean)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GeneratedBinding {
        return GeneratedBinding.inflate(inflater)
    }

    /**
     * The flag fields are read here only once, so they must be assigned before the view is
     * created.
     */
    override fun initView() {
        binding.llAdvancedImage.visibility = if (showAdvanced) View.VISIBLE else View.GONE
        binding.flEdit.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.llAdvancedImage.setSafeClickListener { 
            onAdvancedImageClick(it)
        }
        binding.tvPick.setSafeClickListener{
            onPickClick(it)
        }
        binding.flEdit.setSafeClickListener {
            onEditClick(it)
        }
        setupRecyclerView()
        getViewModel().generatedImageList(source)
    }
    /**
     * Picks a route by host activity: the enhance-upload screen posts ToGenerateTabEvent and
     * closes; the character-creation screen asks confirmLeave first; any other host opens
     * PictureGeneration and finishes.
     */
    private fun onAdvancedImageClick(view: View) {
        if (hostActivity is EnhanceImageUploadActivity) {
            EventBus.getDefault().post(ToGenerateTabEvent())
            (hostActivity as? EnhanceImageUploadActivity)?.finish()
        } else {
            if (hostActivity is CreateCharactersActivity) {
                (activity as? CreateCharactersActivity)?.confirmLeave { 
                    reportUgcEmptyImage()
                }
            } else {
                hostActivity?.let {
                    PageRouter.navigateTo(
                        it,
                        PageRouter.buildPageJson(
                            "PictureGeneration",
                            mapOf("source" to "artworks_empty_image")
                        )
                    )

                    hostActivity?.finish()
                }
            }
        }
    }
    private fun reportUgcEmptyImage() {
        hostActivity?.let {
            PageRouter.navigateTo(
                it,
                PageRouter.buildPageJson(
                    "PictureGeneration",
                    mapOf("source" to "ugc_empty_image")
                )
            )
        }
    }

    private fun onPickClick(view: View) {
        pickImage(true)
    }
    /**
     * Does nothing when no image is selected. The result comes back through onActivityResult under
     * CropRequestCode.
     */
    private fun onEditClick(view: View) {
        val selectedModel = adapter.models.find {
            it is AdvancedImageItemModel && it.bean.isSelect
        } as? AdvancedImageItemModel
        if (selectedModel != null) {
            val intent = Intent(mContext, ImageCustomSizeEditActivity::class.java)
            intent.putExtra("CorpPath", selectedModel.bean.imageUrl)
            intent.putExtra("hasUpload", true)
            startActivityForResult(intent, RequestCode.CropRequestCode.code)
        }
    }

    private fun setupRecyclerView() {
        binding.rvGeneratedPic.disableChangeAnimation()
        binding.rvGeneratedPic.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvGeneratedPic.adapter = adapter
        binding.rvGeneratedPic.addItemDecoration(GridSpacingItemDecoration(0, 0, appDpToPx(10f).toInt()))
        // One hook handles two targets: the select frame changes the selection, and the rest of
        // the item opens a preview.
        adapter.addEventHook(object : ClickHook<AdvancedImageItemModel.AdvancedImageViewHolder>(AdvancedImageItemModel.AdvancedImageViewHolder::class.java) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(clickView: View, viewHolder: AdvancedImageItemModel.AdvancedImageViewHolder, position: Int, model: CementModel<*>) {
                if (clickView == viewHolder.binding.flSelect) {
                    // Clears every selected model before marking the tapped one, so at most one
                    // image is selected. Tapping an image that is already selected leaves it
                    // selected.
                    adapter.models.forEach {
                        if (it is AdvancedImageItemModel && it.bean.isSelect) {
                            it.bean.isSelect = false
                            adapter.notifyModelChanged(it)
                        }
                    }
                    val clickedModel = model as? AdvancedImageItemModel
                    if (clickedModel != null) {
                        clickedModel.bean.isSelect = true
                        adapter.notifyModelChanged(model)
                    }

                    updateSelectionUi()
                    selectionChanged = true
                } else if (clickView == viewHolder.binding.root) {
                    // Previews only the tapped image; if the model is not an
                    // AdvancedImageItemModel, the URL falls back to stringOrDefault.
                    ImagePreviewPageHandler.openImagePreview(
                        mContext,
                        listOf((model as? AdvancedImageItemModel)?.bean?.imageUrl.stringOrDefault()),
                        source
                    )
                }
            }

            override fun getClickViews(viewHolder: AdvancedImageItemModel.AdvancedImageViewHolder): MutableList<View> {
                return mutableListOf(viewHolder.binding.root, viewHolder.binding.flSelect)
            }
        })
        binding.rvGeneratedPic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                val layoutManager = binding.rvGeneratedPic.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = adapter.models.size
                // For example, with 30 models and a last visible position of 27, 27 >= 27 triggers
                // loadMore. The check repeats on every scroll event while the grid stays within
                // the last three items.
                if (lastPosition >= itemCount - 3) {
                    getViewModel().loadMore(source)
                }
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        this.mViewModel.imageList.observe(viewLifecycleOwner, Observer { bitmaps: List<AdvancedImageBean> ->
            val hasResult = bitmaps.isEmpty() && showAdvanced
            binding.llAdvancedImage.visibility = if (hasResult) View.VISIBLE else View.GONE
            if (bitmaps.isEmpty() && !showAdvanced) {
                binding.placeHolderView.showEmpty()
            } else {
                binding.placeHolderView.hideAll()
                if (editMode) {
                    binding.flEdit.visibility = if (bitmaps.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.viewDivider.visibility = if (bitmaps.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.pickFl.visibility = if (bitmaps.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.pickFl.visibility = View.VISIBLE
                }
            }

            // Rebuilding the models sets selection again from getPageTag, so an earlier tap is
            // lost on a full reload. updateSelectionUi then brings the buttons in line with that
            // selection.
            adapter.setModels(bitmaps.map {
                it.isSelect = it.imageUrl == this.getPageTag()
                return@map AdvancedImageItemModel(it)
            })
            updateSelectionUi()
        })
        this.mViewModel.moreImageList.observe(viewLifecycleOwner, Observer { bitmaps: List<AdvancedImageBean> ->
            adapter.addModels(bitmaps.map {
                it.isSelect = it.imageUrl == this.getPageTag()
                return@map AdvancedImageItemModel(it)
            })
        })
    }

    /**
     * Does nothing without a selection. The crop argument is not read; the direct path always
     * passes true, and the upload path passes the isCrop value from its callback.
     */
    private fun pickImage(crop: Boolean) {
        val selectedModel = adapter.models.find {
            it is AdvancedImageItemModel && it.bean.isSelect
        } as? AdvancedImageItemModel
        if (selectedModel != null) {
            val bean = selectedModel.bean
            if (bean != null) {
                // 多图生成或 mode 为 1 时不做裁剪上传，直接交给子类
                if (this is MultiImageGenerateFragment || mode == 1) {
                    onImageReady(null, true, bean, false)
                } else {
                    // The dialog is dismissed only inside the upload callback, and onImageReady is
                    // reached only when hostActivity is non-null.
                    showProgressDialog()
                    hostActivity?.let { act ->
                        cropBitmapAndUpload(act, bean.imageUrl.stringOrDefault(), 752, 1536) { uploadBean, isCrop ->
                            dismissProgressDialog()
                            onImageReady(uploadBean, isCrop, bean, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only a successful return from the crop editor opened by onEditClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.CropRequestCode.code) {
            val uploadResult = data?.getSerializableExtra("uploadResult") as? UploadImageBean
            val cropRation = data?.getSerializableExtra("cropRation") as? Pair<*, *>
            // Fills cropRation only when the upload result lacks it. For example, a Pair(3.0, 4.0)
            // becomes "3:4" after each number is truncated to an Int.
            if (uploadResult?.cropRation.isNullOrEmpty() && cropRation != null) {
                uploadResult?.cropRation = "${(cropRation.first as Number).toInt()}:${(cropRation.second as Number).toInt()}"
            }
            val selectedModel = adapter.models.find {
                it is AdvancedImageItemModel && it.bean.isSelect
            } as? AdvancedImageItemModel
            if (selectedModel != null) {
                val bean = selectedModel.bean
                if (bean != null) {
                    // Sends a new bean that keeps the selected image's fields but uses the
                    // uploaded URL in place of imageUrl, with isEdit set to true.
                    onImageReady(uploadResult, true, AdvancedImageBean(bean.isSelect, uploadResult?.url, bean.generateId, bean.urlList, bean.imagePromptAvailable), true)
                }
            }
        }
    }

    /**
     * With a selection, the pick button gets the gradient background and both labels turn black.
     * Without one, both buttons get a faint translucent background and faded text. Called after
     * every select tap and every full list load.
     */
    fun updateSelectionUi() {
        val hasSelection = hasSelection()
        binding.tvPick.isSelected = hasSelection
        if (hasSelection) {
            binding.pickFl.setBackgroundResource(R.drawable.iv_bg_gradient_btn)
            binding.flEdit.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.tvPick.setTextColor(Color.parseColor("#000000"))
            binding.tvEdit.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.pickFl.setBackgroundColor(Color.parseColor("#0D000000"))
            binding.flEdit.setBackgroundColor(Color.parseColor("#0D000000"))
            binding.tvPick.setTextColor(Color.parseColor("#33000000"))
            binding.tvEdit.setTextColor(Color.parseColor("#33000000"))
        }
    }

    /**
     * Scans the current models, so it reflects taps and reloads without any separate state.
     */
    fun hasSelection(): Boolean {
        return adapter.models.any { it is AdvancedImageItemModel && it.bean.isSelect }
    }
}

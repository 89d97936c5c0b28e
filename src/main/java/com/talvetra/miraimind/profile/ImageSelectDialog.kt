/*
 * Shows a bottom sheet where a character's background image is chosen from two horizontal lists:
 * stock images on top and the user's private slots below. The view model loads both lists, and the
 * observer on backgroundImages rebuilds the adapters from them each time they change. Tapping a
 * select icon marks exactly one image across both lists and compares it with selectedUrl to decide
 * whether submit is active. Empty or change slots hand control to the caller's pickCallback, and
 * the picked URL comes back through an UpdateImageEvent. Submit saves the marked image, and a save
 * result broadcasts ToImageEvent and closes the sheet.
 */
package com.talvetra.miraimind.profile

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.DialogImageSelectBinding
import app.chat.dialog.BottomImageStyleItem
import app.chat.dialog.ImageEditViewModel
import app.chat.dialog.TopImageStyleItem
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import eventhook.ClickHook
import app.router.RouteBuilderFactory
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.dd.base.event.AllEvent
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.PrivateImage
import com.talvetra.miraimind.account.bean.PrivateImageList
import com.talvetra.miraimind.event.ToImageEvent
import com.talvetra.miraimind.event.UpdateImageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageSelectDialog : BaseBottomSheetDialogFragment<DialogImageSelectBinding>() {
    /**
     * Owns backgroundImages, selectedImage and saveResult; click handlers change the selected
     * flags on its list objects directly, then refresh the adapters.
     */
    private val viewModel: ImageEditViewModel by viewModels()
    private val originalAdapter: ItemAdapter by lazy { ItemAdapter() }
    private val privateAdapter: ItemAdapter by lazy { ItemAdapter() }
    private var botId = ""
    /**
     * One-based slot index, set by the empty or change taps in the bottom list and read when the
     * new image's URL arrives.
     */
    private var pendingIndex = -1 // 用于记录需要替换的下标
    private var pickCallback: (() -> Unit)? = null
    /**
     * URL of the image marked selected when the lists were last built or updated; a pick enables
     * submit only if it differs from this.
     */
    private var selectedUrl = ""
    /**
     * Counts UPLOADED entries while building the private list and is cleared after the count text
     * is set, so each rebuild starts at zero.
     */
    private var uploadedCount = 0

    companion object {
        /**
         * botId and the callback are set on the new instance before it is shown, because
         * setupViews reads botId to load the images.
         */
        fun show(fm: FragmentManager, botId: String, function: (() -> Unit)? = null) {
            val dialog = ImageSelectDialog().apply {
                this.botId = botId
                this.pickCallback = function
            }
            dialog.showDialogSafely(fm)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumUnlockSuccess(event: AllEvent) {
        // Only the event with this exact name triggers a reload of both lists for the current bot.
        if (event.name == "ALBUM_UNLOCK_SUCCESS") {
            viewModel.getAllBackgroundImage(botId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupViews so the bus stops calling this instance's
        // subscribers after it is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateImageEvent(event: UpdateImageEvent) {
        // An empty URL is ignored; otherwise the new image goes into the slot recorded in
        // pendingIndex.
        if (!TextUtils.isEmpty(event.url)) {
            viewModel.updatePrivateImage(botId, event.url, pendingIndex)
        }
    }

    /**
     * Wraps each private image in a bottom-row item and, as a side effect, updates selectedUrl and
     * uploadedCount from the same pass.
     */
    private fun buildPrivateItems(list: List<PrivateImage>): ArrayList<CementModel<*>> {
        val result = arrayListOf<CementModel<*>>()
        list.forEach { image ->
            result.add(BottomImageStyleItem(image))
            // If more than one image is marked, the last one in the list sets selectedUrl.
            if (image.selected == 1) {
                selectedUrl = image.url
            }
            if (TextUtils.equals(image.type, "UPLOADED")) {
                uploadedCount++
            }
        }
        return result
    }


    /**
     * Same as the private builder but for the top row, and it counts nothing.
     */
    private fun buildOriginalItems(list: List<PrivateImage>): ArrayList<CementModel<*>> {
        val result = arrayListOf<CementModel<*>>()
        list.forEach { image ->
            result.add(TopImageStyleItem(image))
            if (image.selected == 1) {
                selectedUrl = image.url
            }
        }
        return result
    }

    fun bindImageList(originalImageList: PrivateImageList) {
        // Each list is rebuilt only when present, so a null list leaves that row's current items
        // in place.
        originalImageList.originalImageList?.let {
            originalAdapter.clearModels()
            originalAdapter.addModels(buildOriginalItems(it))
            originalAdapter.notifyDataSetChanged()
        }

        originalImageList.privateImageList?.let {
            privateAdapter.clearModels()
            privateAdapter.addModels(buildPrivateItems(it))
            // The title shows uploaded slots out of three; for example two UPLOADED entries give
            // "(2/3)". It must run before the counter is reset.
            binding.tvImageCount.text = "${UiUtils.getString(R.string.my_character_image)}(${uploadedCount}/3)"
            uploadedCount = 0 // 重置计数器
            privateAdapter.notifyDataSetChanged()
        }

        // A fresh list always starts with submit inactive, since the marked image then matches
        // selectedUrl.
        setSubmitEnabled(false)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        // tvSubmit.isSelected doubles as the enabled flag that the submit listener checks; the
        // background and text colour only change its look.
        if (enabled) {
            binding.tvSubmit.isSelected = true
            binding.submitFl.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.tvSubmit.isSelected = false
            binding.submitFl.setBackgroundColor(Color.parseColor("#0D000000"))
            binding.tvSubmit.setTextColor(Color.parseColor("#33000000"))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogImageSelectBinding.inflate(inflater)

    override fun setupViews() {
        // Registered here, not in onCreate, so subscribers are live only once the views and
        // adapters exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        binding.rvImageTop.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvImageTop.setItemAnimator(null)
        binding.rvImageTop.adapter = originalAdapter
        binding.rvImageTop.nowHeight = 1

        originalAdapter.addEventHook(object : ClickHook<TopImageStyleItem.TopImageViewHolder>(TopImageStyleItem.TopImageViewHolder::class.java) {
            override fun getClickViews(viewHolder: TopImageStyleItem.TopImageViewHolder): MutableList<View> {
                return mutableListOf(viewHolder.binding.root, viewHolder.binding.ivSelect)
            }

            override fun onClick(
                view: View,
                viewHolder: TopImageStyleItem.TopImageViewHolder,
                i: Int,
                rawModel: CementModel<*>
            ) {
                when (view) {
                    viewHolder.binding.root -> {
                        // Tapping the image itself opens a preview of that one URL instead of
                        // selecting it.
                        val item = rawModel as? TopImageStyleItem
                        item?.let {
                            context?.let { ctx ->
                                PageRouter.navigateTo(
                                    ctx,
                                    PageRouter.buildPageJson(
                                        "ImagePreviewPage",
                                        mapOf("images" to listOf(it.bean.url))
                                    )
                                )
                            }
                        }
                    }

                    viewHolder.binding.ivSelect -> {
                        if (rawModel is TopImageStyleItem) {
                            // Marks only the tapped position in the top list and clears every
                            // private image, so exactly one image is selected across both rows.
                            viewModel.backgroundImages.value?.originalImageList?.forEachIndexed { index, privateImage ->
                                privateImage.selected = if (index == i) 1 else 0
                            }
                            viewModel.backgroundImages.value?.privateImageList?.forEach {
                                it.selected = 0
                            }
                            originalAdapter.notifyDataSetChanged()
                            privateAdapter.notifyDataSetChanged()
                        }
                        // This check runs even when the model cast fails. The loop sets submit
                        // inactive for each item until it reaches a marked image whose URL differs
                        // from selectedUrl; it then activates submit and leaves onClick through
                        // the return.
                        viewModel.backgroundImages.value?.originalImageList?.forEach {
                            if (it.selected == 1 && !TextUtils.equals(it.url, selectedUrl)) {
                                setSubmitEnabled(true)
                                return
                            }
                            setSubmitEnabled(false)
                        }
                    }
                }
            }
        })

        binding.rvImageBottom.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvImageBottom.setItemAnimator(null)
        binding.rvImageBottom.adapter = privateAdapter
        binding.rvImageBottom.nowHeight = 1

        privateAdapter.addEventHook(object : ClickHook<BottomImageStyleItem.ImageViewHolder>(BottomImageStyleItem.ImageViewHolder::class.java) {
            override fun getClickViews(viewHolder: BottomImageStyleItem.ImageViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.root,
                    viewHolder.binding.ivSelect,
                    viewHolder.binding.ivChange
                )
            }

            override fun onClick(
                view: View,
                viewHolder: BottomImageStyleItem.ImageViewHolder,
                i: Int,
                rawModel: CementModel<*>
            ) {
                when (view) {
                    viewHolder.binding.root -> {
                        val item = rawModel as? BottomImageStyleItem
                        item?.let {
                            // Three slot types are handled: a locked slot with a link routes to
                            // that link, an empty slot starts a pick, and an uploaded slot opens a
                            // preview. Any other type does nothing.
                            when {
                                TextUtils.equals(
                                    it.bean.type,
                                    "UNLOCK"
                                ) && !TextUtils.isEmpty(
                                    it.bean.clickGoto
                                ) -> {
                                    RouteBuilderFactory.create(
                                        it.bean.clickGoto,
                                        context
                                    ).navigate()
                                }
                                TextUtils.equals(it.bean.type, "EMPTY") -> {
                                    // Slots are one-based for the view model; tapping the third
                                    // item, i = 2, records slot 3.
                                    pendingIndex = i + 1
                                    pickCallback?.invoke()
                                }
                                // 图片预览页
                                TextUtils.equals(it.bean.type, "UPLOADED") -> {
                                    context?.let { ctx ->
                                        PageRouter.navigateTo(
                                            ctx,
                                            PageRouter.buildPageJson(
                                                "ImagePreviewPage",
                                                mapOf("images" to listOf(it.bean.url))
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    viewHolder.binding.ivSelect -> {
                        if (rawModel is BottomImageStyleItem) {
                            // Mirror of the top-row selection: only the tapped private item stays
                            // marked and every original is cleared.
                            viewModel.backgroundImages.value?.privateImageList?.forEachIndexed { index, privateImage ->
                                privateImage.selected = if (index == i) 1 else 0
                            }
                            viewModel.backgroundImages.value?.originalImageList?.forEach {
                                it.selected = 0
                            }
                            originalAdapter.notifyDataSetChanged()
                            privateAdapter.notifyDataSetChanged()
                            // Same submit rule as the top row, but checked against the private
                            // list.
                            viewModel.backgroundImages.value?.privateImageList?.forEach {
                                if (it.selected == 1 && !TextUtils.equals(
                                        it.url,
                                        selectedUrl
                                    )
                                ) {
                                    setSubmitEnabled(true)
                                    return
                                }
                                setSubmitEnabled(false)
                            }
                        }
                    }
                    viewHolder.binding.ivChange -> {
                        if (rawModel is BottomImageStyleItem) {
                            // Replacing an existing image reuses the empty-slot flow with this
                            // item's one-based index.
                            pendingIndex = i + 1
                            pickCallback?.invoke()
                        }
                    }
                }
            }
        })

        viewModel.backgroundImages.observe(this) {
            // A null list dismisses the sheet instead of showing empty rows.
            if (it != null) {
                bindImageList(it)
            } else {
                dismissSafely()
            }
        }

        viewModel.selectedImage.observe(this) { bean ->
            if (bean == null) return@observe
            // A selected value of 1 means the update is patched into the currently marked private
            // image in place; any other value reloads both lists.
            when (bean.selected) {
                1 -> {
                    viewModel.backgroundImages.value?.privateImageList?.forEach { image ->
                        if (image.selected == 1) {
                            // A URL containing "gif" in either case is treated as animated and
                            // also becomes the static URL; other URLs keep their old static URL
                            // and are tagged jpg.
                            if (bean.url.contains("gif") || bean.url.contains("GIF")) {
                                image.url = bean.url
                                image.staticUrl = bean.url
                                image.extension = "gif"
                            } else {
                                image.url = bean.url
                                image.extension = "jpg"
                            }
                            // The new image becomes the baseline, so submit stays inactive for it
                            // until another image is picked.
                            selectedUrl = bean.url
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(ToImageEvent())
                            privateAdapter.notifyDataSetChanged()
                        }
                    }
                }
                else -> {
                    viewModel.getAllBackgroundImage(botId)
                }
            }
        }

        viewModel.saveResult.observe(this) { result ->
            result?.let {
                // The same event as after an in-place update is sent before closing.
                org.greenrobot.eventbus.EventBus.getDefault().post(ToImageEvent())
                dismissSafely()
            }
        }

        binding.ivImageClose.setSafeClickListener {
            dismissSafely()
        }

        binding.vShadeHolder.setSafeClickListener {
            dismissSafely()
        }

        binding.tvSubmit.setSafeClickListener {
            // Nothing is saved while submit is inactive.
            if (binding.tvSubmit.isSelected) {


                viewModel.backgroundImages.value?.apply {
                    // The private list is searched first with type 1, then the originals with type
                    // 2; only the first marked image is saved, with its one-based position, and
                    // the return skips the other list.
                    privateImageList?.forEachIndexed { index, selectedItem ->
                        if (selectedItem.selected == 1) {
                            viewModel.saveBackgroundImage(botId, 1, selectedItem.url, index + 1)
                            return@setSafeClickListener
                        }
                    }

                    originalImageList?.forEachIndexed { index, selectedItem ->
                        if (selectedItem.selected == 1) {
                            viewModel.saveBackgroundImage(botId, 2, selectedItem.url, index + 1)
                            return@setSafeClickListener
                        }
                    }
                }
            }
        }

        // The first load runs last, after every observer and handler is in place to receive the
        // result.
        viewModel.getAllBackgroundImage(botId)
    }
}

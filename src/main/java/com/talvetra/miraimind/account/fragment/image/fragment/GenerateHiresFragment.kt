/*
 * Hi-res upscale settings panel for an image-enhance screen: it switches upscaling on and off,
 * opens a web sheet to pick the scale and model, lists LoRAs with an over-weight warning, and
 * shows the price. Its state lives in the parent fragment's enhance view model, held as presenter
 * and set in initViewModel. Nearly every method reads or writes fields of
 * presenter.enhanceResult.value. When presenter is null, each presenter?. call does nothing.
 * Control runs from a tap on the size row, to the web page, back through an EventBus AllEvent,
 * into the presenter and labels, then through getPrice to the priceResult observer.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseFragment
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.ModelBean
import com.talvetra.miraimind.account.bean.SelectLoraBean
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment
import account.viewmodel.ImageEnhanceViewModel
import account.viewmodel.ImageGenerateViewModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.FragmentImageGenerateHiresBinding
import app.common2.intOrDefault
import app.common2.stringOrDefault
import app.vallano.EnhanceVallaNoCementModel
import app.web.WebUtils
import app.util3.StringUtils
import toast.BaseToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class GenerateHiresFragment : BaseFragment<FragmentImageGenerateHiresBinding>() {

    /**
     * Taken from the parent ImageEnhanceFragment; if the parent is another type it stays null and
     * every presenter call here is skipped.
     */
    private var presenter: ImageEnhanceViewModel? = null
    /**
     * Set by the enhanceResult observer when either scaled side reaches 2700 px; while true, the
     * hi-res scale is pinned to 1.
     */
    private var largeImage: Boolean = false
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; here it supplies
     * generateConfig, the default hi-res ratio and model.
     */
    private val viewModel by activityViewModels<ImageGenerateViewModel>()

    private val adapter = ItemAdapter()
    /**
     * Caps how many LoRA rows updateLoraList keeps; replaced by the loaded detail's maxLoraCount,
     * falling back to 3.
     */
    private var maxLoraCount = 3

    override fun initViewModel() {
        (parentFragment as? ImageEnhanceFragment)?.let { presenter = it.enhanceViewModel }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentImageGenerateHiresBinding.inflate(inflater)

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindStatusChangeFromMk(event: AllEvent) {
        // Both events carry the same JSON shape, but ENHANCE_IMAGE_MODEL_CHANGE sends value as a
        // number and HIRES_SETTING_CHANGE sends it as a string; only the second also asks for a
        // new price.
        if (event.name == "ENHANCE_IMAGE_MODEL_CHANGE") {
            val msg = event.msg
            if (msg != null) {
                // Gson parses into an untyped Map, so JSON numbers come back as Double; that is
                // why sizes are read with as? Double and truncated with toInt, e.g. 1126.0 becomes
                // 1126.
                val selectedModelMap = Gson().fromJson(msg, Map::class.java)
                val selectedModelFrom = selectedModelMap["from"] as? String
                // Only payloads tagged "enhanceImage" are handled, the same from value this
                // fragment puts in the settings page URL.
                if (selectedModelFrom == "enhanceImage") {
                    val model = selectedModelMap["model"] as? String
                    // A missing or non-numeric value falls back to a scale of 1.1.
                    val value = (selectedModelMap["value"] as? Double) ?: 1.1
                    val enhancedWidth = (selectedModelMap["enhancedWidth"] as? Double)
                    val enhancedHeight = (selectedModelMap["enhancedHeight"] as? Double)
                    presenter?.hiResScale = value.toFloat()
                    presenter?.hiResModel = model.stringOrDefault("R-ESRGAN 4x+ Anime6B")
                    presenter?.enhanceResult?.value?.hiResRatio = presenter?.hiResScale.toString()
                    presenter?.enhanceResult?.value?.hiResModel = presenter?.hiResModel.toString()
                    binding.tvHiresScale.text = "x${presenter?.hiResScale}"
                    // If the payload has no sizes, the label reads "null*null" while the stored
                    // dimensions fall back to 0.
                    binding.tvHiresSize.text = "${enhancedWidth?.toInt()}*${enhancedHeight?.toInt()}"
                    presenter?.enhanceResult?.value?.imageWidth = enhancedWidth?.toInt() ?: 0
                    presenter?.enhanceResult?.value?.imageHeight = enhancedHeight?.toInt() ?: 0
                }
            }
        }else if (event.name == "HIRES_SETTING_CHANGE") {
            val msg = event.msg
            if (msg != null) {
                val selectedModelMap = Gson().fromJson(msg, Map::class.java)
                val selectedModelFrom = selectedModelMap["from"] as? String
                if (selectedModelFrom == "enhanceImage") {
                    val model = selectedModelMap["model"] as? String
                    // Here value arrives as a string; toFloat throws NumberFormatException if it
                    // is not numeric.
                    val value = (selectedModelMap["value"] as? String) ?: "1.1"
                    val enhancedWidth = (selectedModelMap["enhancedWidth"] as? Double)
                    val enhancedHeight = (selectedModelMap["enhancedHeight"] as? Double)
                    presenter?.hiResScale = value.toFloat()
                    presenter?.hiResModel = model.stringOrDefault("R-ESRGAN 4x+ Anime6B")
                    binding.tvHiresScale.text = "x${presenter?.hiResScale}"
                    binding.tvHiresSize.text = "${enhancedWidth?.toInt()}*${enhancedHeight?.toInt()}"
                    presenter?.enhanceResult?.value?.imageWidth = enhancedWidth?.toInt() ?: 0
                    presenter?.enhanceResult?.value?.imageHeight = enhancedHeight?.toInt() ?: 0
                    presenter?.enhanceResult?.value?.hiResRatio = presenter?.hiResScale.toString()
                    presenter?.enhanceResult?.value?.hiResModel = presenter?.hiResModel.toString()
                    presenter?.let {
                        // The hi-res model name is sent as the first getPrice argument.
                        var gId = it.enhanceResult?.value?.hiResModel.stringOrDefault("")
                        var type = it.enhanceResult?.value?.type.stringOrDefault("")
                        var aspectRatio = it.enhanceResult?.value?.aspectRatio.stringOrDefault("")

                        // Reprices with the current quantity (1 if unset) and the scale as text,
                        // e.g. "1.5"; the answer arrives through the priceResult observer.
                        presenter?.getPrice(
                            gId,
                            type,
                            aspectRatio,
                            it.enhanceResult?.value?.quantity ?: 1,
                            presenter?.hiResScale.toString()
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        // Paired with the unregister in onDestroy; the handler above runs on the main thread.
        EventBus.getDefault().register(this)
        // Puts the model picker into flModel; it stays visible only while enhanceResult has no
        // generateId.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flModel,EnhanceImageModelFragment::class.java,Bundle(),"EnhanceImageModelFragment"
            ).commitAllowingStateLoss()
        setupRecyclerView()
        binding.flHiresSize.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Collects only positive original sizes; the sheet opens only when both width and
            // height are known, otherwise the tap does nothing.
            val before = mutableListOf<Int>()
            val originalWidth = presenter?.enhanceResult?.value?.originalWidth ?: 0
            val originalHeight = presenter?.enhanceResult?.value?.originalHeight ?: 0
            if (originalWidth > 0) {
                before.add(originalWidth)
            }
            if (originalHeight > 0) {
                before.add(originalHeight)
            }
            if(before.size >= 2){
                val baseUrl = WebUtils.getChannelFor(mContext)
                // Passes the original size, the URL-encoded model name and the current scale; the
                // page answers through the HIRES_SETTING_CHANGE event handled above.
                val url =
                    "$baseUrl/miraimind/miraimind-mk/hiResSetting.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1&from=enhanceImage&originalWidth=${before[0]}&originalHeight=${before[1]}&model=${Uri.encode(presenter?.hiResModel)}&value=${presenter?.hiResScale}"
                // Shown as a presented web controller 451 high.
                PageRouter.navigateTo(
                    mContext,
                    PageRouter.buildPageJson(
                        "WKWebController",
                        mapOf(
                            "url" to url,
                            "showType" to "present",
                            "pHeight" to 451
                        )
                    )
                )
            }

        }

        // The box starts checked only when an image URL is present, and hiresOpen copies that
        // state.
        binding.checkBox.isChecked = presenter?.enhanceResult?.value?.imageUrl.isNullOrEmpty().not()
        presenter?.enhanceResult?.value?.hiresOpen = binding.checkBox.isChecked
        // On finger-up with an empty image URL, returning true consumes the touch so the box does
        // not toggle and a toast explains why; a null URL does not block the touch.
        binding.checkBox.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (presenter?.enhanceResult?.value?.imageUrl?.isEmpty() == true) {
                    BaseToast.show(UiUtils.getString(R.string.please_select_an_image_to_upscale))
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            presenter?.enhanceResult?.value?.hiresOpen = isChecked
            presenter?.updateSaveEnabled()
            if (isChecked.not()) {
                // Turning hi-res off resets the presenter scale to 1 for large images, or to
                // hiresRatio otherwise, with the config's model.
                presenter?.updateHiRes(if (largeImage) 1f else hiresRatio, viewModel.generateConfig.value?.hiResModel.stringOrDefault(""))
            }
            // With hi-res off, the model, aspect ratio and scale go out as empty strings, so the
            // price request carries only type and quantity.
            presenter?.let {
                var gId =
                    if (isChecked) it.enhanceResult?.value?.hiResModel.stringOrDefault("") else ""
                var type = it.enhanceResult?.value?.type.stringOrDefault("")
                var aspectRatio =
                    if (isChecked) it.enhanceResult?.value?.aspectRatio.stringOrDefault("") else ""

                presenter?.getPrice(
                    gId,
                    type,
                    aspectRatio,
                    it.enhanceResult?.value?.quantity ?: 1,
                    if (isChecked) {
                        presenter?.hiResScale.toString()
                    } else { "" }
                )
            }
        }
        // The master LoRA switch selects or clears every row; notifyDataSetChanged redraws them
        // all; useLora stores it as 1 or 0.
        binding.loraCheckBox.setOnCheckedChangeListener { _, isChecked ->
            adapter.models.forEach {
                if (it is EnhanceVallaNoCementModel) {
                    it.isSelected = isChecked
                }
            }
            adapter.notifyDataSetChanged()
            if (isChecked.not()) {
                binding.llDoubleTips.visibility = View.GONE
            } else {
                updateDoubleTipsVisibility()
            }
            presenter?.enhanceResult?.value?.useLora = if (isChecked) 1 else 0
        }
    }

    override fun observeViewModel() {
        // The emitted value becomes generateModelId; the !! throws if a null is posted.
        presenter?.promptText?.observe(viewLifecycleOwner) { k ->
            generateModelId = k!!
            updatePromptModelId()
            presenter?.updateSaveEnabled()
        }
        // Closes the spinner opened before loadImageData, even when the result is null.
        presenter?.imageDetail?.observe(viewLifecycleOwner) { data ->
            dismissProgressDialog()
            data ?: return@observe
            // An aspect ratio already on enhanceResult is kept; the loaded one fills it only when
            // empty.
            if(presenter?.enhanceResult?.value?.aspectRatio.isNullOrEmpty()){
                presenter?.enhanceResult?.value?.aspectRatio = data.aspectRatio.stringOrDefault("")
            }
            binding.checkBox.isChecked = presenter?.enhanceResult?.value?.imageUrl.orEmpty().isNotEmpty()
            // Only the first model is shown; an empty list hides the model row.
            data.modelList?.let { showModel(it.firstOrNull()) }
            binding.flLora.visibility =
                if (data.selectLoraList.orEmpty().isEmpty()) View.GONE else View.VISIBLE
            binding.rvSelectLora.visibility =
                if (data.selectLoraList.orEmpty().isEmpty()) View.GONE else View.VISIBLE

            updateDoubleTipsVisibility()

            data.selectLoraList?.let { updateLoraList(it) }

            maxLoraCount = data.maxLoraCount ?: 3
            // Once detail is loaded, the picker gives way to the selected-model row, so
            // updatePromptModelId switches to modelId.
            binding.flModel.visibility = View.GONE
            binding.llSelectModel.visibility = View.VISIBLE

            updatePromptModelId()
            presenter?.updateSaveEnabled()
        }

        viewModel.generateConfig.observe(viewLifecycleOwner) { data ->
            data ?: return@observe

            // The config's ratio is text; toFloat throws on a non-numeric string, and null falls
            // back to 1.1.
            hiresRatio = data.hiResRatio?.toFloat() ?: 1.1f

            applyHiresBean(data)
        }

        presenter?.priceResult?.observe(viewLifecycleOwner) { priceBean ->
            priceBean ?: return@observe
            // Price is shown as an integer, 0 if missing; the detail rows show only while hi-res
            // is checked.
            binding.tvPrice.text = priceBean.hiResPrice.intOrDefault(0).toString()
            setDetailVisible(binding.checkBox.isChecked)
        }

        presenter?.enhanceResult?.observe(viewLifecycleOwner) { b ->
            val w = (b.originalWidth * hiresRatio).toInt()
            val h = (b.originalHeight * hiresRatio).toInt()
            largeImage = w >= 2700 || h >= 2700
            // No generateId means no prior generation, so the model picker is shown instead.
            if (b.generateId.count() == 0) {
                binding.flModel.visibility = View.VISIBLE
                binding.llSelectModel.visibility = View.GONE
                updatePromptModelId()
            }
            // With both an image and a generateId, details are fetched behind a spinner that the
            // imageDetail observer dismisses.
            if (b.imageUrl.count() > 0 && b.generateId.count() > 0) {
                showProgressDialog()
                presenter?.loadImageData(b.generateId)
            } else {
                binding.checkBox.isChecked = b.imageUrl.count() > 0
            }
            presenter?.updateHiRes(
                if (largeImage) 1f else hiresRatio,
                viewModel.generateConfig.value?.hiResModel.stringOrDefault("")
            )
            presenter?.updateSaveEnabled()
            updateSizeText()
        }
        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner like the
        // others.
        presenter?.hiResUpdated?.observe(this) {
            updateSizeText()
        }
    }

    /**
     * Rebuilds the rows from scratch; every bean gets the same showRed flag, and each row's
     * selection follows the master LoRA box.
     */
    private fun updateLoraList(list: List<SelectLoraBean>) {
        adapter.clearModels()
        if(list.isNotEmpty()){
            val showRed = shouldShowDoubleTips(list)
            val result = list
                .take(maxLoraCount)
                .map {
                    it.showRed = showRed
                    EnhanceVallaNoCementModel(it).apply {
                        this.isSelected = binding.loraCheckBox.isChecked
                    }
                }
            adapter.setModels(result)
        }
    }

    private fun updateDoubleTipsVisibility() {
        val show = shouldShowDoubleTips(presenter?.getSelectedLoras())
        binding.llDoubleTips.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Total weight of the non-dismissed LoRAs is too high: over 1.2 for two, over 1.8 for three
    private fun shouldShowDoubleTips(list: List<SelectLoraBean>?): Boolean {
        // Weights go through BigDecimal from their string form so that decimal sums stay exact:
        // 0.6 + 0.6 is exactly 1.2, which is not above 1.2, so no warning.
        var totalWeight = BigDecimal("0.0")
        list?.forEach {
            if (!it.dismiss) {
                totalWeight += BigDecimal(it.weight.toString())
            }
        }
        // The count includes dismissed entries, while the weight sum skips them; lists of any
        // other size, or null, never warn.
        if (list?.size == 2) {
            return totalWeight.toDouble() > 1.2
        }
        if (list?.size == 3) {
            return totalWeight.toDouble() > 1.8
        }
        return false
    }

    /**
     * Set from promptText; used as the model id while the picker is visible.
     */
    var generateModelId = ""
    /**
     * Set by showModel from the loaded detail's first model.
     */
    private var modelId = ""

    private fun updatePromptModelId() {
        // The visible panel decides which id is saved on enhanceResult.
        presenter?.enhanceResult?.value?.modelId =
            if (binding.flModel.visibility == View.VISIBLE) generateModelId else modelId
    }

    private var hiresRatio = 1.1f

    private fun applyHiresBean(data: ImageGenerateBean) {
        // Empty config values are skipped, so the presenter keeps its current scale or model.
        if(!StringUtils.isEmpty(data.hiResRatio)){
            presenter?.hiResScale =
                if (largeImage) 1f else (data.hiResRatio?.toFloat() ?: 1.1f)
        }
        if(!StringUtils.isEmpty(data.hiResModel)){
            presenter?.hiResModel = data.hiResModel.stringOrDefault("R-ESRGAN 4x+ Anime6B")
        }
        updateSizeText()
    }

    private fun setDetailVisible(visible: Boolean) {
        binding.llHiresDetail.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvPrice.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivPrice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView() {
        binding.rvSelectLora.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSelectLora.itemAnimator = null
        binding.rvSelectLora.adapter = adapter
    }

    private fun showModel(model: ModelBean? = null) {
        if (model != null) {
            binding.flSelectModel.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(model.icon)
                .into(binding.ivSelectModel)
            binding.tvSelectModelName.text = model.title
            modelId = model.modelId.stringOrDefault("")
        } else {
            binding.flSelectModel.visibility = View.GONE
        }
    }

    /**
     * Writes the scale and model back to enhanceResult, then shows and stores the scaled size.
     */
    private fun updateSizeText() {
        presenter?.enhanceResult?.value?.hiResRatio = presenter?.hiResScale.toString()
        presenter?.enhanceResult?.value?.hiResModel = presenter?.hiResModel.toString()
        binding.tvHiresScale.text = "x${presenter?.hiResScale}"
        val originalWidth = presenter?.enhanceResult?.value?.originalWidth ?: 0
        val originalHeight = presenter?.enhanceResult?.value?.originalHeight ?: 0
        val originalWH = "${originalWidth}*${originalHeight}"
        val oList = originalWH.split("*")
        if (oList.size < 2) {
            binding.tvHiresSize.text = originalWH
        } else {
            // Sizes are truncated to Int; e.g. 1024*768 at scale 1.5 gives 1536*1152, which also
            // becomes imageWidth and imageHeight.
            val w = (oList[0].toDouble() * (presenter?.hiResScale ?: 1.1f)).toInt()
            val h = (oList[1].toDouble() * (presenter?.hiResScale ?: 1.1f)).toInt()
            binding.tvHiresSize.text = "${w}*${h}"
            presenter?.enhanceResult?.value?.imageWidth = w
            presenter?.enhanceResult?.value?.imageHeight = h
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initView so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows two lists of LoRA entries taken from the activity-scoped view model's current config: a
 * horizontal catalogue and a vertical list of selected entries with weights. Each config emission
 * rebuilds both lists. Taps only pass item data to GoldGuide. Changes come back as a
 * "GENERATE_IMG_FORM_CHANGE" EventBus event, whose type strings "loraAdd" and "loraWeight" match
 * the from values sent on those taps. That event updates the beans in place, lowers weights the
 * user did not set when the total is over its limit, rebinds the lists and calls fetchPrice. The
 * fragment registers on EventBus in initView and unregisters in onDestroy.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseFragment
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.LoraBean
import com.talvetra.miraimind.account.bean.SelectLoraBean
import account.viewmodel.ImageGenerateViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.LoraBinding
import app.vallano.ImageGenerateLoraCementModel
import app.vallano.VallaNoCementModel
import app.util.JsonUtils
import guide.GoldGuide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import toast.BaseToast
import eventhook.ClickHook
import java.math.BigDecimal

class GenerateLoraFragment : BaseFragment<LoraBinding>() {
    /**
     * Catalogue adapter; its rows are ImageGenerateLoraCementModel instances wrapping the config's
     * LoraBean objects, so the beans' select flags and weights drive each row.
     */
    private val loraAdapter = ItemAdapter()
    /**
     * Adapter for the selected list, holding VallaNoCementModel rows over SelectLoraBean objects
     * that other methods here change in place before calling notifyDataSetChanged.
     */
    private val selectedLoraAdapter = ItemAdapter()
    /**
     * activityViewModels scopes this to the host activity, so the config read and changed here is
     * the same object other fragments of that activity use.
     */
    private val viewModel: ImageGenerateViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoraBinding {
        return LoraBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        EventBus.getDefault().register(this)
        initLoraList()
        initSelectedLoraList()

        // Runs only when the view model reports room for another LoRA. Null id or weight lists
        // become empty lists, which join to an empty string.
        binding.moreText.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (viewModel.canAddLora()) {
                val config: ImageGenerateBean? = viewModel.getCurrentConfig()
                // Falls back to 3 slots when there is no config, the same default used in
                // handleImageGenerateBean and in the loraAdd branch.
                val loraCount: Int = config?.maxLoraCount ?: 3
                val loraIdList: List<String> = viewModel.getLoraIds() ?: ArrayList()
                val loraWeightList: List<String> = viewModel.getLoraWeights() ?: ArrayList()
                val loraManual: List<String> = viewModel.getLoraChanged()
                val context = mContext
                val modelId: String = viewModel.getCurrentConfig()?.modelId ?: ""

                GoldGuide.trackLora(
                    context,
                    from = "lora",
                    loraCount = loraCount,
                    loraId = loraIdList.joinToString(","),
                    loraWeight = loraWeightList.joinToString(","),
                    loraManual = loraManual.joinToString(","),
                    modelId = modelId,
                )
            } else {
                BaseToast.show(UiUtils.getString(R.string.LoRa_select_max_count))
            }
        }
        binding.helpContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            GoldGuide.openHelp(mContext, "lora")
        }
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { bean: ImageGenerateBean? ->
            handleImageGenerateBean(bean)
        }
    }

    private fun handleImageGenerateBean(bean: ImageGenerateBean?) {
        // A null emission leaves both lists and the counter as they were.
        if (bean == null) return
        val loraList: List<LoraBean>? = bean.loraList
        if (loraList != null) {
            // The catalogue is rebuilt only when the bean carries a catalogue; the bean's selected
            // list decides which rows are marked selected.
            bindLoraList(loraList, bean.selectLoraList)
        }
        val selectLoraList: List<SelectLoraBean>? = bean.selectLoraList
        if (selectLoraList != null) {
            // copyWhole = true sets isChanged to "1" on every selected entry, so adjustLoraWeights
            // later treats all of them as set by hand and never lowers them.
            bindSelectedLoras(selectLoraList, bean.maxLoraCount ?: 3, copyWhole = true)
        } else {
            val cfg = viewModel.getCurrentConfig()
            // With no selected list, only the counter is reset, to 0 over the max of the view
            // model's current config rather than this bean's.
            updateLoraCount(0, cfg?.maxLoraCount)
        }
    }

    fun initLoraList() {
        binding.loraList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Turning off the item animator makes the whole-list notifyDataSetChanged refreshes used
        // in this class redraw rows without change animations.
        binding.loraList.itemAnimator = null
        binding.loraList.adapter = this.loraAdapter
        this.loraAdapter.addEventHook(object :
            ClickHook<ImageGenerateLoraCementModel.LoraHolder>(ImageGenerateLoraCementModel.LoraHolder::class.java) {
            override fun getClickViews(viewHolder: ImageGenerateLoraCementModel.LoraHolder): List<View> {
                return listOf(viewHolder.binding.root)
            }

            override fun onClick(
                view: View,
                viewHolder: ImageGenerateLoraCementModel.LoraHolder,
                adapterPosition: Int,
                baseCementModel: CementModel<*>
            ) {
                if (baseCementModel is ImageGenerateLoraCementModel) {
                    val loraBean = baseCementModel.bean
                    val isSelect = loraBean.select
                    // An already selected catalogue item sends its current weight under
                    // "loraWeight" with loraManual fixed at 1; nothing is removed here.
                    if (isSelect) {
                        GoldGuide.trackLoraEvent(
                            context = mContext,
                            from = "loraWeight",
                            loraId = loraBean.loraId.toString(),
                            loraName = loraBean.title ?: "",
                            loraUrl = loraBean.icon ?: "",
                            loraVersion = loraBean.tagText ?: "",
                            loraType = loraBean.type ?: "",
                            loraWeight = loraBean.weight.toString(),
                            loraManual = 1,
                            loraSource = loraBean.isChanged ?: "0",
                        )
                    } else {
                        // Adding is refused with the max-count toast once the view model reports
                        // no free slot.
                        if (viewModel.canAddLora()) {
                            // Default weight for a newly added LoRA depends on how many are already selected
                            val weightVal = if (viewModel.getLoraCount() == 0) "0.8" else "0.6"
                            GoldGuide.trackLoraEvent(
                                context = mContext,
                                from = "loraAdd",
                                loraId = loraBean.loraId.toString(),
                                loraName = loraBean.title ?: "",
                                loraUrl = loraBean.icon ?: "",
                                loraVersion = loraBean.tagText ?: "",
                                loraType = loraBean.type ?: "",
                                loraWeight = weightVal,
                                loraManual = 1,
                                loraSource = loraBean.isChanged ?: "0",
                            )
                        } else {
                            BaseToast.show(UiUtils.getString(R.string.LoRa_select_max_count))
                        }
                    }
                }
            }
        })
    }

    fun initSelectedLoraList() {
        binding.selectLoraList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.selectLoraList.itemAnimator = null
        binding.selectLoraList.adapter = this.selectedLoraAdapter
        this.selectedLoraAdapter.addEventHook(object :
            ClickHook<VallaNoCementModel.ViewHolder>(VallaNoCementModel.ViewHolder::class.java) {
            override fun getClickViews(viewHolder: VallaNoCementModel.ViewHolder): List<View> {
                val deleteView = viewHolder.binding.delete
                val addContainerView = viewHolder.binding.addContainer
                return listOf(deleteView, addContainerView)
            }

            override fun onClick(
                view: View,
                viewHolder: VallaNoCementModel.ViewHolder,
                adapterPosition: Int,
                baseCementModel: CementModel<*>
            ) {
                // The delete view and the add container of each row share this one hook, so the
                // tapped view decides the branch.
                if (view == viewHolder.binding.delete) {
                    val cfg = viewModel.getCurrentConfig()
                    val selectedLoras = viewModel.getSelectedLoras()
                    val targetId = (baseCementModel as? VallaNoCementModel)?.bean?.loraId
                    val targetLora = selectedLoras.find { it.loraId == targetId }
                    if (targetLora != null) {
                        // Deletion only sets dismiss; the entry stays in the list and drops out of
                        // the dismiss == false filters in bindLoraList, adjustLoraWeights and
                        // validateLoraWeights.
                        targetLora.dismiss = true
                    }
                    if (targetLora != null) {
                        targetLora.isChanged = "0"
                    }
                    // The matching catalogue bean is deselected and its weight reset to
                    // originWeight, so adding it again starts from the original value.
                    cfg?.loraList?.find { it.loraId == targetLora?.loraId }?.let {
                        it.select = false
                        it.weight = it.originWeight
                        it.isChanged = "0"
                    }
                    // The over-limit warning is recomputed over the entries that remain and copied
                    // onto every selected entry, including dismissed ones.
                    val showTips = validateLoraWeights(selectedLoras)
                    for (item in selectedLoras) item.showRed = showTips
                    loraAdapter.notifyDataSetChanged()
                    selectedLoraAdapter.notifyDataSetChanged()
                    // The counter is read back from the view model after the dismiss flag is set,
                    // then the notice, the price and the double-weight tip are refreshed.
                    updateLoraCount(viewModel.getLoraCount(), cfg?.maxLoraCount)
                    binding.loraNoticeText.visibility = if (viewModel.hasPendingLora()) View.VISIBLE else View.GONE
                    viewModel.fetchPrice()
                    setDoubleTipsVisible(showTips)
                } else if (view == viewHolder.binding.addContainer) {
                    if (baseCementModel is VallaNoCementModel) {
                        val loraBean = baseCementModel.bean
                        // Unlike the catalogue tap, loraManual here comes from the entry's status,
                        // not a fixed 1.
                        GoldGuide.trackLoraEvent(
                            context = mContext,
                            from = "loraWeight",
                            loraId = loraBean.loraId.toString(),
                            loraName = loraBean.title ?: "",
                            loraUrl = loraBean.icon ?: "",
                            loraVersion = loraBean.tagText ?: "",
                            loraType = loraBean.type ?: "",
                            loraWeight = loraBean.weight.toString(),
                            loraManual = loraBean.status,
                            loraSource = loraBean.isChanged ?: "0",
                        )
                    }
                }
            }
        })
    }

    fun setDoubleTipsVisible(visible: Boolean = false) {
        binding.doubleTipsLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bindLoraList(list: List<LoraBean>, selectedList: List<SelectLoraBean>?) {
        loraAdapter.clearModels()
        val loraList = list.map {
            // Selects each catalogue bean in place. It is marked only when some selected entry
            // with the same id has dismiss equal to false; a null selected list gives false
            // through the == true comparison.
            it.select = selectedList?.any { selected ->
                selected.loraId == it.loraId && selected.dismiss == false
            } == true
            ImageGenerateLoraCementModel(it)
        }
        loraAdapter.setModels(loraList)
    }

    fun bindSelectedLoras(list: List<SelectLoraBean>, maxLoraCount: Int, copyWhole: Boolean = false) {
        selectedLoraAdapter.clearModels()
        // A non-empty list sets showRed on every row to the same result, so either all rows or
        // none are marked.
        if (list.isNotEmpty()) {
            val showTips = validateLoraWeights(list)
            val selectedLoras = list.map {
                it.showRed = showTips
                // With copyWhole false, isChanged keeps whatever value the entry already had.
                it.isChanged = if (copyWhole) "1" else it.isChanged
                VallaNoCementModel(it)
            }
            selectedLoraAdapter.setModels(selectedLoras)
            setDoubleTipsVisible(showTips)
        } else {
            binding.loraNoticeText.visibility = View.GONE
            setDoubleTipsVisible(false)
        }
        // Runs after both branches, so the notice visibility always comes from the view model's
        // pending state.
        binding.loraNoticeText.visibility = if (viewModel.hasPendingLora()) View.VISIBLE else View.GONE
        // The count comes from the view model's selected list, not from the list passed in; the
        // loraAdd branch stores the new list in the config before calling this.
        updateLoraCount(viewModel.getSelectedLoras().size, maxLoraCount)
    }

    @SuppressLint("SetTextI18n")
    fun updateLoraCount(count: Int?, max: Int?) {
        // Renders as the label followed by, for example, (2/3); Kotlin string templates print a
        // null count or max as the text null.
        binding.loraCountText.text =
            "${UiUtils.getString(R.string.Lora)} (${count}/${max})"
    }

    // Weights are summed in tenths; when the total exceeds the limit for the active count,
    // the weights not changed by the user are lowered evenly to fit the remainder.
    fun adjustLoraWeights(loras: List<SelectLoraBean>) {
        // Dismissed entries neither count toward the limit nor get changed.
        val activeLoras = loras.filter { it.dismiss == false }
        val count = activeLoras.size
        if (count == 0) return
        // Limits in tenths: 8 for one entry (0.8), 12 for two (1.2) and 18 for three or more
        // (1.8).
        val target = when (count) {
            1 -> 8
            2 -> 12
            else -> 18
        }
        val manuals = activeLoras.filter { it.isChanged == "1" }
        val autos = activeLoras.filter { it.isChanged != "1" }
        // Each weight is truncated to whole tenths, so 0.65 counts as 6 and a null weight counts
        // as 0.
        var sumManual = manuals.sumOf { ((it.weight ?: 0.0) * 10).toInt() }.toDouble()
        var sumAuto = autos.sumOf { ((it.weight ?: 0.0) * 10).toInt() }.toDouble()
        var total = sumManual + sumAuto
        if (total <= target) return

        // Example: two entries marked unchanged at 0.8 and 0.6 give total 14 over target 12.
        // Remain is 12, each is 6, and both become 0.6. If the hand-set entries alone reach the
        // target, remain is 0 or less and no weight changes.
        val remain = target - sumManual
        if (autos.isNotEmpty()) {
            val each = remain / autos.size
            // Truncation can leave the total below target: remain 10 over three entries gives
            // 3.33, then 3, then 0.3 each.
            val newWeight = each.toInt() / 10.0
            if (newWeight > 0.0 && newWeight <= 1.0) {
                for (item in autos) {
                    item.weight = newWeight
                    // The new weight is copied onto the catalogue bean with the same id, so a
                    // later weight tap from the catalogue sends the lowered value.
                    viewModel.getCurrentConfig()?.loraList?.find { it.loraId == item.loraId }?.weight = newWeight
                }
            }
        }
    }

    // True when the combined weight of two or three active LoRAs goes over its limit
    private fun validateLoraWeights(loras: List<SelectLoraBean>?): Boolean {
        // Summing BigDecimals built from the weights' string form keeps 0.4 and 0.8 at exactly
        // 1.2, which is not over the limit. With plain doubles the sum would be
        // 1.2000000000000002.
        var total = BigDecimal("0.0")
        val valid = loras?.filter { it.dismiss == false }
        valid?.forEach { item ->
            val weight = BigDecimal(item.weight.toString())
            total = weight.add(total)
        }
        // One active entry, more than three, or a null list never counts as over the limit.
        val max = when (valid?.size) {
            2 -> total.toDouble() > 1.2
            3 -> total.toDouble() > 1.8
            else -> false
        }
        return max
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onImageVallaNoChange(event: AllEvent) {
        // Only this event name with a non-null message is handled. The message is a JSON object
        // whose "value" holds a serialized SelectLoraBean and whose "type" holds the action.
        if ("GENERATE_IMG_FORM_CHANGE" == event.name && event.msg != null) {
            val json = JSONObject(event.msg)
            val rawJson = json.optString("value")
            val action = json.optString("type")
            val cfg = viewModel.getCurrentConfig()
            val lora = JsonUtils.gson().fromJson(
                rawJson.toString(),
                object : TypeToken<SelectLoraBean>() {}.type,
            ) as SelectLoraBean
            // Only an empty id is rejected; a null id passes this check.
            if (lora.loraId != null && lora.loraId!!.isEmpty()) {
                BaseToast.show("id不能为空")
                return
            }
            // Whatever the action, the catalogue bean with that id is marked selected and takes
            // the incoming weight and isChanged.
            cfg?.loraList?.find { it.loraId == lora.loraId }?.let { target ->
                target.select = true
                target.weight = lora.weight
                target.isChanged = lora.isChanged
            }
            when (action) {
                "loraAdd" -> {
                    loraAdapter.notifyDataSetChanged()
                    val selected = viewModel.getSelectedLoras()
                    // The new entry is appended to a copy of the selected list. That copy holds
                    // the same entry objects, so weight changes made by adjustLoraWeights reach
                    // the existing entries before the copy is stored as the config's selected
                    // list.
                    val newList = ArrayList<SelectLoraBean>(selected).apply { add(lora) }
                    adjustLoraWeights(newList)
                    cfg?.selectLoraList = newList.toList()
                    val model = viewModel.getCurrentConfig()
                    val maxCount = model?.maxLoraCount ?: 3
                    // copyWhole stays false here, so the new entry's isChanged from the event is
                    // kept.
                    bindSelectedLoras(newList, maxCount)
                    binding.loraNoticeText.visibility =
                        if (viewModel.hasPendingLora()) View.VISIBLE else View.GONE
                }
                "loraWeight" -> {
                    val loras = viewModel.getSelectedLoras()
                    // The existing selected entry is updated in place before rebalancing. This
                    // branch refreshes only the selected list and the tip, not the catalogue rows
                    // or the counter.
                    loras.find { it.loraId == lora.loraId }?.let {
                        it.weight = lora.weight
                        it.isChanged = lora.isChanged
                    }
                    adjustLoraWeights(loras)
                    val tip = validateLoraWeights(loras)
                    for (item in loras) item.showRed = tip
                    selectedLoraAdapter.notifyDataSetChanged()
                    setDoubleTipsVisible(tip)
                }
            }
            // The price is fetched for every handled event, including action types that match
            // neither branch.
            viewModel.fetchPrice()
        }
    }
}

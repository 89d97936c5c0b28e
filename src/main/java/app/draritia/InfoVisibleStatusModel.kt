/*
 * A two-choice selector for a CreateTheme's visibleStatus, built from the first two option items.
 * bindHolder sets the option titles, draws the state and attaches click listeners. updateViews
 * works out the selection, colors and subtitle from bean.visibleStatus. The click handlers write
 * the chosen option's value into the bean, redraw and post JudgeOkStatusEvent. In charge mode,
 * when the key is "visibleStatus", the second option is refused with a toast.
 */
package app.draritia

import android.graphics.Color
import android.view.View
import app.adapter2.ViewHolderCreator
import app.binding2.InfoVisibleStatusBinding
import app.common2.setSafeClickListener
import org.greenrobot.eventbus.EventBus
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.CreateThemeOptionsItem
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import toast.BaseToast

class InfoVisibleStatusModel(
    val bean: CreateTheme,
    val isChargeMode: () -> Boolean = { false }
) : BaseItem<InfoVisibleStatusModel.Holder>(bean) {

    companion object {
        /**
         * Does nothing unless option 1 is selectable. A null option value stores 1.
         */
        private fun onOption1Click(
            option1: CreateThemeOptionsItem?,
            itemModel: InfoVisibleStatusModel,
            binding: InfoVisibleStatusBinding,
            v: View
        ) {
            if (option1?.canSelect == 1) {
                itemModel.bean.visibleStatus = option1.value ?: 1
                itemModel.updateViews(binding)
                EventBus.getDefault().post(JudgeOkStatusEvent())
            }
        }

        private fun onOption2Click(
            option2: CreateThemeOptionsItem?,
            itemModel: InfoVisibleStatusModel,
            binding: InfoVisibleStatusBinding,
            v: View
        ) {
            if (option2?.canSelect == 1) {
                // isChargeMode is read at click time, so a change of mode takes effect without a
                // rebind.
                if (itemModel.isChargeMode.invoke() && itemModel.bean.key == "visibleStatus") {
                    BaseToast.show(ResourceUtils.getString(R.string.paid_character_cannot_be_private))
                } else {
                    // A null option value stores 0 here.
                    itemModel.bean.visibleStatus = option2.value ?: 0
                    itemModel.updateViews(binding)
                    EventBus.getDefault().post(JudgeOkStatusEvent())
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_info_visible_status
    override fun getViewHolderCreator(): ViewHolderCreator<Holder> = object : ViewHolderCreator<Holder> {
        override fun create(view: View): Holder {
            return Holder(view)
        }
    }

    override fun bindHolder(holder: Holder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = bean.title
        
        // Only the first two items are used. A missing item comes back null, and its text view
        // keeps the layout's text.
        val option1 = bean.options?.items?.getOrNull(0)
        val option2 = bean.options?.items?.getOrNull(1)
        
        if (option1 != null) {
            binding.tvOption1.text = option1.title
        }
        if (option2 != null) {
            binding.tvOption2.text = option2.title
        }
        
        // This runs before the listeners are attached and draws from the bean's current
        // visibleStatus.
        updateViews(binding)
        
        // 设置点击监听
        binding.tvOption1.setSafeClickListener {
            onOption1Click(option1, this@InfoVisibleStatusModel, binding, it)
        }
        
        binding.tvOption2.setSafeClickListener {
            onOption2Click(option2, this@InfoVisibleStatusModel, binding, it)
        }
    }

    fun updateViews(binding: InfoVisibleStatusBinding) {
        // The options are read again from the bean on every call, so each click redraws against
        // the current data.
        val option1 = bean.options?.items?.getOrNull(0)
        val option2 = bean.options?.items?.getOrNull(1)

        // 更新选中状态
        val isOption1Selected = bean.visibleStatus == option1?.value
        val canSelect1 = option1?.canSelect == 1
        val canSelect2 = option2?.canSelect == 1

        // 使用 isSelected 状态, canSelect 为 true 且 value 等于 visibleStatus 时选中
        binding.tvOption1.isSelected = if (canSelect1) isOption1Selected else false
        // An option that cannot be selected is never shown as selected, so both can end up
        // unselected.
        binding.tvOption2.isSelected = if (canSelect2) !isOption1Selected else false

        // 设置颜色 - 不可选时灰色,选中时蓝色,未选中时黑色,计费模式下隐私选项置灰
        binding.tvOption1.setTextColor(
            when {
                !canSelect1 -> Color.parseColor("#33000000") // 不可点击:灰色(20%不透明) #33000000
                isOption1Selected -> Color.parseColor("#24B0FF") // 选中:蓝色
                else -> Color.parseColor("#000000") // 未选中:黑色
            }
        )
        binding.tvOption2.setTextColor(
            when {
                !canSelect2 -> Color.parseColor("#33000000") // 不可点击:灰色(20%不透明) #33000000
                // Charge mode greys only the color of option 2; its isSelected still follows the
                // selection.
                isChargeMode.invoke() && bean.key == "visibleStatus" -> Color.parseColor("#33000000") // 计费模式下隐私选项不可点击:灰色(20%不透明) #33000000
                isOption1Selected -> Color.parseColor("#000000") // 未选中:黑色
                else -> Color.parseColor("#24B0FF") // 选中:蓝色
            }
        )

        // 根据选中状态显示对应的 subTitle
        binding.tvSubtitle.text = if (isOption1Selected) {
            option1?.subTitle ?: ""
        } else {
            option2?.subTitle ?: ""
        }
    }

    inner class Holder(itemView: View) : BaseItem.BaseHolder(itemView) {
        val binding = InfoVisibleStatusBinding.bind(itemView)

        override fun getRootView(): View {
            // The root view reported here is llContent, not binding.root.
            return binding.llContent
        }
    }
}

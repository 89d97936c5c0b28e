/*
 * Shows a title and a horizontal row of three gender options for a CreateTheme, and writes the
 * picked option back into bean.gender. On each bind the shared select flags are reset, and the
 * stored gender (or else the default) is marked. A fresh ItemAdapter with a click hook is then
 * attached, and genderItems is rebuilt from genders. A tap marks the tapped option, stores its
 * value, posts JudgeOkStatusEvent(true) on the default EventBus and redraws the row.
 */
package app.draritia

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.item.SelectGenderItemModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.GenderInfoItemBinding
import eventhook.ClickHook
import com.talvetra.logic.bean.LoginSelectGenderBean
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import org.greenrobot.eventbus.EventBus

class GenderSelectModel(val bean: CreateTheme) :
    BaseItem<GenderSelectModel.GenderSelectHolder>(bean) {

    /**
     * The sixth argument (1, 2, 3) is the value stored in bean.gender. The list order must match
     * it, because bindHolder indexes genders by gender - 1 and the click handler compares it with
     * adapter position + 1. Every option starts unselected.
     */
    private val genders = arrayListOf(
        LoginSelectGenderBean(
            UiUtils.getString(R.string.male),
            "#05B4FF",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_male_select,
            com.talvetra.vchat.module_login_logic.R.drawable.ic_male_normal,
            R.drawable.shape_profile_select_gender_male_select,
            1,
            false
        ),
        LoginSelectGenderBean(
            UiUtils.getString(R.string.female),
            "#FF60AA",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_female_select,
            com.talvetra.vchat.module_login_logic.R.drawable.ic_female_normal,
            R.drawable.shape_profile_select_gender_female_select,
            2,
            false
        ),
        LoginSelectGenderBean(
            UiUtils.getString(R.string.Other),
            "#FF9F2F",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_other_select,
            com.talvetra.vchat.module_login_logic.R.drawable.ic_other_normal,
            R.drawable.shape_profile_select_gender_other_select,
            3,
            false
        )
    )
    /**
     * Holds wrappers around the same LoginSelectGenderBean objects as genders, so setting
     * it.bean.select in a click also changes the entries in genders.
     */
    private var genderItems = arrayListOf<SelectGenderItemModel>()

    private val viewHolderCreator = object : ViewHolderCreator<GenderSelectHolder> {
        override fun create(view: View) = GenderSelectHolder(view)
    }

    inner class GenderSelectHolder(itemView: View) : BaseHolder(itemView) {
        val binding = GenderInfoItemBinding.bind(itemView)

        override fun getRootView(): View = binding.root
    }

    override fun bindHolder(holder: GenderSelectHolder) {
        super.bindHolder(holder)

        val binding = holder.binding

        // genders lives across binds, so a selection left by an earlier bind or click would
        // otherwise stay marked beside the new one.
        genders.forEach {
            it.select = false
        }
        val gender = bean.gender
        val defaultGender = bean.defaultGender
        // Without a chosen gender the default one is preselected and stored
        if (gender != null && gender > 0) {
            // The stored gender is read as a one-based index into genders, so 1 selects male, 2
            // female and 3 other. A value past the last option selects nothing and is kept as it
            // is.
            genders.getOrNull(gender - 1)?.select = true
        } else if (defaultGender != null && defaultGender > 0 && defaultGender <= genders.size) {
            // For example, gender null and defaultGender 2 marks female and stores 2. A default of
            // 0 or 4 marks nothing and leaves bean.gender untouched.
            genders[defaultGender - 1].select = true
            bean.gender = defaultGender
        }

        binding.tvTitle.text = bean.title
        val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // With animations off, the full refresh after each tap redraws the row without animating
        // the changed cells.
        binding.recyclerView.itemAnimator = null

        // A new adapter and hook are made on every bind, so hooks never pile up on one adapter.
        val adapter = ItemAdapter()
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<SelectGenderItemModel.SelectGenderViewHolder>(SelectGenderItemModel.SelectGenderViewHolder::class.java) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                v: View,
                viewHolder: SelectGenderItemModel.SelectGenderViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The adapter position is zero-based and bean.position is one-based. Tapping the
                // second cell (position 1) selects the bean whose position is 2 and clears the
                // other two.
                genderItems.forEach {
                    it.bean.select = it.bean.position == position + 1
                }
                // The stored value comes from the clicked model's bean, not from the adapter
                // position.
                bean.gender = (rawModel as SelectGenderItemModel).bean.position
                // The event is posted on every tap, including a tap on the option that is already
                // selected.
                EventBus.getDefault().post(JudgeOkStatusEvent(true))
                adapter.notifyDataSetChanged()

            }

            // Only the llContainer view of each option reacts to taps.
            override fun getClickViews(viewHolder: SelectGenderItemModel.SelectGenderViewHolder): List<View> {
                return listOf(viewHolder.binding.llContainer)
            }
        })
        // Clearing first keeps repeated binds from appending a second set of three models.
        genderItems.clear()
        genders.forEach {
            genderItems.add(SelectGenderItemModel(it))
        }
        adapter.setModels(genderItems)
    }

    override fun getLayoutId() = R.layout.item_info_gender

    override fun getViewHolderCreator(): ViewHolderCreator<GenderSelectHolder> = viewHolderCreator
}

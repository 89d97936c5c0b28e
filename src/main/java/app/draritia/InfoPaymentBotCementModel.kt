/*
 * Renders a list item where the user picks a free or a paid role type and, for paid, types a
 * single unlock price. Binding copies texts from the CreateTheme bean into the views. The two
 * option clicks rewrite bean.paymentRoleType, redraw the buttons through updatePaymentRoleButtons,
 * report the type through switchPaymentType and call notifyContentChanged. The price field has an
 * input filter that caps the value and a text watcher that writes the text back into the bean and
 * posts two EventBus events. Switching to paid may first show a confirm dialog whose confirm
 * button opens an earnings web page.
 */
package app.draritia

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.analytics.findActivity
import app.binding2.ItemInfoPaymentBinding
import app.chat.dialog.BtnStyle
import app.common2.intOrDefault
import app.common2.orDefault
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.common4.RewardConfigHolder
import app.util7.ResourceUtils
import app.web.WebUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.ErrorBorderClearEvent
import com.talvetra.miraimind.event.JudgeOkStatusEvent
import org.greenrobot.eventbus.EventBus
import prefs.KeyValueStore
import toast.BaseToast

class InfoPaymentBotCementModel(
    val bean: CreateTheme,
    val switchDisabled: Boolean,
    val canSwitchToCharge: () -> Boolean = { true },
    val switchPaymentType: (type: Int) -> Unit
) : BaseItem<InfoPaymentBotCementModel.ViewHolder>(bean) {

    // View of the most recently bound holder; the click handlers and the watcher pass it to
    // notifyContentChanged.
    private var itemRootView: View? = null
    // Preference key read by showChargeDialog; once it has been stored as false the dialog is not
    // offered again.
    private val showChargeDialogKey = "key_show_charge_dialog"

    private val holderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)

        // Stored before any listener is created, so every callback reports the view bound last.
        itemRootView = holder.itemView
        val binding = holder.binding

        val paymentText = bean.paymentText.orEmpty()
        // The title row is hidden when paymentText is null or empty.
        binding.tvPaymentTitle.visibility = if (paymentText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvPaymentTitle.text = paymentText
        binding.tvRoleTypeTitle.text = bean.title
        binding.tvSinglePaymentTitle.text = bean.paymentTitle
        binding.tvSinglePaymentTips.text = bean.gotoText

        binding.tvTryout.text = bean.tryoutText.orEmpty()
        binding.flTryout.visibility = if (bean.tryoutText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvPaymentTypeTips.visibility = if (switchDisabled) View.GONE else View.VISIBLE

        // 自定义价格输入框提示，免费/付费展示由 updatePaymentRoleButtons 处理
        binding.etSinglePayment.hint = String.format(
            ResourceUtils.getString(
                R.string.PaymentInputHint,
                bean.minUnlockPrice.toString(),
                bean.maxUnlockPrice.toString()
            )
        )
        // Redraws both buttons from the bean on every bind, so a recycled view shows this item's
        // type before any click.
        updatePaymentRoleButtons(binding)

        binding.tvFree.setSafeClickListener {
            // Tapping the option that is already selected does nothing: no callback and no notify.
            if (bean.paymentRoleType == 0) return@setSafeClickListener
            // With switching disabled, a toast is shown and the type stays unchanged.
            if (switchDisabled) {
                BaseToast.show(ResourceUtils.getString(R.string.SwitchPaymentTypeToast))
                return@setSafeClickListener
            }
            // The bean is updated first because updatePaymentRoleButtons reads the type from it;
            // the caller is told next, then the item is refreshed.
            bean.paymentRoleType = 0
            updatePaymentRoleButtons(binding)
            switchPaymentType.invoke(0)
            notifyContentChanged(itemRootView)
        }
        binding.tvCharge.setSafeClickListener {
            if (bean.paymentRoleType == 1) return@setSafeClickListener
            if (switchDisabled) {
                BaseToast.show(ResourceUtils.getString(R.string.SwitchPaymentTypeToast))
                return@setSafeClickListener
            }
            // Only the switch to paid asks canSwitchToCharge, and only after the switchDisabled
            // check; the free direction never calls it.
            if (!canSwitchToCharge()) {
                BaseToast.show(ResourceUtils.getString(R.string.private_role_paid_feature))
                return@setSafeClickListener
            }
            // The dialog does not block the switch: the type changes to paid whether the dialog
            // appears or not.
            showChargeDialog(binding.root.context)
            bean.paymentRoleType = 1
            updatePaymentRoleButtons(binding)
            switchPaymentType.invoke(1)
            notifyContentChanged(itemRootView)
        }

        binding.llSinglePaymentTips.setSafeClickListener {
            // A null gotoUrl is replaced by stringOrDefault before routing.
            PageRouter.navigateTo(binding.llSinglePaymentTips.context, bean.gotoUrl.stringOrDefault())
        }
        // The filter builds the text the edit would produce (the part before dstart, then source,
        // then the part after dend) and rejects the edit by returning "" if that value is above
        // maxUnlockPrice (null counts as 0) or equals 0. For example, with max 100 and "10" in the
        // field, typing "0" gives 100 and is kept, while a further "0" gives 1000 and is dropped.
        // Deleting everything gives empty text, which is allowed.
        binding.etSinglePayment.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                try {
                    val destPrefix = dest.toString().substring(0, dstart)
                    val input = source.toString()
                    val destSuffix = dest.toString().substring(dend)
                    val newValue = destPrefix + input + destSuffix
                    if (newValue.isNotEmpty() && (newValue.toInt() > bean.maxUnlockPrice.orDefault(0) || newValue.toInt() == 0)) {
                        return@InputFilter ""
                    }
                } catch (_: NumberFormatException) {
                }
                null
            })
        // Views are recycled, so the previous bind's watcher must be removed; otherwise watchers
        // pile up, and each one writes into the bean it was created for.
        holder.paymentWatcher?.let { binding.etSinglePayment.removeTextChangedListener(it) }
        val paymentWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // inputContent keeps the trimmed text. unlockPrice is parsed from the raw text,
                // and empty or unparsable text becomes 0.
                bean.inputContent = binding.etSinglePayment.text.trim().toString()

                bean.unlockPrice = try {
                    s.toString().toInt()
                } catch (_: Exception) {
                    0
                }
                // The error colours appear only when paymentUnlockPrice() is false and the field
                // is not empty; an empty field keeps the neutral colours.
                binding.flSinglePaymentInput.setBackgroundColor(
                    if (!bean.paymentUnlockPrice() && s.toString().isNotEmpty()) "#FFEFEF".parseColorOrDefault() else "#F8F8F8".parseColorOrDefault()
                )
                binding.etSinglePayment.setTextColor(if (!bean.paymentUnlockPrice() && s.toString().isNotEmpty()) "#F3585E".parseColorOrDefault() else "#000000".parseColorOrDefault())
                // Both events are posted on every text change, including the one caused by setText
                // during bind.
                EventBus.getDefault().post(ErrorBorderClearEvent())
                EventBus.getDefault().post(JudgeOkStatusEvent())
                notifyContentChanged(itemRootView)
            }

        }
        // Remembered so the next bind can detach it.
        holder.paymentWatcher = paymentWatcher
        binding.etSinglePayment.addTextChangedListener(paymentWatcher)
        // This runs after the watcher is attached, so afterTextChanged fires at once and syncs the
        // bean. For example, an unlockPrice of 50 becomes "50", and inputContent becomes "50". The
        // setText call also passes through the filter, so a stored price above the maximum becomes
        // empty text and unlockPrice is reset to 0.
        if (bean.unlockPrice.intOrDefault() > 0) {
            binding.etSinglePayment.setText("${bean.unlockPrice.orDefault(0)}")
        } else {
            binding.etSinglePayment.setText("")
        }
    }

    // Type 1 shows the price box and highlights the paid option. Any other value, including the
    // default from intOrDefault, is drawn as free. When switching is disabled, the unselected
    // option is dimmed.
    private fun updatePaymentRoleButtons(binding: ItemInfoPaymentBinding) {
        val paymentRoleType = bean.paymentRoleType.intOrDefault()
        if (paymentRoleType == 1) {
            binding.flSinglePayment.visibility = View.VISIBLE
            binding.tvFree.isSelected = false
            binding.tvFree.setTextColor(if (switchDisabled) "#33000000".parseColorOrDefault() else "#000000".parseColorOrDefault())
            binding.tvCharge.isSelected = true
            binding.tvCharge.setTextColor("#24B0FF".parseColorOrDefault())
        } else {
            binding.flSinglePayment.visibility = View.GONE
            binding.tvFree.isSelected = true
            binding.tvFree.setTextColor("#24B0FF".parseColorOrDefault())
            binding.tvCharge.isSelected = false
            binding.tvCharge.setTextColor(if (switchDisabled) "#33000000".parseColorOrDefault() else "#000000".parseColorOrDefault())
        }
    }


    // Inner class, so it belongs to this item. It holds the generated binding and the watcher from
    // the last bind.
    inner class ViewHolder(itemView: View) : BaseHolder(itemView) {

        val binding: ItemInfoPaymentBinding = ItemInfoPaymentBinding.bind(itemView)

        // Watcher added by the most recent bind, removed before the next bind adds its own.
        var paymentWatcher: TextWatcher? = null

        override fun getRootView(): View {
            return binding.root
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info_payment
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return holderCreator
    }

    // The dialog appears only when three things hold: the config title is non-empty, the context
    // resolves to a FragmentActivity, and the stored flag is still true (it defaults to true).
    private fun showChargeDialog(context: Context) {
        val chargeDialogTitle = RewardConfigHolder.getConfig().chargeDialogTitle

        if (!chargeDialogTitle.isNullOrEmpty()) {
            (findActivity(context) as? FragmentActivity)?.let {
                val showDialog: Boolean =
                    KeyValueStore.getBoolean(showChargeDialogKey, true)
                if (showDialog) {
                    CommonConfirmDialog.show(
                        fm = it.supportFragmentManager,
                        title = RewardConfigHolder.getConfig().chargeDialogTitle.stringOrDefault(),
                        confirm = ResourceUtils.getString(R.string.ViewDetails),
                        cancel = ResourceUtils.getString(R.string.Cancel),
                        style = BtnStyle(
                            com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                            Color.parseColor("#ff000000")
                        ),
                        confirmCallback = { openCreationEarnings(context) }
                    )
                    // Cleared right after show is called, whatever the user then taps, so later
                    // switches to paid skip the dialog.
                    KeyValueStore.putBoolean(showChargeDialogKey, false)
                }
            }
        }
    }

    // Builds the page URL on the host returned by WebUtils.getChannelFor and routes to the web
    // page controller with that URL as its only parameter.
    private fun openCreationEarnings(context: Context) {
        // 创作者收益
        val creatorEarningsUrl =
            "${WebUtils.getChannelFor(context)}/miraimind/miraimind-activities-mk/creationAndEarnings.html?_bid=1005412&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_wk=1&_resize=1"
        val pageName = "WKWebController"
        val params = mapOf("url" to creatorEarningsUrl)
        PageRouter.navigateTo(context, PageRouter.buildPageJson(pageName, params))
    }

}

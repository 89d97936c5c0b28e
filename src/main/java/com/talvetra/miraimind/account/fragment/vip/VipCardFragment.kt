/*
 * Renders the MainViewModel's userVipInfo by mapping each bean with toModel and drawing the result
 * with render. It keeps the bean's link for card taps. vipDiscountInfo draws the discount row and
 * countdown separately. A claim tap calls fetchGoldCoin, and the resulting chatCoinNum change
 * triggers a new fetch of the vip info, which redraws the claim state.
 */
package com.talvetra.miraimind.account.fragment.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.PageRouter
import app.binding2.VipCardBinding
import app.common2.setSafeClickListener
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.main.MainViewModel
import com.talvetra.miraimind.pay.bean.UserVipInfoBean
import com.talvetra.miraimind.pay.bean.VipDiscountInfoBean

/**
 * The VIP card of the Me tab: level, expiry, the daily chat coins to claim and the discount offer,
 * from the vip info the main view model fetches. A tap opens the pay page the info names.
 */
class VipCardFragment : BaseFragment<VipCardBinding>() {

    private val sharedViewModel: MainViewModel by activityViewModels()
    /**
     * Replaced on every emission, so a null bean clears it and card taps then do nothing.
     */
    private var gotoUrl: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VipCardBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        sharedViewModel.userVipInfo.observe(viewLifecycleOwner) { bean ->
            gotoUrl = bean?.gotoUrl
            // A null bean leaves the card's text as it was.
            bean?.let { render(toModel(it)) }
        }
        sharedViewModel.vipDiscountInfo.observe(viewLifecycleOwner) { renderDiscount(it) }
        // Claimed coins change the card's claim state, so the vip info is fetched again.
        sharedViewModel.chatCoinNum.observe(viewLifecycleOwner) { sharedViewModel.fetchUserVipInfo() }
    }

    override fun initView() {
        binding.root.setSafeClickListener { gotoUrl?.let { PageRouter.open(mContext, it) } }
        // The claim result comes back through chatCoinNum rather than here.
        binding.tvGetCoins.setSafeClickListener { sharedViewModel.fetchGoldCoin() }
    }

    private fun toModel(bean: UserVipInfoBean) = VipCardModel(
        vipType = bean.vipLevel,
        vipName = bean.vipTitleDesc,
        vipValid = bean.vipExpireDate,
        canGetCoins = bean.chatCoinGetStatus == true,
        coinsCount = bean.chatCoinPendingNum,
        nextTime = bean.nextChatCoinGetDate.orEmpty(),
        hasSub = bean.inSubscription,
        vipTips = bean.subscribeDesc
    )

    private fun render(model: VipCardModel) {
        // Any level other than NORMAL's type counts as VIP. Non-VIP users do not see the expiry or
        // the coin row.
        val isVip = model.vipType != VipType.NORMAL.type
        binding.tvVipName.text = model.vipName
        binding.tvVipValid.text = model.vipValid
        binding.tvVipValid.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.llVipCoins.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.tvGetCoins.text = model.coinsCount.toString()
        binding.tvGetCoins.isEnabled = model.canGetCoins
        // The next claim time appears only when claiming is not possible and a date is known.
        binding.llNextTime.visibility = if (!model.canGetCoins && model.nextTime.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvNextTime.text = model.nextTime
        binding.llRenewal.visibility = if (model.hasSub) View.VISIBLE else View.GONE
        binding.tvVipTips.text = model.vipTips
    }

    private fun renderDiscount(info: VipDiscountInfoBean?) {
        // The row is hidden for null info or an empty ratio. Null info stops here, leaving the old
        // countdown and image in place.
        binding.llDiscount.visibility = if (info?.ratio.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (info == null) return
        val seconds = info.countdownSeconds ?: 0L
        // The countdown is set once for each emission; 3725 seconds shows 01:02:05. Hours are not
        // capped, so 90000 seconds shows 25:00:00, and null shows 00:00:00.
        binding.tvCountdown.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        Glide.with(this).load(info.ratioUrl).into(binding.ivDiscountRatio)
    }
}

/*
 * Shows a native ad card inside the home bot feed and reports its load, show attempt and
 * impression. initView loads a background image, builds an AdLoader keyed by the user's sampling
 * ad insert key, and starts a load. Each delivered ad goes to bindNativeAd, which fills the ad
 * container and keeps the ad in nativeAd. The listener callbacks read that stored ad for the
 * adapter source name, and onDetach destroys it. A tap on the VIP layout routes to the
 * subscription target from the same sampling ad info.
 */
package com.talvetra.miraimind.message.msg.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import ad.insert.GoogleAdManager
import app.binding2.HomeAdBinding
import valriria.ValriRiaViewModel
import chat.viewmodel.ChatViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.FriendUserInfo
import app.common2.orDefault
import org.json.JSONObject
import app.router.RouteBuilderFactory
import app.analytics.ClickThrottle

class HomeAdFragment(userInfo: FriendUserInfo? = null) :
    BaseHomeBotFragment<HomeAdBinding>(userInfo) {

    var viewModel2: ChatViewModel? = null
    private var adLoader: AdLoader? = null
    /**
     * Holds the last ad delivered by the loader and stays null until one arrives; the report
     * callbacks and onDetach reach it only through safe calls.
     */
    var nativeAd: NativeAd? = null

    private fun bindNativeAd(nativeAd: NativeAd) {
        binding.adContainer.populateNativeAd(nativeAd, binding.root.context)
        // Kept so the impression and load reports can read its response info and onDetach can
        // release it.
        this.nativeAd = nativeAd
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(ValriRiaViewModel::class.java)
        viewModel2 = getFragmentViewModel(ChatViewModel::class.java)
    }

    override fun observeViewModel() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeAdBinding {
        return HomeAdBinding.inflate(inflater)
    }

    override fun onDetach() {
        super.onDetach()
        // Frees the stored ad when the fragment leaves its host; does nothing if no ad was
        // delivered.
        nativeAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("VisibleForTests")
    override fun initView() {
        Glide.with(this)
            .load(R.drawable.ic_ad_bg_top)
            .into(binding.ivAdBg)
        // Reads the "source" key from the user's logMap JSON, falling back to "sampling"; for
        // example a logMap of {"source":"feed"} gives "feed", while a null, empty or unparsable
        // logMap gives "sampling".
        val source = parseSource(userInfo?.logMap) ?: "sampling"
        // The ad unit id is the sampling ad insert key, with orDefault applied when the ad info or
        // its key is null.
        adLoader = AdLoader.Builder(binding.root.context, userInfo?.samplingADInfo?.adInsertKey.orDefault())
            .forNativeAd { ad->
                bindNativeAd(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    GoogleAdManager.reportAdImpression(
                        source,
                        userInfo?.samplingADInfo?.id.orEmpty(),
                        userInfo?.samplingADInfo?.adInsertKey.orDefault(),
                        "card",
                        nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName.orEmpty(),
                        "1"
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Sends two reports with the same arguments; both read nativeAd, so the
                    // adapter source name is empty whenever nativeAd is still null at that moment.
                    GoogleAdManager.reportAdLoaded(
                        source,
                        userInfo?.samplingADInfo?.id.orEmpty(),
                        userInfo?.samplingADInfo?.adInsertKey.orDefault(),
                        "card",
                        nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName.orEmpty(),
                    )

                    GoogleAdManager.reportAdShowAttempt(
                        source,
                        userInfo?.samplingADInfo?.id.orEmpty(),
                        userInfo?.samplingADInfo?.adInsertKey.orDefault(),
                        "card",
                        nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName.orEmpty(),
                    )
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        // Sends one request each time initView runs.
        adLoader?.loadAd(AdRequest.Builder().build())

        binding.llVipLayout.setOnClickListener {
            // Ignores a tap that ClickThrottle reports as coming too soon after the last one.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val googlePlayUrl = userInfo?.samplingADInfo?.subscribeGoto

            // Routes to subscribeGoto from the sampling ad info, with orDefault applied when it is
            // null.
            RouteBuilderFactory.create(googlePlayUrl.orDefault(), mContext)
                .start()
        }
    }

    /**
     * Returns null for null or empty input, for text that is not valid JSON (the exception is
     * caught), and when the key is missing or empty, since optString yields an empty string then;
     * {"x":1} gives null.
     */
    fun parseSource(logMap: String?): String? {
        try {
            if (logMap.isNullOrEmpty()) return null
            val json = JSONObject(logMap)
            val value = json.optString("source")
            return value.takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            return null
        }
    }
}

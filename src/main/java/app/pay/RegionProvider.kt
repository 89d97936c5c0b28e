/*
 * Wraps the Play Billing client in a singleton that connects, starts one-time and subscription
 * purchase flows, and uploads successful purchases through PayRepository. connectBilling builds
 * the client and starts the connection. BillingStateListener then either replays owned purchases
 * through queryPurchases and stores a currency code from a default product, or schedules
 * restartConnect on failure or disconnect. Purchases from the flow listener and from the
 * owned-purchase queries both pass through consumePurchases, which caches them per user in
 * KeyValueStore before uploading, so an upload that fails is retried on the next queryPurchases.
 * Outcomes reach callers only as PayResultEvent posts on the default EventBus, and the source of
 * the last launched flow reaches the update listener through the shared tempSource field.
 */
package app.pay

import android.app.Activity
import app.log3.EventTracker
import app.common2.appendUserId
import app.common2.nullToEmpty
import config2.ConfigPrefs
import app.context.AppContext
import app.devtools.ActivityHelper
import app.params.EventParams
import app.threads.IsolatedDispatchers
import app.util.JsonUtils
import app.util7.ResourceUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.dd.base.user.UserManager
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.R
import com.talvetra.miraimind.pay.PayResult
import com.talvetra.miraimind.pay.PayTokenCacheBean
import prefs.KeyValueStore
import analytics.RootDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Locale

internal object RegionProvider {

    /**
     * Base key, made per user by appendUserId, for a JSON list of purchase tokens whose upload
     * succeeded; when the filter switch is on, the owned-purchase queries skip purchases whose
     * token is in this set.
     */
    private val uploadedTokensKey = "key_uploaded_purchase_tokens"
    /**
     * Replaced on each subscription query with the originalJson of every owned subscription, not
     * with purchase tokens; nothing in this object reads it back.
     */
    var purchaseTokens: List<String> = emptyList()
    /**
     * Not made per user: one currency code per device, written by onProductDetailsQueried and read
     * by getRegionCode.
     */
    private val regionCodeKey = "key_region_code"
    /**
     * Per-user key for the JSON list of purchases still waiting for upload; in memory the list
     * becomes a map keyed by receipt.
     */
    private val payTokenCacheKey = "key_pay_token_cache"

    /**
     * Stays null until connectBilling succeeds, and is set back to null if building throws.
     * Callers use safe calls, so a null client turns queries into no-ops, and the launch methods
     * post PayEnvError instead.
     */
    private var billingClient: BillingClient? = null
    private val chargeUploader by lazy { PayRepository() }

    /**
     * SupervisorJob keeps one failed upload or retry coroutine from cancelling the scope for the
     * rest.
     */
    private val coroutineScope = CoroutineScope(IsolatedDispatchers.rightNowDispatcher + SupervisorJob())

    /**
     * Runs on its own IO scope so the root check never delays connecting; it reports only when the
     * device is rooted, and runCatching swallows detector errors.
     */
    private fun tryLogRoot() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val isRoot = RootDetector.isRooted()
                if (isRoot) {
                    EventTracker.create("MiraiMind-basic")
                        .event("googlePay")
                        .action("root_error")
                        .params(EventParams.of("root=$isRoot"))
                        .report()
                }
            }
        }
    }

    fun connectBilling() {
        tryLogRoot()
        try {
            val builder = BillingClient.newBuilder(AppContext.getContext())
            // The billing library rejects a builder without enablePendingPurchases, so pending
            // one-time purchases must be enabled here.
            builder.setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())

            val mBillingClient = builder.build()
            // Connecting is asynchronous; the outcome arrives later in billingStateListener, which
            // starts the purchase and product queries.
            mBillingClient.startConnection(billingStateListener)

            billingClient = mBillingClient
        } catch (e: Exception) {
            EventTracker.create("MiraiMind-basic")
                .event("googlePay")
                .action("error")
                .params(EventParams.of("errorMessage:${e.message}"))
                .report()
            // A failure during building leaves no client, so later calls see it as not ready.
            billingClient = null
        }
    }

    /**
     * Needs a ready client and a logged-in user, because both caches are keyed by user id through
     * appendUserId. Both async queries share the single uploadedTokens snapshot loaded here.
     */
    fun queryPurchases() {
        if (billingClient?.isReady != true || !UserManager.getInstance().isUserLogin) {
            return
        }
        val uploadedTokens = loadUploadedPurchaseTokens()

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { p0, p1 ->
            onInAppPurchasesQueried(uploadedTokens, p0, p1)
        }

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { p0, p1 ->
            onSubsPurchasesQueried(uploadedTokens, p0, p1)
        }

        coroutineScope.launch {
            // ifEmpty with return@launch ends the coroutine when nothing is cached; otherwise
            // every cached purchase is uploaded again with source "retryUpload".
            val unDealTokens = loadPayTokenCache().values.ifEmpty { return@launch }
            uploadChargeToken(unDealTokens.toList(), "retryUpload")
        }
    }

    /**
     * Looks up one INAPP product, taken from config or from the fixed id when config is empty. Its
     * price currency is used as the stored region code.
     */
    private fun queryDefaultProduct() {
        try {
            val productID = ConfigPrefs.getInstance().productId.nullToEmpty()
            val realProductId = if (productID.isEmpty()) {
                "miraimind_as_konpeito_1000"
            } else {
                productID
            }

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(realProductId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

            billingClient?.queryProductDetailsAsync(params) { p0, p1 ->
                onProductDetailsQueried(p0, p1)
            }
        } catch (e: Exception) {
            // The region code is only refreshed on a best-effort basis
        }
    }

    /**
     * Only PURCHASED purchases continue, so pending ones are left alone, and only the first
     * product id is used. The id is queried as SUBS, so a one-time product returns no details, and
     * handleQueriedPurchase then consumes it instead of acknowledging it.
     */
    private fun queryPurchaseSubsDetails(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val productId = purchase.products.firstOrNull() ?: return

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

            billingClient?.queryProductDetailsAsync(params) { p0, p1 ->
                handleQueriedPurchase(purchase, p0, p1)
            }
        }
    }

    /**
     * Waits 2000 ms, then reconnects on the main thread. If setup fails again, the listener calls
     * this again, so attempts repeat about every 2 s until one succeeds. It does nothing when
     * billingClient is null.
     */
    fun restartConnect() {
        coroutineScope.launch {
            delay(2000L)
            withContext(Dispatchers.Main) {
                runCatching {
                    billingClient?.startConnection(billingStateListener)
                }.onFailure {
                    EventTracker.create("MiraiMind-basic")
                        .event("googlePay")
                        .action("restart error")
                        .params(EventParams.of("errorMessage:${it.message}"))
                        .report()
                }
            }
        }
    }

    /**
     * Inner users may override the stored code with local_region_code. An empty override, or any
     * other user, falls back to the stored code, and the result is "" when neither is set.
     */
    fun getRegionCode(): String {
        val localCode = if (ActivityHelper.isInnerUser()) {
            KeyValueStore.getString("local_region_code", "").orEmpty()
        } else {
            ""
        }

        if (localCode.isEmpty()) {
            return KeyValueStore.getString(regionCodeKey, "").orEmpty()
        }
        return localCode
    }

    /**
     * Returns a mutable set so saveUploadedToken can add to it; a missing or unparsable value
     * yields an empty set.
     */
    private fun loadUploadedPurchaseTokens(): MutableSet<String> {
        try {
            val uploadTokenJson = KeyValueStore.getString(appendUserId(uploadedTokensKey), "")
            if (uploadTokenJson.isNullOrEmpty()) {
                return mutableSetOf()
            }
            val tokens = JsonUtils.gson().fromJson<List<String>>(
                uploadTokenJson,
                object : TypeToken<List<String>>() {}.type
            )
            return tokens.toMutableSet()
        } catch (e: Exception) {
            // Unreadable cache is treated as empty
            return mutableSetOf()
        }
    }

    /**
     * Keys by receipt, so entries with the same receipt collapse into one, the last one parsed
     * winning; a missing or unparsable value yields an empty map.
     */
    private fun loadPayTokenCache(): MutableMap<String, PayTokenCacheBean> {
        try {
            KeyValueStore.getString(appendUserId(payTokenCacheKey), "")
                ?.takeIf { it.isNotEmpty() }
                ?.let { json ->
                    val cacheList = JsonUtils.gson()
                        .fromJson<List<PayTokenCacheBean>>(json, object : TypeToken<List<PayTokenCacheBean>>() {}.type)
                    // This return leaves loadPayTokenCache itself, not just the let block.
                    return cacheList.associateBy { it.receipt }.toMutableMap()
                }
        } catch (e: Exception) {
            // Unreadable cache is treated as empty
        }
        return mutableMapOf()
    }

    /**
     * Read-merge-write: a new bean replaces any cached bean with the same receipt, and all other
     * entries are kept.
     */
    private fun cachePayTokens(payTokens: List<PayTokenCacheBean>) {
        val savedCache = loadPayTokenCache()
        savedCache.putAll(payTokens.associateBy { it.receipt })
        KeyValueStore.setString(appendUserId(payTokenCacheKey), JsonUtils.toJson(savedCache.values))
    }

    /**
     * Rewrites the cache without this receipt; a receipt that is not present leaves the stored
     * list unchanged in content.
     */
    private fun removePayToken(tokenBean: PayTokenCacheBean) {
        val caches = loadPayTokenCache()
        caches.remove(tokenBean.receipt)
        KeyValueStore.setString(appendUserId(payTokenCacheKey), JsonUtils.toJson(caches.values))
    }

    /**
     * Going through a set means a token uploaded twice is stored once.
     */
    private fun saveUploadedToken(purchaseToken: String) {
        val tokens = loadUploadedPurchaseTokens()
        tokens.add(purchaseToken)
        KeyValueStore.setString(appendUserId(uploadedTokensKey), JsonUtils.toJson(tokens.toList()))
    }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    private val billingStateListener = BillingStateListener()

    /**
     * tempSource is read and cleared first, so a source tags only the next update. When
     * consumePurchases declines the update, the response code picks the event. For example,
     * USER_CANCELED posts CANCEL, while OK with an empty list falls to the else branch and posts
     * FAIL.
     */
    private fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        val source = tempSource
        tempSource = ""
        if (!consumePurchases(p0, p1, source)) {
            when (p0.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    val event = PayResultEvent(
                        PayResult.CANCEL.code, errorMessage = ResourceUtils.getString(R.string.PaymentCanceled)
                    )
                    EventBus.getDefault().post(event)
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    val event = PayResultEvent(PayResult.ALREADY_OWNED.code, errorMessage = "")
                    EventBus.getDefault().post(event)
                }

                else -> {
                    val event = PayResultEvent(
                        PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.UnknownError)
                    )
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * Returns true at once when the result is OK and the list is non-empty; acknowledging, caching
     * and uploading happen later in coroutineScope. Beans are cached before upload, so a failed or
     * interrupted upload stays on disk for the retry in queryPurchases.
     */
    private fun consumePurchases(billingResult: BillingResult, purchases: List<Purchase>?, source: String): Boolean {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            coroutineScope.launch {
                purchases.forEach { queryPurchaseSubsDetails(it) }

                // The receipt is the purchase's originalJson and becomes the cache key; a purchase
                // with no products gets productId "".
                val tokens = purchases.map {
                    PayTokenCacheBean(
                        productId = it.products.firstOrNull() ?: "",
                        receipt = it.originalJson,
                        signature = it.signature,
                        purchaseToken = it.purchaseToken
                    )
                }
                cachePayTokens(tokens)
                uploadChargeToken(tokens, source)
            }
            return true
        }
        return false
    }

    /**
     * Owned one-time purchases found at connect time are re-sent with source "retryUpload"; a
     * non-OK result makes consumePurchases do nothing.
     */
    private fun onInAppPurchasesQueried(
        uploadedTokens: MutableSet<String>,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // 当开关开启时，过滤掉已上传的token；否则全部处理
        val filterEnabled = "1" == ConfigPrefs.getInstance().androidFilterPayToken
        val filteredPurchases = if (filterEnabled) {
            purchases.filter { !uploadedTokens.contains(it.purchaseToken) }
        } else {
            purchases
        }
        if (filteredPurchases.isNotEmpty()) {
            consumePurchases(billingResult, filteredPurchases, "retryUpload")
        }
    }

    /**
     * Works like onInAppPurchasesQueried for subscriptions, but first records the originalJson of
     * every owned subscription before filtering.
     */
    private fun onSubsPurchasesQueried(
        uploadedTokens: MutableSet<String>,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        purchaseTokens = purchases.map { it.originalJson }
        // 当开关开启时，过滤掉已上传的token；否则全部处理
        val filterEnabled = "1" == ConfigPrefs.getInstance().androidFilterPayToken
        val filteredPurchases = if (filterEnabled) {
            purchases.filter { !uploadedTokens.contains(it.purchaseToken) }
        } else {
            purchases
        }
        if (filteredPurchases.isNotEmpty()) {
            consumePurchases(billingResult, filteredPurchases, "retryUpload")
        }
    }

    /**
     * With details for the subscription, it acknowledges the purchase only if that hasn't been
     * done yet. Without details (non-OK or empty list), it consumes the purchase token instead.
     */
    private fun handleQueriedPurchase(
        purchase: Purchase,
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult
    ) {
        val productDetailsList: List<ProductDetails> = queryProductDetailsResult.productDetailsList
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            // Acknowledge purchase if not yet acknowledged
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    onAcknowledgeResult(billingResult)
                }
            }
        } else {
            // Consume purchase if product details query fails
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.consumeAsync(consumeParams) { billingResult, s ->
                onConsumeResult(billingResult, s)
            }
        }
    }

    private fun onAcknowledgeResult(billingResult: BillingResult) {
        // The acknowledgement result is ignored
    }

    private fun onConsumeResult(billingResult: BillingResult, s: String) {
        // The consume result is ignored
    }

    /**
     * Every product in the result overwrites the same key, so the last one wins. When the offer
     * has no currency, the device country decides: for example, JP gives "JPY", and an unlisted
     * country stores "". An empty product list writes nothing.
     */
    private fun onProductDetailsQueried(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        val productDetailsList: List<ProductDetails> = productDetailsResult.productDetailsList
        productDetailsList.forEach { productDetails ->
            var regionCode = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
            if (regionCode.isNullOrEmpty()) {
                regionCode = when (Locale.getDefault().country) {
                    "TW" -> "TWD"
                    "JP" -> "JPY"
                    "KR" -> "KRW"
                    else -> ""
                }
            }

            KeyValueStore.setString(regionCodeKey, regionCode)
        }
    }

    /**
     * Uploads one bean at a time; a failure in one does not stop the rest. The receipt is sent as
     * purchaseToken. On success the bean leaves the cache, its token joins the uploaded set, and
     * SUCCESS is posted with the server's busTradeNo. On failure the bean stays cached and FAIL is
     * posted.
     */
    private suspend fun uploadChargeToken(unDealTokens: List<PayTokenCacheBean>, source: String) {
        unDealTokens.forEach {
            runCatching {
                val result =
                    chargeUploader.uploadGoogleCharge(productId = it.productId, purchaseToken = it.receipt, signature = it.signature, source = source)
                removePayToken(it)
                // Empty tokens are not recorded, so the uploaded set never holds "".
                if (it.purchaseToken.isNotEmpty()) {
                    saveUploadedToken(it.purchaseToken)
                }
                val event = PayResultEvent(PayResult.SUCCESS.code, errorMessage = "", extra = mapOf("busTradeNo" to result.busTradeNo))
                EventBus.getDefault().post(event)
            }.onFailure {
                val event = PayResultEvent(
                    PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.CredentialUploadFailed)
                )
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * Success starts the owned-purchase replay and the region lookup; a failed setup or a
     * disconnect both lead to a delayed reconnect.
     */
    class BillingStateListener : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchases()
                queryDefaultProduct()
            } else {
                restartConnect()
            }
        }

        override fun onBillingServiceDisconnected() {
            restartConnect()
        }
    }

    fun launchInAppPurchase(
        activity: Activity,
        productId: String,
        appToken: String,
        source: String
    ) {

        if (billingClient?.isReady != true) {
            val event = PayResultEvent(
                PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.PayEnvError)
            )
            EventBus.getDefault().post(event)
            return
        }

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(
                BillingClient.ProductType.INAPP).build())).build()

        billingClient?.queryProductDetailsAsync(params) { p0, p1 ->
            launchInAppFlow(appToken, source, activity, p0, p1)
        }
    }

    /**
     * subId is the subscription product that gets queried, and productId is used later as the base
     * plan id when choosing an offer.
     */
    fun launchSubscriptionPurchase(
        activity: Activity,
        subId: String,
        productId: String,
        appToken: String,
        offerId: String,
        source: String
    ) {
        if (billingClient?.isReady != true) {
            val event = PayResultEvent(
                PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.PayEnvError)
            )
            EventBus.getDefault().post(event)
            return
        }

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(subId).setProductType(
                BillingClient.ProductType.SUBS).build())).build()

        billingClient?.queryProductDetailsAsync(params) { p0, p1 ->
            launchSubsFlow(offerId, appToken, source, activity, productId, p0, p1)
        }
    }

    /**
     * Shared between the launch methods and onPurchasesUpdated; it holds the source of the flow
     * most recently launched.
     */
    private var tempSource = ""

    /**
     * Uses the first returned product; no product posts InvalidProductID. An OK from
     * launchBillingFlow only means the purchase sheet opened, and the final outcome arrives in
     * onPurchasesUpdated.
     */
    private fun launchInAppFlow(
        appToken: String, source: String, activity: Activity, billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult
    ) {
        val productDetailsList: List<ProductDetails> = queryProductDetailsResult.productDetailsList
        val productDetails = productDetailsList.firstOrNull()

        if (productDetails != null) {
            val productDetailsParamsList =
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
            val billingFlowParams =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(appToken).build()

            // Set before launching so the update listener can read it when the flow completes.
            tempSource = source
            val result = billingClient?.launchBillingFlow(activity, billingFlowParams)
            if (result?.responseCode != BillingClient.BillingResponseCode.OK) {
                val event = PayResultEvent(
                    PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.UnknownError)
                )
                EventBus.getDefault().post(event)
            }
        } else {
            val event = PayResultEvent(
                PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.InvalidProductID)
            )
            EventBus.getDefault().post(event)
        }
    }

    private fun launchSubsFlow(
        offerId: String,
        appToken: String,
        source: String,
        activity: Activity,
        productId: String,
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult
    ) {
        val productDetailsList: List<ProductDetails> = queryProductDetailsResult.productDetailsList
        val productDetails = productDetailsList.firstOrNull()

        // useNewGoogleSub equal to 1 selects getOfferTokenNew, which differs only when offerId is
        // empty.
        val enable = ConfigPrefs.getInstance().useNewGoogleSub == 1
        val offerToken = if (enable) {
            getOfferTokenNew(offerId, productId, productDetails)
        } else {
            getOfferToken(offerId, productId, productDetails)
        }

        // A missing product or a missing offer token both post InvalidProductID.
        if (productDetails != null && !offerToken.isNullOrEmpty()) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(appToken)
                    .build()

            tempSource = source
            val result = billingClient?.launchBillingFlow(activity, billingFlowParams)
            if (result?.responseCode != BillingClient.BillingResponseCode.OK) {
                val event = PayResultEvent(
                    PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.UnknownError)
                )
                EventBus.getDefault().post(event)
            }
        } else {
            val event = PayResultEvent(
                PayResult.FAIL.code, errorMessage = ResourceUtils.getString(R.string.InvalidProductID)
            )
            EventBus.getDefault().post(event)
        }
    }

    /**
     * 按basePlanId和offerId（空值视为空串）匹配订阅优惠
     */
    private fun getOfferToken(offerId: String, basePlanId: String, productDetails: ProductDetails?): String? {
        // Compares offer ids with null read as "". For example, basePlanId "monthly" with offerId
        // "" matches only the entry whose offerId is null, which is the base plan itself.
        val offerDetails = productDetails?.subscriptionOfferDetails?.find {
            it.basePlanId == basePlanId && it.offerId.nullToEmpty() == offerId.nullToEmpty()
        }

        return offerDetails?.offerToken
    }

    /**
     * Returns the offer token whose base plan matches and, when offerId is given, whose offer id
     * matches as well; null when no offer fits or productDetails is null.
     */
    private fun getOfferTokenNew(offerId: String, basePlanId: String, productDetails: ProductDetails?): String? {
        // offerId为空时只按basePlanId匹配
        val offerDetails = if (offerId.isEmpty()) {
            // With no offerId, the first entry with a matching base plan wins, whatever its
            // offerId, so the result depends on the order of subscriptionOfferDetails.
            productDetails?.subscriptionOfferDetails?.find {
                it.basePlanId == basePlanId
            }
        } else {
            productDetails?.subscriptionOfferDetails?.find {
                it.basePlanId == basePlanId && it.offerId.nullToEmpty() == offerId.nullToEmpty()
            }
        }

        return offerDetails?.offerToken
    }
}

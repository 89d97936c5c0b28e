/*
 * Shows a preview of one album image for a bot, with a button to set it as background. init reads
 * the ids and flags from the launch intent, sizes the layout, then calls fetchAlbumInfo, which
 * asks the view model for a permission check. The view model's albumInfo result drives
 * handleAlbumInfo, which picks free or paid styling and one button state: locked, already set, or
 * purchase. A successful background set posts ToImageEvent. EventBus events for the same album
 * either fetch the info again or update the price text, and the EventBus registration made in init
 * is removed in onDestroy.
 */
package com.talvetra.miraimind.multiimage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import app.common2.setSafeClickListener
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.ToImageEvent
import com.talvetra.miraimind.multiimage.bean.AlbumsPreviewInfo
import multiimage.viewmodel.MultiImagePreviewViewModel
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.common2.ensureLoggedIn
import app.common2.getUserIdOrEmpty
import app.util7.ResourceUtils
import app.binding2.ActivityMultiImagePreviewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import toast.BaseToast
import app.ui.res.StatusBarUtils
import jump.JumpManager
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 ：多图预览页面
 */
class MultiImagePreviewActivity : BaseActivity<ActivityMultiImagePreviewBinding>() {
    private var botId = ""
    private var albumId = ""
    private var source = ""
    private var contentType = ""
    private var viewModel: MultiImagePreviewViewModel? = null
    /**
     * A value of 1 hides the button frame and blocks the set-background state; any other value,
     * including the default 0, leaves both active.
     */
    private var buttonHidden = 0
    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(MultiImagePreviewViewModel::class.java)
    }

    /**
     * These observers only take effect after initViewModel has assigned viewModel; while it is
     * null, the safe calls skip registration.
     */
    override fun observeViewModel() {
        viewModel?.albumInfo?.observe(this) { albumInfo ->
            handleAlbumInfo(albumInfo)
        }
        viewModel?.backgroundSet?.observe(this) { success ->
            handleSetSuccess(success)
        }
        // handleFinish ignores its argument, so any emission of permissionRequired, true or false,
        // closes the page.
        viewModel?.permissionRequired?.observe(this) { handleFinish(it) }
    }

    /**
     * The progress dialog opened here is dismissed only in handleAlbumInfo; init and the
     * unlockSuccess event both call this method.
     */
    private fun fetchAlbumInfo() {
        showProgressDialog()
        viewModel?.checkPermissionForSettingBackground(botId, albumId, source)
    }

    private fun handleFinish(it: Boolean?) {
        finish()
    }

    private fun handleAlbumInfo(albumInfo: AlbumsPreviewInfo?) {
        dismissProgressDialog()
        // With no album info there is nothing to render, so the page closes.
        if (albumInfo == null) {
            finish()
            return
        }
        // The feedback button appears only when the album's owner differs from the current user
        // id.
        binding.ivMore.isVisible = albumInfo.owner != getUserIdOrEmpty()
        // Every unlock type other than "konpeito", including "award" and null, gets the free
        // background and stroke.
        binding.freeBg.isVisible = !isKonpeitoType(albumInfo.unlockType)
        binding.paidBg.isVisible = isKonpeitoType(albumInfo.unlockType)
        Glide.with(this).load(albumInfo.albumUrl).into(binding.ivClipAvatar)
        binding.freeStroke.isVisible = !isKonpeitoType(albumInfo.unlockType)
        binding.paidStroke.isVisible = isKonpeitoType(albumInfo.unlockType)
        binding.unlockLl.isVisible = !albumInfo.unlocked
        binding.paidLockLl.isVisible = isKonpeitoType(albumInfo.unlockType)
        binding.levelLockLl.isVisible = isAwardType(albumInfo.unlockType)
        binding.levelLockTv.text = albumInfo.unlockText
        // A null price is shown as "0".
        binding.price.text = (albumInfo.price ?: 0).toString()
        binding.btnFl.isVisible = albumInfo.auditStatus == "1" && buttonHidden != 1
        // Button state is chosen in this order: locked shows only the disabled button; unlocked,
        // already set and not hidden shows the "background set" state; anything else falls to
        // showPurchaseButtons. Example: unlocked, setBackground false, price 30 and type
        // "konpeito" shows paidBtn.
        if (!albumInfo.unlocked) {
            binding.freeBtn.isVisible = false
            binding.paidBtn.isVisible = false
            binding.unableBtn.isVisible = true
        } else if (albumInfo.setBackground && buttonHidden != 1) {
            showSetBackgroundButton()
        } else {
            showPurchaseButtons((albumInfo.price ?: 0), albumInfo.unlockType)
        }
        // Award-locked albums only show a toast and need no login; other types require login and
        // then route to unLockGotoAction, which becomes empty when null.
        binding.unlockLl.setSafeClickListener {
            if (isAwardType(albumInfo.unlockType)) {
                BaseToast.show(albumInfo.levelAlbumToast)
            } else if (ensureLoggedIn()) {
                PageRouter.navigateTo(this, albumInfo.unLockGotoAction.orEmpty())
            }
        }
    }

    private fun handleSetSuccess(success: Boolean?) {
        // Only true counts; false or null leaves the buttons as they were.
        if (success == true) {
            BaseToast.show(getString(R.string.setting_successful))
            showSetBackgroundButton()
            // Other screens listening for ToImageEvent learn that the background changed.
            EventBus.getDefault().post(ToImageEvent())
        }
    }

    private fun isAwardType(unlockType: String?): Boolean {
        // Exact string match; null or any other value gives false.
        return unlockType == "award"

    }

    private fun isKonpeitoType(unlockType: String?): Boolean {
        return unlockType == "konpeito"

    }

    override fun init() {
        EventBus.getDefault().register(this)
        // Missing extras become empty strings, and a missing buttonHidden becomes 0.
        botId = intent.getStringExtra(keyBotId).orEmpty()
        albumId = intent.getStringExtra(keyAlbumId).orEmpty()
        source = intent.getStringExtra(keySource).orEmpty()
        contentType = intent.getStringExtra(keyContentType).orEmpty()
        buttonHidden = intent.getIntExtra(keyButtonHidden, 0)
        // Without both ids nothing can be fetched. The EventBus registration above has already
        // happened and is undone in onDestroy.
        if (albumId.isEmpty() || botId.isEmpty()) {
            finish()
            return
        }
        val layoutParams1 = binding.close.layoutParams
        if (layoutParams1 is ViewGroup.MarginLayoutParams) {
            // Moves the close button below the status bar so the two do not overlap.
            layoutParams1.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.close.layoutParams = layoutParams1
        }
        val layoutParams2 = binding.ivMore.layoutParams
        if (layoutParams2 is ViewGroup.MarginLayoutParams) {
            layoutParams2.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.ivMore.layoutParams = layoutParams2
        }
        // 屏幕宽度减去两侧 40dp 后，按 295:524 的宽高比计算高度
        val height =
            (ResourceUtils.getScreenWidth() - UiUtils.dpToPx(
                this,
                40f
            ) * 2).toFloat() * 524 / 295
        // Example: a 1080px-wide screen at density 3 gives (1080 - 240) * 524 / 295 ≈ 1492.07,
        // truncated to 1492px. The same height goes to the free background, the paid background
        // and the avatar frame.
        val layoutParams = binding.freeBg.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.height = height.toInt()
            binding.freeBg.layoutParams = layoutParams
        }
        val layoutParams3 = binding.paidBg.layoutParams
        if (layoutParams3 is ViewGroup.MarginLayoutParams) {
            layoutParams3.height = height.toInt()
            binding.paidBg.layoutParams = layoutParams3
        }
        val lifestyleFl = binding.avatarFl.layoutParams
        if (lifestyleFl is ViewGroup.MarginLayoutParams) {
            lifestyleFl.height = height.toInt()
            binding.avatarFl.layoutParams = lifestyleFl
        }
        binding.close.setSafeClickListener {
            finish()
        }
        binding.ivMore.setSafeClickListener {
            // Opens feedback with the fixed type "album", this album id and the content type from
            // the intent.
            JumpManager.openAlbumFeedback(
                this,
                "album",
                albumId,
                contentType
            )
        }
        // Runs last, so the layout and click handlers are in place before results arrive.
        fetchAlbumInfo()
    }

    private fun showSetBackgroundButton() {
        // Forces the button frame visible regardless of audit status, turning the disabled button
        // into the "background set" label.
        binding.btnFl.isVisible = true
        binding.freeBtn.isVisible = false
        binding.paidBtn.isVisible = false
        binding.unableBtn.isVisible = true
        binding.unableBtn.text = getString(R.string.background_set)
    }

    private fun showPurchaseButtons(price: Int, unlockType: String?) {
        // A zero or negative price, or the award type, shows the free button; any positive
        // non-award price shows the paid button. Both buttons trigger the same
        // setAlbumAsBackground call after a login check, and the listeners are attached again on
        // each call.
        if (price <= 0 || isAwardType(unlockType)) {
            binding.freeBtn.isVisible = true
            binding.paidBtn.isVisible = false
            binding.unableBtn.isVisible = false
        } else {
            binding.freeBtn.isVisible = false
            binding.paidBtn.isVisible = true
            binding.unableBtn.isVisible = false
        }
        binding.freeBtn.setSafeClickListener {
            if (ensureLoggedIn()) {
                viewModel?.setAlbumAsBackground(botId, albumId)
            }
        }
        binding.paidBtn.setSafeClickListener {
            if (ensureLoggedIn()) {
                viewModel?.setAlbumAsBackground(botId, albumId)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityMultiImagePreviewBinding {
        return ActivityMultiImagePreviewBinding.inflate(layoutInflater)
    }

    /**
     * The extra keys below are shared between start and init, so renaming one breaks reading the
     * extras.
     */
    companion object Launcher {
        const  val keyBotId = "key_bot_id"
        const  val keyAlbumId = "key_album_id"
        const  val keySource = "KEY_SOURCE"
        const  val keyButtonHidden  = "KEY_BUTTON_HIDDEN"
        const  val keyContentType  = "key_content_type"
        /**
         * buttonHidden defaults to 0 and contentType to an empty string.
         */
        fun start(
            context: Context,
            botId: String,
            albumId: String,
            source: String,
            buttonHidden:Int = 0,
            contentType:String = "",
        ) {
            context.startActivity(Intent(context, MultiImagePreviewActivity::class.java).apply {
                putExtra(keyBotId, botId)
                putExtra(keyAlbumId, albumId)
                putExtra(keySource, source)
                putExtra(keyButtonHidden, buttonHidden)
                putExtra(keyContentType, contentType)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: com.dd.base.event.AllEvent) {
        if (event.name == "BOT_ALBUM_IMAGE_CHANGE") {
            val msg = event.msg ?: return
            // Gson parses the message into a generic map, where JSON numbers become Double, hence
            // the Double cast for price.
            val data = Gson().fromJson(msg, Map::class.java)
            val botId = data["botId"] as? String
            val imageId = data["imageId"] as? String
            val type = data["type"] as? String
            val price = data["price"] as? Double
            // Only events whose imageId matches this album act. Example:
            // {"imageId":"A1","type":"priceChange","price":12.0} with albumId A1 sets the price
            // text to "12".
            if (imageId == albumId) {
                when (type) {
                    "unlockSuccess" -> fetchAlbumInfo()
                    "priceChange" -> {
                        binding.price.text = price?.toInt().toString()

                    }
                }
            }

        }
    }
}

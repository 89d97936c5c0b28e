/*
 * Shows a bot's extended setting entries as a vertical list over an optional custom background. A
 * caller launches it through start, which packs the entry list, bot id, owner id and background
 * color string into intent extras. init then sets up the full-screen layout and RecyclerView,
 * reads those extras back and logs a page view with both ids. Each non-null entry then becomes one
 * InfoDetailItem row, and the back icon just finishes the activity.
 */
package com.talvetra.miraimind.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.analytics.SensorLogger
import app.binding2.ExtSettingActivityBinding
import app.common2.nullToEmpty
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.user.ExtSettingInfo
import profile.item.InfoDetailItem
import app.ui.res.StatusBarUtils

class BotExtSettingActivity : BaseActivity<ExtSettingActivityBinding>() {

    private val adapter = ItemAdapter()
    private val layoutManager = LinearLayoutManager(this)

    /**
     * Holds the entries copied from the intent, nulls included; refreshList drops the nulls when
     * building rows.
     */
    private var extSettings = ArrayList<ExtSettingInfo?>()


    companion object {
        const val EXT_LIST_KEY = "KEY_EXT_LIST"
        const val BOT_ID_KEY = "KEY_BOT_ID"
        const val OWNER_ID_KEY = "KEY_OWNER_ID"
        const val BG_COLOR_KEY = "BG_COLOR"

        // The keys written here are the same constants loadExtSettings reads back, so a changed
        // key must change in both places.
        fun start(
            context: Context,
            key_bot_id: String,
            key_owner_id: String,
            extSetting: ArrayList<ExtSettingInfo?>,
            bgColor: String?
        ) {
            val intent = Intent(context, BotExtSettingActivity::class.java)
            intent.putExtra(EXT_LIST_KEY, extSetting)
            intent.putExtra(BOT_ID_KEY, key_bot_id)
            intent.putExtra(OWNER_ID_KEY, key_owner_id)
            intent.putExtra(BG_COLOR_KEY, bgColor)
            context.startActivity(intent)
        }
    }


    /**
     * Views and the adapter are attached before loadExtSettings fills the list and sets the
     * background on bgLayout.
     */
    override fun init() {
        setupViews()
        loadExtSettings()
        initClickListeners()
    }

    override fun createBinding(inflater: LayoutInflater): ExtSettingActivityBinding {
        return ExtSettingActivityBinding.inflate(inflater)
    }


    private fun initClickListeners() {
        binding.backIcon.setSafeClickListener {
            closeActivity(it)
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun setupViews() {

        setFullScreen()

        // The title bar is pushed down by the status bar height; if its layout params are not
        // margin params, the margin is left unchanged.
        val layoutParams = binding.titleBarLayout.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.titleBarLayout.layoutParams = it
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun loadExtSettings() {
        // A missing extra or one of another type gives null here, so the list stays empty and
        // refreshList is never called.
        val extSettings =
            intent.getSerializableExtra(EXT_LIST_KEY) as? ArrayList<ExtSettingInfo?>
        val bgColor = intent.getStringExtra(BG_COLOR_KEY)

        // Missing bot or owner ids are passed through nullToEmpty before logging.
        val params = mapOf(
            "bot_id" to nullToEmpty(intent.getStringExtra(BOT_ID_KEY)),
            "owner_id" to nullToEmpty(intent.getStringExtra(OWNER_ID_KEY)),
        )

        // PV埋点
        SensorLogger.logPv(params, "bot_infodetail_show")

        if (extSettings != null) {
            // The local val shadows the field, so this is needed to append to the field.
            this.extSettings.addAll(extSettings)
            refreshList()
        }

        if (!bgColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a malformed string such as
            // "red1"; such a value leaves the default background.
            try {
                binding.bgLayout.setBackgroundColor(Color.parseColor(bgColor))
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    private fun refreshList() {
        // Each non-null entry becomes one row in the same order.
        var itemList = ArrayList<InfoDetailItem>()
        // For entries [a, null, b] the adapter gets two rows, a then b.
        for (extInfo in extSettings.filterNotNull()) {
            itemList.add(InfoDetailItem(extInfo))
        }

        adapter.setModels(itemList)
    }
}

/*
 * Shows the end screen of a live room. start() puts the user name into the launch intent. init()
 * reads the name back and then calls showEndView(), which reveals the end layout and background,
 * shows the name, and wires the close button to finish the activity.
 */
package com.talvetra.miraimind.live

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dd.base.im.base.BaseActivity
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import app.util3.DensityUtils
import app.ui.res.StatusBarUtils
import app.util4.ActionUtils
import app.binding2.LiveRoomEndBinding

class LiveFinishActivity : BaseActivity<LiveRoomEndBinding>() {
    /**
     * Holds an empty string until init copies in the intent extra.
     */
    var userName = ""

    companion object {
        const val EXTRA_USER_NAME = "USER_NAME"

        fun start(
            activity: Context,
            userName: String
        ) {
            val intent = Intent(activity, LiveFinishActivity::class.java)
                .apply {
                    putExtra(EXTRA_USER_NAME, userName)
                }
            activity.startActivity(intent)
        }
    }

    fun showEndView() {
        binding.llEnd.visibility = View.VISIBLE
        binding.ivBg.visibility = View.VISIBLE
        binding.ivBg.setImageResource(R.drawable.live_room_end_bg)
        binding.tvName.text = userName
        val params = binding.ivClose.layoutParams
        // If the parent gives ivClose params without margins, the margin step is skipped and the
        // button keeps its layout position.
        val mlp = params as? ViewGroup.MarginLayoutParams
        if (mlp != null) {
            // Sets the top margin to the status bar height plus 10dp, so the close button sits
            // below the status bar.
            mlp.topMargin = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(10)
            binding.ivClose.layoutParams = mlp
        }
        binding.ivClose.setSafeClickListener {
            finish()
        }
    }

    override fun createBinding(inflater: LayoutInflater): LiveRoomEndBinding {
        return LiveRoomEndBinding.inflate(inflater)
    }

    override fun init() {
        // The name has to be read before showEndView runs, because showEndView copies userName
        // into tvName.
        userName = ActionUtils.nonNullString(getIntent().getStringExtra(EXTRA_USER_NAME))
        showEndView()
    }
}

/*
 * Hosts one ValriRiaFragment built from intent extras and closes when the close icon or the root
 * view is tapped. init first clears OpenChatSingleAndCheckStatusGotoImp state and resets
 * ChatDetailPageWithBotList, then reads the extras, builds options and the fragment, and puts it
 * into llRoot.
 */
package com.talvetra.miraimind.message.msg.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SingleValriRiaBinding
import valriria.ValriRiaOptions
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.FriendUserInfo
import app.common2.orDefault
import app.common2.setSafeClickListener
import app.chat.jump.ChatDetailPageWithBotList
import app.chat.jump.OpenChatSingleAndCheckStatusGotoImp
import app.analytics.ChatSendHelper
import app.ui.res.UiUtils

class SingleValriRiaActivity : BaseActivity<SingleValriRiaBinding>() {
    override fun createBinding(inflater: LayoutInflater): SingleValriRiaBinding {
        return SingleValriRiaBinding.inflate(inflater)
    }

    override fun init() {
        OpenChatSingleAndCheckStatusGotoImp.clearState()
        ChatDetailPageWithBotList.reset()
        val chatWith = intent.getStringExtra("chatWith")
        val sceneId = intent.getStringExtra("sceneId")
        val source = intent.getStringExtra("source")
        val hideChat = intent.getStringExtra("hideChat")
        val pageSource = intent.getStringExtra("pageSource").orDefault()
        val searchLogMap = intent.getStringExtra("searchLogMap").orDefault()
        // Becomes null when the extra is absent or not a FriendUserInfo, which in turn makes the
        // options ask for bot info.
        val userInfo = intent.getSerializableExtra("userInfo") as? FriendUserInfo
        val contentType = intent.getStringExtra("contentType").orDefault()
        val contentId = intent.getStringExtra("contentId").orDefault()

        // Bot info is requested only when no user info was passed, and the chat button is hidden
        // only when hideChat is exactly "1"; null or any other value shows it.
        val options = ValriRiaOptions(
            hasRequestBotInfo = userInfo == null, hasShowFavorite = true,
            hasShowChatBtn = hideChat != "1",
            fromSearchLogMap = searchLogMap
        )
        val fragment = ValriRiaFragment(
            chatWith.orDefault(),
            sceneId.orDefault(),
            source.orDefault(),
            pageSource,
            userInfo,
            options,
            autoPlay = true
        )
        // Content type and id reach the fragment through its arguments rather than its
        // constructor.
        fragment.arguments = ValriRiaFragment.buildArgs(contentType, contentId)
        ChatSendHelper.replaceFragment<BaseHomeBotFragment<*>>(
            this,
            fragment,
            R.id.llRoot
        )
        binding.ivClose.setSafeClickListener {
            finish()
        }
        // A tap on the root finishes the activity just as the close icon does.
        binding.root.setSafeClickListener {
            finish()
        }
    }

    fun adjustCloseButtonMargin() {
        // Sets the close icon's top margin to 29 dp converted to pixels for this activity,
        // replacing the margin from the layout.
        val params = binding.ivClose.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = UiUtils.dpToPx(this, 29f)
        binding.ivClose.layoutParams = params
    }

    fun getRootLayout(): ConstraintLayout = binding.root
}

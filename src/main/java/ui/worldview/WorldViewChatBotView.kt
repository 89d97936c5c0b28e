/*
 * Bot card view that inflates its layout in every constructor and fills it from a
 * WorldViewBotInfo. setData sets the name, shows or hides the avatar, and installs a click handler
 * that either shows an offline toast or navigates with the bot's action.
 */
package ui.worldview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.AvatarTransform
import app.analytics.PageRouter
import app.util7.ResourceUtils
import app.binding2.ViewWorldViewBotBinding
import com.bumptech.glide.Glide
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldViewBotInfo
import toast.BaseToast

class WorldViewChatBotView:FrameLayout {

    /**
     * Stays null when initView received a null context; all uses below go through safe calls, so
     * setData then does nothing.
     */
    var binding: app.binding2.ViewWorldViewBotBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }


    private fun initView(context: Context?) {
        if (context == null) {
            return
        }
        // Inflates with this view as parent, so the layout's views become children of this
        // FrameLayout.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_world_view_bot, this)
        binding = ViewWorldViewBotBinding.bind(view)
    }

    fun setData(bean: WorldViewBotInfo){
        binding?.tvName?.text = bean.botName
        // A null or empty avatar URL hides the image rather than leaving the previous one visible.
        if (TextUtils.isEmpty(bean.botAvatar)){
            binding?.ivAvatar?.visibility = View.GONE
        }else{
            binding?.ivAvatar?.visibility = View.VISIBLE
            binding?.ivAvatar?.let {
                Glide.with(it).load(bean.botAvatar).transform(AvatarTransform()).into(it)
            }
        }

        binding?.root?.setSafeClickListener {
            // Display type 5 only shows a toast; any other value navigates, with a null action
            // passed as an empty string.
            if (bean.displayType == 5){
                BaseToast.show(ResourceUtils.getString(R.string.bot_offline))
            }else {
                PageRouter.navigateTo(getContext(),bean.gotoBotCardAction ?: "")
            }
        }
    }

}

/*
 * Shows one live notice as text and an avatar image in the overlay view that
 * LiveNoticeFloatManager.showWindowFloat adds. bind fills the inflated layout and sets a click
 * listener that opens the notice's gotoAction route and then runs the manager's callback, which
 * removes the view and moves the queue on.
 */
package app.live

import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.LiveNoticeBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.LiveFloatDataBean
import app.lifecycle2.AppStatusLifecycle
import app.router.RouteBuilderFactory

/**
 * 系统浮窗通知 View
 *
 */
class LiveNoticeFloatView : FrameLayout {

    private var binding : LiveNoticeBinding? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        if (context == null) {
            return
        }
        // Inflates into this FrameLayout itself; if binding is never set, bind does nothing.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_notice, this)
        binding = LiveNoticeBinding.bind(view)
    }

    fun bind(bean: LiveFloatDataBean, callBack: () -> Unit) {
        binding?.let { binding ->
            binding.tvContent.text = bean.content
            Glide.with(binding.ivAvatar).load(bean.icon).into(binding.ivAvatar)
            binding.root.setOnClickListener(NoticeClickListener(bean, callBack))
        }
    }

    class NoticeClickListener(private val bean: LiveFloatDataBean, private val callBack: () -> Unit) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // Clicks that ClickThrottle.isFastClick flags are ignored, so one tap cannot open the
            // route twice.
            if (ClickThrottle.isFastClick()) {
                return
            }
            // Only relationAward notices log a click event; other ids log nothing here.
            if (bean.businessId == "relationAward") {
                SensorLogger.logPv(HashMap(), "story_push_click")
            }
            // With no top activity neither the route nor the callback runs, so the view stays
            // until the 4-second hide timer removes it.
            AppStatusLifecycle.getTopActivity()?.let { topActivity ->
                RouteBuilderFactory.create(bean.gotoAction, topActivity).open()
                callBack()
            }
        }
    }

}

/*
 * Shows a small popup of tools, mute and delete, above a live-room chat message, with a
 * down-pointing arrow. The init block sets the popup flags, inflates the layout and has initViews
 * build one clickable row per entry in tools, with dividers between rows. show() measures the
 * content, opens it as a drop-down from the chat view and lines the arrow up. A tool click goes
 * through ToolClickListener, then the entry's lambda calls the callback and dismisses, and every
 * dismiss() then calls onDismiss.
 */
package talnoren

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.ClickThrottle
import app.common2.appDpToPx
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage
import com.talvetra.miraimind.live.bean.LiveMsgToolBean

class LiveMsgToolWindow(var context: FragmentActivity, val message: BaseNormalRoomMessage,val callback: ToolCallback? = null,val onDismiss: (() -> Unit)? = null) : PopupWindow(context) {
    private var containerLayout: LinearLayout? = null
    private var arrowDown: ImageView? = null
    private var contentLayout: LinearLayout? = null

    /**
     * This must be declared above the init block, because property initializers and init run in
     * source order and initViews iterates over tools. With a null callback, a tap only dismisses.
     */
    val tools = arrayListOf(
        LiveMsgToolBean(context.resources.getString(R.string.mute),R.drawable.live_msg_tool_mute){
            callback?.onMute()
            dismiss()
        }
        ,
        LiveMsgToolBean(context.resources.getString(R.string.delete),R.drawable.live_msg_tool_delete){
            callback?.onDelete()
            dismiss()
        })

    private val arrowOffSet: Int
        get() = appDpToPx(41f).toInt()

    init {
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_msg_tool, null, false)
        setContentView(contentView)
        initViews(contentView)
    }

    /**
     * onDismiss runs after the popup has closed, on every call to dismiss().
     */
    override fun dismiss() {
        super.dismiss()

        if(onDismiss != null){
            onDismiss!!.invoke()
        }

    }

    @SuppressLint("CutPasteId")
    private fun initViews(contentView: View) {
        arrowDown = contentView.findViewById(R.id.iv_down)
        containerLayout = contentView.findViewById(R.id.ll_container)
        contentLayout = contentView.findViewById(R.id.content_ll)
        contentLayout?.removeAllViews()
        val layoutInflater = LayoutInflater.from(contentView.context)
        tools.forEachIndexed { index, liveMsgToolBean ->
            val toolLayout = layoutInflater.inflate(R.layout.view_live_msg_tool, contentLayout, false) as LinearLayout
            val iconIv = toolLayout.findViewById<ImageView>(R.id.icon)
            iconIv?.setImageResource(liveMsgToolBean.resId)
            val nameTv = toolLayout.findViewById<TextView>(R.id.tool_name)
            nameTv?.text = liveMsgToolBean.title
            contentLayout?.addView(toolLayout)
            toolLayout.setOnClickListener(ToolClickListener(liveMsgToolBean))

            // Dividers go only between entries: with two tools, one 1×16 dp divider follows index
            // 0.
            if(index< tools.size-1){
                val divider = View(contentView.context);
                val lp = LinearLayout.LayoutParams(appDpToPx(1f).toInt(), appDpToPx(16f).toInt())
                divider.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                contentLayout?.addView(divider,lp)
            }
        }
    }

    fun show(chatView: View?,minX: Int, yOff: Int, viewWidth: Int) {
        // An unconstrained measure gives the content's natural width for centring.
        this.getContentView()?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentW: Int = this.getContentView()?.measuredWidth ?: 0
        // The x offset centres the popup over the view but never goes below minX. With viewWidth
        // 600 and contentW 200, the offset is max(minX, 200); wider content gives a negative
        // centre, so minX wins.
        this.showAsDropDown(chatView, minX.coerceAtLeast((viewWidth - contentW) / 2), yOff)
        val params = arrowDown?.layoutParams as ViewGroup.MarginLayoutParams
        // With contentW 200 and viewWidth 600, the margin is 100 px minus 6 dp. When the content
        // is at least as wide as the view, half the view width is used instead.
        params.leftMargin = if (contentW < viewWidth) {
            contentW / 2 - appDpToPx(6f).toInt()
        } else {
            viewWidth / 2 - appDpToPx(6f).toInt()
        }

        arrowDown?.setLayoutParams(params)
    }

    interface ToolCallback {
        fun onMute()
        fun onDelete()
    }

    /**
     * The click is passed to the tracker before the ClickThrottle check, so fast repeated taps are
     * still reported but their tool action is dropped.
     */
    class ToolClickListener(val liveMsgToolBean: LiveMsgToolBean): View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            com.talvetra.autotracker.android.sdk.AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) return
            liveMsgToolBean.clickCallBack?.invoke()
        }

    }

}

/*
 * Builds and shows a popup menu of actions for one chat message, laid out as a grid of up to five
 * columns. The constructor picks the action list from `type` and `editable`, and also from whether
 * the message failed to send. The init block appends Report for messages from other users, sizes
 * the popup from the item count and inflates the layout. `initViews` binds the grid to an adapter
 * whose clicks go to `onToolClick`, which maps the clicked title to a `listener` call and then
 * dismisses. Callers then use `showAnchored`, which fills in the privilege counts and prices,
 * shows the popup under the anchor and places the arrow.
 */
package chattool

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.res.UiUtils
import app.chat.message.MergeReplyMessage
import app.chat.message.VoiceStreamMessage
import app.common2.appDpToPx
import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean
import com.talvetra.miraimind.message.msg.GridChatToolAdapter
import com.talvetra.miraimind.message.msg.bean.ChatToolBean
import app.util7.ResourceUtils
import kotlin.math.max
import kotlin.math.min

/**
 * `type` chooses the action set through the companion constants. `editable` adds the branch,
 * Delete and Edit actions where the chosen set allows them.
 */
class ChatToolWindow(
    context: FragmentActivity,
    val type: Int,
    val message:BaseMessage,
    val listener: ChatMessageAction? = null,
    val editable: Boolean = false
) : PopupWindow(context) {

    /**
     * The arrow and container views start as null and are filled by `initViews` during init.
     */
    var downArrow: ImageView? = null
    var upArrow:ImageView? = null
    var containerLayout:LinearLayout? = null
    var activity:FragmentActivity = context

    /**
     * This is the message's current like state. It is read only to choose the selected or plain
     * icon for the like and dislike items; message kinds other than the two handled here give an
     * empty string.
     */
    private val messageText:String
        get() {
            if (message is VoiceStreamMessage) {
                return  message.getLikeStatus()
            } else if (message is MergeReplyMessage) {
                return  message.likeStatus
            }
            return ""
        }
    /**
     * `likeBean`, `dislikeBean` and `branchBean` must be declared above `toolBeans`, because
     * property initializers run in declaration order. If they came later, the lists would receive
     * uninitialized values.
     */
    private val likeBean = ChatToolBean(context.resources.getString(R.string.chat_tool_like), if (messageText == "like")
                        R.drawable.ic_chat_tool_like_select else R.drawable.ic_chat_tool_like)
    private val dislikeBean = ChatToolBean(
                    activity.resources.getString(R.string.chat_tool_dislike),if (messageText == "dislike")
        R.drawable.ic_chat_tool_dislike_select else R.drawable.ic_chat_tool_unlike
    )
    private val branchBean = ChatToolBean(
        activity.resources.getString(R.string.branch),
        R.drawable.ic_chat_tool_create_branch
    )
    var gridView:GridView? = null
    private var adapter: GridChatToolAdapter? = null
    /**
     * Items per grid row. The width in init and the row count there hard-code the same 5.
     */
    private val columns = 5
    /**
     * The item order here is the order in which the grid shows them. For TYPE_0 with `editable`
     * set there are nine items, which fill two rows before Report is considered.
     */
    val toolBeans: ArrayList<ChatToolBean> = when (type) {
        TYPE_0 -> {
            arrayListOf<ChatToolBean>().apply {
                addAll(mutableListOf(
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_share), R.drawable.ic_chat_tool_share),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_copy), R.drawable.ic_chat_tool_copy)
                ))
                if (editable) {
                    add(branchBean)
                }
                add(
                    ChatToolBean(
                        activity.resources.getString(R.string.chat_tool_retalk),
                       R.drawable.ic_chat_tool_reload,
                    )
                )
                add(
                    ChatToolBean(
                        activity.resources.getString(R.string.chat_tool_advance),
                       R.drawable.ic_chat_tool_speed,
                    )
                )

                add(likeBean)
                add(dislikeBean)
                add(
                    ChatToolBean(
                        activity.resources.getString(R.string.chat_tool_rewrite),
                       R.drawable.ic_chat_tool_rewrite,
                    )
                )
                if (editable) {
                    add(
                        ChatToolBean(
                            activity.resources.getString(R.string.Delete),
                           R.drawable.ic_chat_tool_message_delete,
                        )
                    )
                }
            }
        }
        // TYPE_1 is the only set with recall, and it has no retalk, advance or rewrite items.
        TYPE_1 -> {
            arrayListOf<ChatToolBean>().apply {
                addAll(mutableListOf(
                    ChatToolBean(
                    activity.resources.getString(R.string.chat_tool_share),
                   R.drawable.ic_chat_tool_share),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_recall), R.drawable.ic_chat_tool_recall),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_copy), R.drawable.ic_chat_tool_copy),
                ))
                if (editable) {
                    add(branchBean)
                }
                add(
                    likeBean
                )
                add(
                    dislikeBean
                )
                if (editable) {
                    add(
                        ChatToolBean(
                            activity.resources.getString(R.string.Delete),
                           R.drawable.ic_chat_tool_message_delete,
                        )
                    )
                }
            }
        }
        TYPE_2 -> {
            arrayListOf<ChatToolBean>().apply {
                addAll(mutableListOf(
                    ChatToolBean(
                    activity.resources.getString(R.string.chat_tool_share),
                   R.drawable.ic_chat_tool_share),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_copy), R.drawable.ic_chat_tool_copy)
                ))
            }
        }
        TYPE_3 -> {
            arrayListOf<ChatToolBean>().apply {
                addAll(mutableListOf(
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_share), R.drawable.ic_chat_tool_share),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_copy), R.drawable.ic_chat_tool_copy),
                    ChatToolBean(activity.resources.getString(R.string.chat_tool_advance), R.drawable.ic_chat_tool_speed)
                ))
            }
        }
        else -> {
            // This branch covers TYPE_4 and any unknown type. A message whose send failed gets
            // neither Delete nor Edit, so it offers only share and copy.
            if (editable) {
                val list = arrayListOf<ChatToolBean>()
                if (!message.isSendFail()) {
                    list.add(
                        ChatToolBean(
                            activity.resources.getString(R.string.Delete),
                           R.drawable.ic_chat_tool_message_delete,
                        )
                    )
                }
                list.add(
                    ChatToolBean(
                        activity.resources.getString(R.string.chat_tool_share),
                       R.drawable.ic_chat_tool_share,
                    )
                )
                list.add(
                    ChatToolBean(
                        activity.resources.getString(R.string.chat_tool_copy),
                      R.drawable.ic_chat_tool_copy,
                    )
                )
                if (!message.isSendFail()) {
                    list.add(
                        ChatToolBean(
                            activity.resources.getString(R.string.Edit),
                           R.drawable.ic_chat_tool_message_edit,
                        )
                    )
                }
                list
            } else {
                arrayListOf<ChatToolBean>().apply {
                    addAll(mutableListOf(
                        ChatToolBean(activity.resources.getString(R.string.chat_tool_share), R.drawable.ic_chat_tool_share),
                        ChatToolBean(activity.resources.getString(R.string.chat_tool_copy), R.drawable.ic_chat_tool_copy)
                    ))
                }

            }
        }
    }

    init {
        // Report is appended after the list is built, so it is always last and only appears when
        // the sender id differs from the current user's id.
        if (message.from != getUserIdOrEmpty()) {
            toolBeans.add(ChatToolBean(activity.resources.getString(R.string.Report), R.drawable.ic_report))
        }
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width shows at most five 60dp cells, removes 12dp and adds 40dp. For example, 7
        // items give min(5,7)=5, so 300−12+40 = 328dp; 3 items give 180−12+40 = 208dp.
        width = min(5,toolBeans.size) * UiUtils.dpToPx(activity,60f) - UiUtils.dpToPx(activity,12f)+ UiUtils.dpToPx(activity,40f)
        // The background is transparent so only the inflated layout, with its arrows, is drawn.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.popwindow_chat_tool, null)

        contentView = view
        // This call must come before the next lines, which read `gridView`'s layout params that
        // `initViews` assigns.
        initViews(view)
        // This is ceiling division by 5, so 7 items give (7+4)/5 = 2 rows and 5 items give 1 row.
        val rowCount = (toolBeans.size + 4) / 5
        val layoutParams = gridView?.layoutParams as LinearLayout.LayoutParams
        // Each row is 46dp, each gap between rows is 13dp, and 36dp is added on top. Two rows give
        // 92+13+36 = 141dp, with each part converted to px separately.
        layoutParams.height = UiUtils.dpToPx(activity,46f) * rowCount + UiUtils.dpToPx(activity,13f) * (rowCount - 1) + UiUtils.dpToPx(activity,36f)
        gridView?.layoutParams = layoutParams


    }


    /**
     * Actions are matched by comparing the item's title text with each localized string, so the
     * first matching branch wins. The popup is dismissed after any click, even when `listener` is
     * null or nothing matched.
     */
    private fun onToolClick(model: ChatToolBean) {
        if (model.title == activity.resources.getString(R.string.chat_tool_share)) {
            listener?.share()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_recall)) {
            listener?.deleteSubsequentMessages()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_retalk)) {
            listener?.retalk()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_copy)) {
            listener?.copy()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_like)) {
            listener?.like()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_dislike)) {
            listener?.dislike()
        } else if (model.title == activity.resources.getString(R.string.chat_tool_advance)) {
            listener?.advance()
        }  else if (model.title == activity.resources.getString(R.string.chat_tool_rewrite)) {
            listener?.rewrite()
        }  else if (model.title == activity.resources.getString(R.string.Delete)) {
            listener?.delete()
        } else if (model.title == activity.resources.getString(R.string.Edit)) {
            listener?.edit()
        } else if (model.title == activity.resources.getString(R.string.branch)) {
            listener?.createBranchConversation()
        } else if (model.title == ResourceUtils.getString(R.string.Report)) {
            listener?.report()
        }
        dismiss()
    }
    @SuppressLint("CutPasteId")
    private fun initViews(view: View) {
        downArrow=  view.findViewById(R.id.iv_down)
        upArrow=  view.findViewById(R.id.iv_up)
        containerLayout=  view.findViewById(R.id.ll_container)

        gridView =  view.findViewById(R.id.grid_view)

        // With fewer than five items the grid uses exactly that many columns, which matches the
        // narrower width computed in init.
        gridView?.numColumns =  min(columns,toolBeans.size)

        // The adapter shares the same `toolBeans` list, so later changes to the beans show after a
        // data-set refresh.
        adapter = GridChatToolAdapter(activity, toolBeans).apply {
            setOnItemClickListener { onToolClick(it) }
        }

        gridView?.adapter = adapter
    }

    /**
     * This computes the content height in px by its own constants: rows use ceiling division, then
     * 46dp per row, 16dp per gap between rows and 44dp more. For 7 items that is 2 rows, so
     * 92+16+44 = 152dp. Callers can use it to decide placement before showing.
     */
    fun calculateContentHeight(): Int {
        var rowCount = toolBeans.size / columns + if (toolBeans.size % columns == 0) 0 else 1
        return (rowCount * appDpToPx(46f) + max(0,rowCount - 1) * appDpToPx(16f)   + appDpToPx(44f).toInt()).toInt()
    }


    fun showAnchored(
        view: View?,
        xoff: Int,
        yoff: Int,
        isUp: Boolean,
        msgViewWidth: Int,
        showCenterX: Boolean,
        privilege: ChatUserPrivilegeBean?
    ) {
        // Only the retalk and advance items carry counts and prices. Each value falls back to −1
        // when `privilege` or that field is null.
        toolBeans.forEach {
            if (it.title == UiUtils.getString(R.string.chat_tool_retalk)) {
                it.reTalkCount = privilege?.reTalkCount?:-1
                it.reTalkPrice = privilege?.reTalkPrice?:-1
            } else if (it.title == UiUtils.getString(R.string.chat_tool_advance)) {
                it.fastForwardCount = privilege?.fastForwardCount?:-1
                it.fastForwardPrice = privilege?.fastForwardPrice?:-1
            }
        }
        // The grid is refreshed so it redraws with the count and price values set just above.
        adapter?.notifyDataSetChanged()

        // The popup is shown below `view`, shifted by `xoff` and `yoff`. Exactly one arrow is then
        // made visible, chosen by `isUp`.
        showAsDropDown(view, xoff, yoff)
        if (isUp) {

            upArrow?.visibility = View.VISIBLE
        } else {
            downArrow?.visibility = View.VISIBLE
        }
        val upArrowLayout = upArrow?.layoutParams as MarginLayoutParams
        val downArrowLayout = downArrow?.layoutParams as MarginLayoutParams
        // When the message is wider than the popup, the content is centered. Otherwise the arrow
        // is moved to the middle of the message, measured from the popup's right edge minus 30dp.
        // For example, with width 600px, a 400px message and 30dp at 90px, the margin is
        // 600−400−90+200 = 310px.
        if (showCenterX) {
            if (msgViewWidth > width) {
                containerLayout?.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                upArrowLayout.leftMargin = width - msgViewWidth - UiUtils.dpToPx(activity,30f) + msgViewWidth / 2
                downArrowLayout.leftMargin = width - msgViewWidth - UiUtils.dpToPx(activity,30f)  + msgViewWidth / 2
            }
        } else {
            // Without centering, the arrow sits at half the width of whichever is narrower, the
            // popup or the message.
            upArrowLayout.leftMargin = if (width < msgViewWidth) width / 2 else msgViewWidth / 2
            downArrowLayout.leftMargin = if (width < msgViewWidth) width / 2 else msgViewWidth / 2
        }
        // The changed margins only take effect once the params are assigned back to the views.
        upArrow?.layoutParams = upArrowLayout
        downArrow?.layoutParams = downArrowLayout
    }




    /**
     * These are the `type` values for the constructor. TYPE_4 has no branch of its own and falls
     * to the default action list.
     */
    companion object {
        const val TYPE_0:Int  = 0
        const val TYPE_1:Int  = 1
        const val TYPE_2:Int  = 2
        const val TYPE_3:Int  = 3
        const val TYPE_4:Int  = 4
    }


}

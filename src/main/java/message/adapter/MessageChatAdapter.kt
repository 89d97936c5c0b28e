/*
 * Drives a RecyclerView chat list from one mutable list of MessageChatBean. Each bean's holderType
 * picks both the layout that onCreateViewHolder inflates and the holder class that binds it.
 * Callers fill the list through replaceMessages, appendMessages, insertMessageAtHead or
 * addOrUpdateMessage. The last one either appends a new row or, when the bean is flagged as an
 * update, patches an existing row found by messageId. The ChatCallBack is passed to holders when
 * they are created, so holders created before setCallBack receive null.
 */
package message.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.bridge.ChatItemType
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import app.chat.holder.CallChatViewHolder
import app.chat.holder.GiftViewHolder
import app.chat.holder.ImageChatViewHolder
import app.chat.holder.NormalChatViewHolder
import app.chat.holder.SystemMessageViewHolder
import app.chat.holder.TimeViewHolder
import app.chat.holder.UserProfileViewHolder
import org.json.JSONObject
import app.util3.StringUtils

class MessageChatAdapter(var context: Context, var showAvatar: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position-based lookup below; it is public, so code that edits it
     * directly must also call a notify method itself.
     */
    var messages = ArrayList<MessageChatBean>()
    private var callBack: ChatCallBack? = null

    fun setCallBack(callBack: ChatCallBack) {
        this.callBack = callBack
    }

    /**
     * Locks on the adapter instance, as appendMessages and insertMessageAtHead do, so these calls
     * do not interleave their list edits.
     */
    @Synchronized
    fun addOrUpdateMessage(data: MessageChatBean) {
        // An update bean is never stored as a row; only beans without updata are appended.
        if (data.updata) {
            // A JSON showMessage names the message to change and its new text
            if (StringUtils.isJson(data.showMessage)) {
                // Example: a showMessage of {"messageId":"m7","showMessage":"read"} sets the row
                // with messageId m7 to show "read". If no row matches, nothing changes and nothing
                // is redrawn.
                var dataKey = data.showMessage
                if (dataKey != null) {
                    val jsonObject = JSONObject(dataKey)
                    val messageId = jsonObject.optString("messageId")
                    val state: String = jsonObject.optString("showMessage")
                    var msgBean: MessageChatBean? = null
                    for (messageChatBean in messages) {
                        if (StringUtils.equals(messageChatBean.messageId, messageId)) {
                            msgBean = messageChatBean
                            break
                        }
                    }

                    if (msgBean != null) {
                        msgBean.showMessage = state
                        notifyItemChanged(messages.indexOf(msgBean))
                    }
                }
                return
            }
            // A non-JSON update carries only a send-error state, copied onto the row with the same
            // messageId; with no match it is dropped.
            var msgBean: MessageChatBean? = null
            for (messageChatBean in messages) {
                if (StringUtils.equals(messageChatBean.messageId, data.messageId)) {
                    msgBean = messageChatBean
                    break
                }
            }

            if (msgBean != null) {
                msgBean.sendError = data.sendError
                notifyItemChanged(messages.indexOf(msgBean))
            }
            return
        }
        // Inserting at index size is a plain append, so the new row sits at size - 1 after the
        // add.
        messages.add(messages.size, data)
        notifyItemInserted(messages.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun appendMessages(data: ArrayList<MessageChatBean>) {
        messages.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun insertMessageAtHead(data: MessageChatBean) {
        // Index 0 stays in place when the list is non-empty, so the new bean becomes the second
        // row: [A, B] becomes [A, data, B]. An empty list gets it at index 0.
        if (messages.size > 0) {
            messages.add(1, data)
        } else {
            messages.add(0, data)
        }
        notifyDataSetChanged()
    }

    /**
     * Scans from the end and skips beans whose time is zero or negative; returns null when no bean
     * has a positive time.
     */
    fun getLastMessageTime(): Long? {
        val messageChatBean = messages.lastOrNull {
            it.time > 0
        }
        return messageChatBean?.time
    }

    /**
     * Front-end counterpart of getLastMessageTime: the first bean with a positive time, or null.
     */
    fun getFirstMessageTime(): Long? {
        return messages.filter {
            it.time > 0
        }.firstOrNull()?.time
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * holderType is passed through unchanged. A value not matched in onCreateViewHolder falls back
     * to the user-profile layout.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].holderType
    }

    /**
     * Dispatches by holder class, since each holder has its own bind signature. A holder class not
     * in this chain is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = messages[position]
        if (holder is UserProfileViewHolder) {
            holder.bind(bean)
        }
        if (holder is NormalChatViewHolder) {
            holder.bind(bean)
        }
        if (holder is ImageChatViewHolder) {
            holder.bind(bean)
        }
        if (holder is SystemMessageViewHolder) {
            holder.bind(bean)
        }
        if (holder is TimeViewHolder) {
            holder.bind(bean)
        }
        if (holder is CallChatViewHolder) {
            holder.bind(bean)
        }

        if (holder is GiftViewHolder) {
            holder.bind(bean)
        }
    }

    /**
     * The boolean passed to chat holders is true for LEFT types and false for RIGHT types; left
     * and right otherwise share a holder class and differ only in layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ChatItemType.USER_PROFILE) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_user_profile, parent, false)
            return UserProfileViewHolder(view, context)
        }

        if (viewType == ChatItemType.NORMAL_RIGHT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_normal_right, parent, false)
            return NormalChatViewHolder(view, false, context, callBack, showAvatar)
        }
        if (viewType == ChatItemType.NORMAL_LEFT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_normal_left, parent, false)
            return NormalChatViewHolder(view, true, context, callBack, showAvatar)
        }

        if (viewType == ChatItemType.TIME) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_time, parent, false)
            return TimeViewHolder(view)
        }
        if (viewType == ChatItemType.PIC_RIGHT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_pic_right, parent, false)
            return ImageChatViewHolder(view, false, context, callBack, showAvatar)
        }
        if (viewType == ChatItemType.PIC_LEFT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_pic_left, parent, false)
            return ImageChatViewHolder(view, true, context, callBack, showAvatar)
        }

        if (viewType == ChatItemType.GIFT_LEFT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_gift_left, parent, false)
            return GiftViewHolder(view, true, context, callBack, showAvatar)
        }
        if (viewType == ChatItemType.GIFT_RIGHT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_gift_right, parent, false)
            return GiftViewHolder(view, false, context, callBack, showAvatar)
        }
        if (viewType == ChatItemType.SYSTEM) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_system, parent, false)
            return SystemMessageViewHolder(view, callBack)
        }

        if (viewType == ChatItemType.HANGUP_LEFT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_hangup_left, parent, false)
            return CallChatViewHolder(view, context, true, callBack, showAvatar)
        }

        if (viewType == ChatItemType.HANGUP_RIGHT) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.mesage_chat_item_hangup_right, parent, false)
            return CallChatViewHolder(view, context, false, callBack, showAvatar)
        }

        // Fallback for any view type not matched above.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mesage_chat_item_user_profile, parent, false)
        return UserProfileViewHolder(view, context)
    }


    /**
     * Only passed on to holders; the adapter itself never calls these methods.
     */
    interface ChatCallBack {
        fun onLinkClick(link: String)
        fun onPlayStateChanged(playing: Boolean)
        fun onResendClick()
        fun onScrollToBottom()
    }

    fun replaceMessages(data: ArrayList<MessageChatBean>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }
}

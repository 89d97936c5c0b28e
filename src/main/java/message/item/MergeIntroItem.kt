/*
 * Renders a merged intro message as one chat row that holds its own nested list. buildItems turns
 * each sub-message into one child model, in the same order, so adapter positions match message
 * indices. onBindContent puts this item's adapter on the holder's RecyclerView and fills it. A
 * touch overlay passes gestures to that list, records the pressed position and turns a held press
 * into a long click; getHolderItemView and getPressedText then read that position back. Avatar
 * fields set through the setters or onProfileUpdated feed the child models, and the has-more flag
 * also serves as the Checkable state.
 */
package message.item

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ViewHolderCreator
import app.analytics.findActivity
import app.binding2.MergeIntroItemBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.ChatTextMessage
import app.chat.message.FlowTextMessage
import app.chat.message.IntroMessage
import app.chat.message.MergeIntroMessage
import eventhook.ClickHook
import app.common2.stringOrDefault
import app.util7.ResourceUtils
import com.dd.base.theme.setTintColorAttr
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.profile.BotInfoActivity
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class MergeIntroItem(
    private val mergeIntroMessage: MergeIntroMessage
) : BaseMessageItemModel<MergeIntroItem.MergeIntroHolder>(mergeIntroMessage),
    Checkable {
    /**
     * Opens bot info for this chat, scrolled to roleId; nothing happens when chatWith is empty or
     * no Activity can be found from the view's context.
     */
    fun openBotInfo(v: View, roleId: String?) {
        val chatWith = mergeIntroMessage.chatWith

        val sceneId = mergeIntroMessage.sceneId
        if (chatWith.isNotEmpty()) {
            val targetActivity: Activity? = findActivity(v.context)
            if (targetActivity != null) {
                BotInfoActivity.start(targetActivity, chatWith, sceneId, source = "chat_avatar", scrollToRoleId = roleId)
            }
        }
    }


    // MergeIntro contains sub-role text messages.
    // Each sub-miniroleId avatar + text must be displayed,
    // so we embed a nested Adapter + RecyclerView inside ViewHolder.
    private val adapter = ItemAdapter()
    /**
     * Held weakly so the model keeps no strong reference to a view that a recycled holder may pass
     * to another row; getHolderItemView returns null once it is gone.
     */
    private var recyclerRef: WeakReference<RecyclerView>? = null
    private var longPressTriggered = false
    /**
     * Adapter position of the child under the last ACTION_DOWN, or NO_POSITION when the touch hit
     * no child; it doubles as an index into mergeIntroMessage.messages because buildItems keeps a
     * one-to-one order.
     */
    private var pressedPosition: Int = RecyclerView.NO_POSITION
    private var pendingLongPress: Runnable? = null

    private var avatar: String? = null
    private var avatarGoto: String? = null
    private var userAvatar: String? = null
    /**
     * Makes setupItemClicks add its hook once, even though every bind calls it.
     */
    private var listenerAttached = false

    fun clearAdapterItems() {
        val items = adapter.models
        items.forEach { adapter.removeModel(it) }
    }
    /**
     * Sets streamSeq back to zero on every FlowTextMessage that has a non-zero value and empties
     * the nested adapter; the next onBindContent fills the list again from buildItems.
     */
    fun resetAndRefresh() {
        mergeIntroMessage.messages.forEach {
            if (it is FlowTextMessage && it.streamSeq != 0) it.streamSeq =0
        }
        // 清除所有 items
        adapter.models.forEach { adapter.removeModel(it) }
    }

    fun setupItemClicks() {
        if (listenerAttached) return
        listenerAttached = true
        // One hook covers every ReplyTextDotsItemModel row: the audio view posts an
        // IntroAudioClickEvent carrying the row and this item, and the avatar opens bot info
        // scrolled to the message's role_id extra.
        adapter.addEventHook(object : ClickHook<ReplyTextDotsItemModel.ReplyTextDotsViewHolder>(ReplyTextDotsItemModel.ReplyTextDotsViewHolder::class.java) {
            override fun getClickViews(viewHolder: ReplyTextDotsItemModel.ReplyTextDotsViewHolder): List<View> = listOf(
                viewHolder.binding.audio,
                viewHolder.binding.avatar,
            )

            override fun onClick(
                view: View,
                viewHolder: ReplyTextDotsItemModel.ReplyTextDotsViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val item = rawModel as? ReplyTextDotsItemModel ?: return
                when (view) {
                    viewHolder.binding.audio -> {
                        EventBus.getDefault().post(IntroAudioClickEvent(item, this@MergeIntroItem))
                    }

                    viewHolder.binding.avatar -> {
                        openBotInfo(viewHolder.itemView, item.message3.extra["role_id"] as String?)
                    }
                }
            }
        })
    }

    fun setAvatar( avatar: String?) {
        this.avatar = avatar
    }
    fun setAvatarGoto( avatarGoto: String?) {
        this.avatarGoto = avatarGoto
    }
    fun setUserAvatar( userAvatar: String?) {
        this.userAvatar = userAvatar
    }

    override fun getLayoutId(): Int = R.layout.item_merge_intro

    override fun getViewHolderCreator(): ViewHolderCreator<MergeIntroHolder> {
        return MergeIntroHolderFactory()
    }

    override fun onBindExtra(holder: MergeIntroHolder) {
        super.onBindExtra(holder)
        onBindContent(holder)
    }

    override fun onBindContent(holder: MergeIntroHolder) {
        holder.binding.ivAdvance.setTintColorAttr(com.example.baselibrary.R.attr.colorChatToolbarIconTint)
        val recyclerView = holder.binding.rvIntroContainer
        recyclerView.clearAnimation()
        recyclerRef = WeakReference(recyclerView)

        // Ensure the internal RecyclerView is initialized.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // With no item animator, the setModels call below swaps the children without change
        // animations on each rebind.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        // The overlay forwards touches to the nested list and turns a held press into a long click.
        val overlay = holder.binding.longPressOverlay
        // setOnTouchListener replaces any earlier listener, so rebinding does not stack them; the
        // click hook relies on listenerAttached instead.
        attachLongPressListener(overlay, recyclerView)
        setupItemClicks()

        val items = buildItems()
        adapter.setModels(items)
        holder.binding.llayoutComment.visibility =
            if (!mergeIntroMessage.isHasMore()) View.GONE else View.VISIBLE

    }
    /**
     * Example with long-press timeout T: a press over child 2 sets pressedPosition to 2, forwards
     * DOWN and posts the runnable for T. If UP arrives before T, the runnable is removed and UP is
     * forwarded, so the child sees a normal tap. If the press is held for T, the runnable cancels
     * the list's gesture and long-clicks the overlay, and later MOVE and UP are no longer
     * forwarded. Moving does not remove the runnable; only UP or CANCEL do. The listener returns
     * true, so the overlay consumes every event.
     */
    fun attachLongPressListener(overlay: View, recyclerView: RecyclerView) {
        val timeout = ViewConfiguration.getLongPressTimeout().toLong()
        overlay.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    longPressTriggered = false
                    val child = recyclerView.findChildViewUnder(event.x, event.y)
                    pressedPosition = if (child != null) {
                        recyclerView.getChildAdapterPosition(child)
                    } else {
                        RecyclerView.NO_POSITION
                    }
                    recyclerView.dispatchTouchEvent(event)

                    pendingLongPress?.let { overlay.removeCallbacks(it) }
                    val runnable = Runnable {
                        longPressTriggered = true
                        val cancelEvent = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL,
                            0f,
                            0f,
                            0
                        )
                        // The synthetic cancel clears the child's pressed state before the long
                        // click, so the later release cannot arrive as a tap.
                        recyclerView.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                        overlay.performLongClick()
                    }
                    pendingLongPress = runnable
                    overlay.postDelayed(runnable, timeout)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!longPressTriggered) {
                        recyclerView.dispatchTouchEvent(event)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pendingLongPress?.let { overlay.removeCallbacks(it) }
                    if (!longPressTriggered) {
                        recyclerView.dispatchTouchEvent(event)
                    }
                    longPressTriggered = false
                }
            }
            true
        }
    }

    fun buildItems(): List<BaseMessageItemModel<*>> {
        val roleList = mergeIntroMessage.roleList

        return mergeIntroMessage.messages.map { message ->
            if (message is FlowTextMessage) {
                // The visible flag is cleared when the merged message is a share message and set
                // otherwise.
                message.visible = !mergeIntroMessage.isShareMsg
                val roleId = message.extra["role_id"] as String?
                val role = if (!roleId.isNullOrEmpty() && roleList != null) {
                    roleList.firstOrNull { it.roleId == roleId }
                } else {
                    null
                }
                ReplyTextDotsItemModel(message).apply {
                    // Name and avatar come from the roleList entry with the same role_id. Example:
                    // role_id "r1" matching an entry with a name and avatar uses both. If the name
                    // comes back empty or nothing matches, the deleted-character string is used.
                    // An empty avatar falls back to this item's avatar when role_id is missing,
                    // and to a fixed image URL when role_id is set.
                    var name = stringOrDefault(role?.roleName)
                    if (name.isEmpty()) name = ResourceUtils.getString(R.string.status_deleted_character)
                    var roleAvatar: String? = stringOrDefault(role?.avatar)
                    if (roleAvatar.isNullOrEmpty()) {
                        roleAvatar = if (roleId.isNullOrEmpty()) this@MergeIntroItem.avatar else "https://cdn.example/image/A8/06/A80606E9-B5CE-43C6-9E19-D44B321C9B7920260512_L.jpg"
                    }
                    updateProfile(name, roleAvatar)
                }
            } else {
                MessageItemHelper.createItem(message).apply {
                    // Intro user rows take this item's avatarGoto as action URL and userAvatar as
                    // avatar URL at build time.
                    if (this is IntroUserItemModel) {
                        actionUrl = this@MergeIntroItem.avatarGoto
                        avatarUrl = this@MergeIntroItem.userAvatar
                    }
                }
            }
        }
    }

    /**
     * stringOrDefault turns the snapshot's nullable user info into the non-null strings that
     * updateProfile requires.
     */
    override fun onProfileUpdated(profile: BotProfileSnapshot) {
        updateProfile(
            avatarGoto = stringOrDefault(profile.profileUserInfo.avatarGoto),
            userAvatar = profile.userAvatarUrl,
            avatar = stringOrDefault(profile.profileUserInfo.avatar),
        )
    }

    /**
     * Only notifies the nested adapter; child models made by buildItems keep their earlier avatar
     * values until the next bind rebuilds them.
     */
    fun updateProfile(avatarGoto: String, userAvatar: String, avatar: String) {
        this.avatarGoto = avatarGoto
        this.userAvatar = userAvatar
        this.avatar = avatar
        // Trigger a refresh so the avatar URL change is shown.
        adapter.notifyDataSetChanged()
    }
    /**
     * The checked state is stored on the message as has-more, so it survives rebinds and also
     * decides whether the comment row is shown.
     */
    override fun setChecked(checked: Boolean) {
        mergeIntroMessage.setHasMore(checked)
    }

    override fun isChecked(): Boolean {
        return mergeIntroMessage.isHasMore()
    }


    class MergeIntroHolderFactory : ViewHolderCreator<MergeIntroHolder> {
        override fun create(view: View): MergeIntroHolder {
            return MergeIntroHolder(view)
        }
    }

    fun getAvatar2(): String? {
        return avatar
    }

    fun getAvatarGoto2(): String? {
        return avatarGoto
    }

    /**
     * Returns the nested row at the last pressed position, or null when the list is gone or no
     * holder is found at that position.
     */
    fun getHolderItemView(): View? {
        val recyclerView = recyclerRef?.get() ?: return null
        val holder = recyclerView.findViewHolderForAdapterPosition(pressedPosition) ?: return null
        return holder.itemView
    }

    /**
     * pressedPosition is used as a message index; NO_POSITION (-1) makes getOrNull return null,
     * which gives "". Example: a press on the third row returns messages[2]'s text or content.
     */
    fun getPressedText(): String {
        val message = mergeIntroMessage.messages.getOrNull(pressedPosition) ?: return ""
        return when (message) {
            is FlowTextMessage -> message.text
            is IntroMessage -> message.content
            is ChatTextMessage -> message.content
            else -> ""
        }
    }

    fun getMergeIntroMessage(): MergeIntroMessage {
        return mergeIntroMessage
    }

    fun getUserAvatar(): String? {
        return userAvatar
    }

    /**
     * The overlay acts as the content view and ivSelect as the selection view; there is no status
     * view, avatar view or timestamp header.
     */
    class MergeIntroHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: MergeIntroItemBinding = MergeIntroItemBinding.bind(itemView)

        override fun getStatusView(): ImageView? = null

        override fun getAvatarView(): ImageView? = null

        override fun getContentView(): View = binding.longPressOverlay

        override fun getSelectView(): ImageView = binding.ivSelect

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? = null
    }
}

/*
 * Shows a draggable bottom sheet of grouped actions for a long-pressed chat message and reports
 * which action the user taps. The companion's buildSections turns a menu type, the message's like
 * status and the user's privilege data into ordered groups of ChatToolBean, dropping empty groups.
 * newInstance stores those groups and the tap listener on a new fragment, and setupViews renders
 * them through renderSections, one rounded container per group with a row per action and cost
 * labels on the retalk and fast-forward rows. A tap invokes the listener and then closes the
 * sheet, and any close runs the optional dismiss callback.
 */
package com.talvetra.miraimind.message.msg

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import app.binding2.LongPressBinding
import app.chat.message.MergeReplyMessage
import app.chat.message.VoiceStreamMessage
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean
import com.talvetra.miraimind.message.msg.bean.ChatToolBean
import app.common2.appDpToPx
import app.common2.orDefault
import app.util7.ResourceUtils
import app.analytics.ClickThrottle
import app.ui.res.UiUtils

/**
 * Instances must come from newInstance, because the menu data and listener live only in plain
 * fields; setupViews closes any instance whose listener is missing.
 */
class LongPressDialogFragment : BaseBottomSheetDialogFragment<LongPressBinding>() {

    /**
     * Ordered groups of actions, each rendered as one container; assigned only by newInstance and
     * read by renderSections.
     */
    private var sections: List<LongPressDataList> = emptyList()
    /**
     * Captured by every row's click handler and invoked with that row's bean before the sheet
     * dismisses itself.
     */
    private var itemClickListener: ((ChatToolBean) -> Unit)? = null
    /**
     * Optional hook set through setOnDismissCallback; onDismiss runs it on every close, including
     * the one that follows an item tap.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun isDraggable(): Boolean? {
        return true
    }

    /**
     * The base handling runs first, so the callback only fires once the dialog has finished
     * dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LongPressBinding {
        // Passing false leaves attaching the root view to the fragment machinery; the container
        // only supplies layout parameters.
        return LongPressBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // A fragment recreated by the system has no menu data or listener, so it closes itself.
        if (itemClickListener == null) {
            dismissAllowingStateLoss()
            return
        }
        // 应用主题背景色
        if (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DARK) {
            binding.llContainer.setBackgroundColor(Color.parseColor("#0D0D17"))
            binding.divider.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
        }
        // Rows are built before the height check below, so the measured height covers the whole
        // menu.
        renderSections()

        // 列表最大高度为屏幕高度的一半
        var maxHeight = ResourceUtils.getScreenHeight() / 2
        if (maxHeight <= 0) {
            maxHeight = 1080
        }
        // Posting defers the check until after layout, when the scroll view has a real height; it
        // only ever shrinks the view, so a short menu keeps its wrapped height.
        binding.svSections.post {
            if (binding.svSections.height > maxHeight) {
                val layoutParams = binding.svSections.layoutParams
                layoutParams.height = maxHeight
                binding.svSections.layoutParams = layoutParams
            }
        }
    }

    /**
     * Chooses the cost pill by comparing the row title with the localized retalk and advance
     * strings, so buildSections must create those rows from the same string resources or no pill
     * appears.
     */
    fun bindGoldInfo(
        bean: ChatToolBean,
        llGold: View,
        tvRightText: TextView,
        ivGold: ImageView
    ) {
        // Both views start hidden, so every row other than retalk and advance shows no cost.
        llGold.visibility = View.GONE
        ivGold.visibility = View.GONE

        val reTalkText = UiUtils.getString(R.string.chat_tool_retalk)
        val fastForwardText = UiUtils.getString(R.string.chat_tool_advance)

        if (bean.title == reTalkText) {
            llGold.visibility = View.VISIBLE
            // A non-empty reTalkText is shown as is and overrides the count and price.
            if (bean.reTalkText.isEmpty()) {
                // Free uses win over price: count 2 shows the Free string, a space and 2; count 0
                // with price 30 shows the coin icon and 30; if neither is positive, the pill is
                // visible but its text is left unchanged.
                if (bean.reTalkCount > 0) {
                    tvRightText.text = ("${ResourceUtils.getString(R.string.Free)} ${bean.reTalkCount}")
                } else if (bean.reTalkPrice > 0) {
                    ivGold.visibility = View.VISIBLE
                    tvRightText.text = "${bean.reTalkPrice}"
                }
            } else {
                tvRightText.text = bean.reTalkText
            }
        } else if (bean.title == fastForwardText) {
            llGold.visibility = View.VISIBLE
            // Same order as retalk, without a text override: a positive count shows the free
            // label, otherwise a positive price shows the coin and price.
            if (bean.fastForwardCount > 0) {
                tvRightText.text = ("${ResourceUtils.getString(R.string.Free)} ${bean.fastForwardCount}")
            } else if (bean.fastForwardPrice > 0) {
                ivGold.visibility = View.VISIBLE
                tvRightText.text = "${bean.fastForwardPrice}"
            }
        }
    }

    fun renderSections() {
        // Clearing first makes a repeated call rebuild the menu instead of appending a second
        // copy.
        binding.llSectionsContainer.removeAllViews()


        for (section in sections) {
            // buildSections already drops empty groups; this check also covers lists handed
            // straight to newInstance, so no empty rounded box is drawn.
            if (section.list.isEmpty()) continue

            // 创建分组容器
            val sectionLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // 根据主题设置背景（深色模式为半透明背景）
                if (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DARK) {
                    background = ThemeViews.createRoundedBackground(
                        Color.parseColor("#8021202E"),
                        16f
                    )
                } else {
                    setBackgroundResource(R.drawable.shape_long_press_section_bg)
                }
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A 12 dp gap separates consecutive groups.
                    bottomMargin = appDpToPx(12f).toInt()
                }
            }

            // 添加每个项目
            section.list.forEachIndexed { idx, bean ->
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_long_press_action, sectionLayout, false)

                // item_long_press_action must contain all five ids; if any is missing, the
                // non-null assertion throws while rendering.
                val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)!!
                val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)!!
                val llGold = itemView.findViewById<View>(R.id.ll_gold)!!
                val tvRightText = itemView.findViewById<TextView>(R.id.tv_right_text)!!
                val ivGold = itemView.findViewById<ImageView>(R.id.iv_gold)!!

                ivIcon.setImageResource(bean.resId)

                // 应用主题色（图标用 Tint，文字直接设色）
                if (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DARK) {
                    // 深色图标需要 Tint，但选中状态保持原色
                    if (bean.resId != R.drawable.ic_chat_tool_like_select &&
                        bean.resId != R.drawable.ic_chat_tool_dislike_select
                    ) {
                        ImageViewCompat.setImageTintList(ivIcon, ColorStateList.valueOf(Color.parseColor("#99FFFFFF")))
                    }
                    // 深色文字直接设色（不用 Tint）
                    tvTitle.setTextColor(Color.WHITE)
                    tvRightText.setTextColor(Color.parseColor("#80FFFFFF"))
                }

                tvTitle.text = bean.title
                //此位置赋值gold
                bindGoldInfo(bean, llGold, tvRightText, ivGold)

                itemView.setOnClickListener {
                    // Repeated taps within the ClickThrottle window are ignored, so the listener
                    // cannot fire twice before the dialog closes.
                    if (ClickThrottle.isFastClick())
                        return@setOnClickListener
                    // The listener runs before dismissal, and dismissAllowingStateLoss still
                    // closes the sheet if the host has already saved its state.
                    itemClickListener?.invoke(bean)
                    dismissAllowingStateLoss()
                }

                sectionLayout.addView(itemView)

                // 添加分割线（不是最后一项）
                if (idx < section.list.size - 1) {
                    val divider = View(context).apply {
                        // The height is 1 raw pixel rather than dp, inset 20 dp on each side.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1
                        ).apply {
                            marginStart = appDpToPx(20f).toInt()
                            marginEnd = appDpToPx(20f).toInt()
                        }
                        // Theme modes other than light and dark fall back to an opaque light grey.
                        val dividerColor = when (ThemeManager.getThemeMode()) {
                            ThemeManager.ThemeMode.LIGHT -> Color.parseColor("#08000000")
                            ThemeManager.ThemeMode.DARK -> Color.parseColor("#0FFFFFFF")
                            else -> 0xFFEEEEEE.toInt()
                        }
                        setBackgroundColor(dividerColor)
                    }
                    sectionLayout.addView(divider)
                }
            }

            binding.llSectionsContainer.addView(sectionLayout)
        }
    }

    /**
     * Replaces any earlier callback; it can be set at any point before the sheet closes.
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    companion object {
        const val TAG = "LongPressDialogFragment"

        /**
         * The data is assigned to fields rather than an arguments bundle, which is why a
         * system-recreated instance has neither sections nor listener.
         */
        fun newInstance(
            sections: List<LongPressDataList>,
            onItemClick: (ChatToolBean) -> Unit
        ): LongPressDialogFragment {
            return LongPressDialogFragment().apply {
                this.sections = sections
                itemClickListener = onItemClick
            }
        }

        /**
         * 根据消息类型和用户权限构建长按菜单数据。
         *
         * @param type 菜单类型
         * @param message 当前长按的消息实体
         * @param bean 用户权限信息（重聊/加速等开销），为 null 时使用默认值
         */
        fun buildSections(
            type: Int,
            message: BaseMessage,
            bean: ChatUserPrivilegeBean?
        ): List<LongPressDataList> {
            // A like status exists only for VoiceStreamMessage and MergeReplyMessage; any other
            // message yields an empty string, so both icons stay unselected. Comparing the literal
            // first also handles a null status.
            val messageType: String? = getMessageType(message)
            val likeIcon = if ("like" == messageType) {
                R.drawable.ic_chat_tool_like_select
            } else {
                R.drawable.ic_chat_tool_like
            }
            val dislikeIcon = if ("dislike" == messageType) {
                R.drawable.ic_chat_tool_dislike_select
            } else {
                R.drawable.ic_chat_tool_unlike
            }

            val sectionLists: List<List<ChatToolBean>>

            // Type 0 builds four groups led by rewrite, retalk and advance; type 1 is the same
            // without the first group; types 2 and 3 give copy, share and report, with 3 adding
            // advance; type 4 gives edit, copy, share and delete; any other type gives no groups.
            when (type) {
                0 -> {
                    val perSection1 = mutableListOf<ChatToolBean>()
                    perSection1.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_rewrite),
                            R.drawable.ic_chat_tool_rewrite
                        )
                    )
                    perSection1.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_retalk),
                            R.drawable.ic_chat_tool_reload,
                            bean?.reTalkCount ?: -1,
                            bean?.reTalkPrice ?: -1,
                            reTalkText = bean?.reTalkText.orDefault()
                        )
                    )
                    perSection1.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_advance),
                            R.drawable.ic_chat_tool_speed,
                            fastForwardCount = bean?.fastForwardCount ?: -1,
                            fastForwardPrice = bean?.fastForwardPrice ?: -1
                        )
                    )


                    val perSection2: MutableList<ChatToolBean> = mutableListOf()
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.Delete),
                            R.drawable.ic_chat_tool_message_delete
                        )
                    )
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.back_delete_subsequent_messages),
                            R.drawable.ic_chat_tool_recall
                        )
                    )
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.create_a_new_branch_conversation),
                            R.drawable.ic_chat_tool_create_branch
                        )
                    )

                    val perSection3: MutableList<ChatToolBean> = mutableListOf()
                    perSection3.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_copy),
                            R.drawable.ic_chat_tool_copy
                        )
                    )
                    perSection3.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_share),
                            R.drawable.ic_chat_tool_share
                        )
                    )

                    val perSection4: MutableList<ChatToolBean> = mutableListOf()
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.Report),
                            R.drawable.ic_report
                        )
                    )
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_like),
                            likeIcon
                        )
                    )
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_dislike),
                            dislikeIcon
                        )
                    )
                    sectionLists = listOf(perSection1, perSection2, perSection3, perSection4)
                }

                1 -> {
                    // The first group is left empty and is removed by the filter at the end, so
                    // type 1 yields three groups.
                    val perSection1: MutableList<ChatToolBean> = mutableListOf()

                    val perSection2: MutableList<ChatToolBean> = mutableListOf()
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.Delete),
                            R.drawable.ic_chat_tool_message_delete
                        )
                    )
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.back_delete_subsequent_messages),
                            R.drawable.ic_chat_tool_recall
                        )
                    )
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.create_a_new_branch_conversation),
                            R.drawable.ic_chat_tool_create_branch
                        )
                    )

                    val perSection3: MutableList<ChatToolBean> = mutableListOf()
                    perSection3.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_copy),
                            R.drawable.ic_chat_tool_copy
                        )
                    )
                    perSection3.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_share),
                            R.drawable.ic_chat_tool_share
                        )
                    )

                    val perSection4: MutableList<ChatToolBean> = mutableListOf()
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.Report),
                            R.drawable.ic_report
                        )
                    )
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_like),
                            likeIcon
                        )
                    )
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_dislike),
                            dislikeIcon
                        )
                    )
                    sectionLists = listOf(perSection1, perSection2, perSection3, perSection4)
                }

                2,
                3 -> {
                    val perSection1: MutableList<ChatToolBean> = mutableListOf()
                    perSection1.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_copy),
                            R.drawable.ic_chat_tool_copy
                        )
                    )

                    val perSection2: MutableList<ChatToolBean> = mutableListOf()
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_share),
                            R.drawable.ic_chat_tool_share
                        )
                    )

                    val perSection3: MutableList<ChatToolBean> = mutableListOf()
                    // For type 2 this group stays empty and is dropped, so Report directly follows
                    // Share.
                    if (type == 3) {
                        perSection3.add(
                            ChatToolBean(
                                ResourceUtils.getString(R.string.chat_tool_advance),
                                R.drawable.ic_chat_tool_speed,
                                fastForwardCount = bean?.fastForwardCount ?: -1,
                                fastForwardPrice = bean?.fastForwardPrice ?: -1
                            )
                        )
                    }

                    val perSection4: MutableList<ChatToolBean> = mutableListOf()
                    perSection4.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.Report),
                            R.drawable.ic_report
                        )
                    )
                    sectionLists = listOf(perSection1, perSection2, perSection3, perSection4)
                }

                4 -> {
                    val perSection1: MutableList<ChatToolBean> = mutableListOf()
                    // Edit and Delete appear only when the send has not failed, so a failed
                    // send hides both. Only copy and share remain in that case.
                    if (!message.isSendFail()) {
                        perSection1.add(
                            ChatToolBean(
                                ResourceUtils.getString(R.string.Edit),
                                R.drawable.ic_chat_tool_rewrite
                            )
                        )
                    }

                    val perSection2: MutableList<ChatToolBean> = mutableListOf()
                    perSection2.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_copy),
                            R.drawable.ic_chat_tool_copy
                        )
                    )

                    val perSection3: MutableList<ChatToolBean> = mutableListOf()
                    perSection3.add(
                        ChatToolBean(
                            ResourceUtils.getString(R.string.chat_tool_share),
                            R.drawable.ic_chat_tool_share
                        )
                    )

                    val perSection4: MutableList<ChatToolBean> = mutableListOf()
                    // Uses the same failed-send check as Edit, so a failed message never offers
                    // Delete.
                    if (!message.isSendFail()) {
                        perSection4.add(
                            ChatToolBean(
                                ResourceUtils.getString(R.string.Delete),
                                R.drawable.ic_chat_tool_message_delete
                            )
                        )
                    }

                    sectionLists = listOf(perSection1, perSection2, perSection3, perSection4)
                }

                else -> sectionLists = emptyList()
            }

            // Empty groups are removed while their order is kept; for a failed type 4 send only
            // the copy and share groups remain.
            val result: MutableList<List<ChatToolBean>> = mutableListOf()
            for (list in sectionLists) {
                if (list.isNotEmpty()) {
                    result.add(list)
                }
            }

            // Each remaining group becomes one LongPressDataList, which renderSections draws as
            // one container.
            return result.map { LongPressDataList(it) }
        }

        /**
         * Returns the message's like status, which is compared with "like" and "dislike" to pick
         * the selected icons.
         */
        private fun getMessageType(message: BaseMessage): String? {
            if (message is VoiceStreamMessage) {
                return message.getLikeStatus()
            } else if (message is MergeReplyMessage) {
                return message.likeStatus
            } else {
                return ""
            }
        }
    }
}

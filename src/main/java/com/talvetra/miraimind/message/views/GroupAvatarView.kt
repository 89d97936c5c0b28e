/*
 * A FrameLayout that inflates view_home_group and draws up to five group members' avatars as
 * GroupCellView children in two row containers, llOne and llTwo. bindMembers is the entry point:
 * it returns early when the bot ids match the last bound list. Otherwise it stores a copy in data,
 * shows bgIcon only for NOTICE_TYPE, and empties both rows. It then sets llTwo's top margin and
 * hands the first five members to the layout method for that count. Each layout method takes
 * sizes, spacing and corner radius from GroupAvatarEnum by type and only appends cells, so it
 * relies on bindMembers having cleared the rows first.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.res.UiUtils
import app.context.AppContext
import app.binding2.ViewHomeGroupBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.group.GroupMember

class GroupAvatarView: FrameLayout {

    /**
     * All three constructors call init, so binding is set whether the view is built in code or
     * inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Compares in order by botId only, so the same members in a different order count as a change.
     * Two empty lists count as equal, so binding an empty list to a fresh view returns at once and
     * leaves the rows untouched.
     */
    fun isSameMembers(list1: List<GroupMember>, list2: List<GroupMember>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        return list1.zip(list2).all { (old, new) -> old.botId == new.botId }
    }

    /**
     * Null until init inflates the layout; every later view access goes through ?. so a missing
     * binding skips the view work.
     */
    private var binding: ViewHomeGroupBinding? = null

    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }

        // Inflating with this as root attaches the layout's views inside this FrameLayout; bind
        // then exposes llOne, llTwo and bgIcon from them.
        binding = ViewHomeGroupBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.view_home_group, this))
    }

    /**
     * Holds the last bound members in its own ArrayList, so later changes to the caller's list do
     * not affect the next isSameMembers check.
     */
    var data: ArrayList<GroupMember> = arrayListOf()

    fun bindMembers(chatGroupMembers: List<GroupMember>, type: String) {
        // Only bot ids are compared, so calling again with the same members but a different type
        // also returns here, and bgIcon and the margins keep the previous type.
        if (isSameMembers(chatGroupMembers, data)) {
            return // 不刷新，避免无效重绘
        }

        binding?.bgIcon?.visibility = if (type == NOTICE_TYPE) View.VISIBLE else View.GONE

        data.clear()
        data.addAll(chatGroupMembers)

        // At most five avatars are shown
        val oldData = arrayListOf<GroupMember>()
        // For example, seven members keep indices 0 to 4 and go to layoutFive. An empty list
        // matches no branch below, so both rows stay cleared.
        if (chatGroupMembers.size > 5) {
            oldData.addAll(chatGroupMembers.subList(0, 5))
        } else {
            oldData.addAll(chatGroupMembers)
        }

        binding?.llOne?.removeAllViews()
        binding?.llTwo?.removeAllViews()
        // The row gap is twice the layout's spacing, matching the 2 × distance gap that two
        // neighbouring cells' margins make within a row. It is based on the full member count, so
        // seven members take the small spacing that layoutFive also uses. For one or two members
        // llTwo stays empty but still gets the margin.
        var lp = binding?.llTwo?.layoutParams as MarginLayoutParams
        lp.topMargin = if (type == NOTICE_TYPE) {
            UiUtils.dpToPx(AppContext.getContext(), GroupAvatarEnum.NOTICE_DISTANCE.size * 2)
        } else {
            if (chatGroupMembers.size > 4) {
                UiUtils.dpToPx(AppContext.getContext(), GroupAvatarEnum.SHARE_SMALL_DISTANCE.size * 2)
            } else {
                UiUtils.dpToPx(AppContext.getContext(), GroupAvatarEnum.SHARE_LARGE_DISTANCE.size * 2)
            }
        }
        binding?.llTwo?.layoutParams = lp

        when (oldData.size) {
            1 -> layoutOne(oldData, type)
            2 -> layoutTwo(oldData, type)
            3 -> layoutThree(oldData, type)
            4 -> layoutFour(oldData, type)
            5 -> layoutFive(oldData, type)
        }
    }

    /**
     * Puts two small cells in llOne and three in llTwo. Inner margins are set so each gap between
     * neighbours is distance on both sides, giving 2 × distance. Index 3 gets margins on both
     * sides because it sits between two cells.
     */
    fun layoutFive(chatGroupMembers: List<GroupMember>, type: String) {
        var smallWidth = 0
        var distance = 0f
        var radius = 0f
        // Any type string other than the two constants leaves width, spacing and radius at zero,
        // so the cells get zero size.
        if (type == SHARE_TYPE) {
            smallWidth = UiUtils.dpToPx(AppContext.getContext(), GroupAvatarEnum.SHARE_SMALL.size)
            distance = GroupAvatarEnum.SHARE_SMALL_DISTANCE.size
            radius = GroupAvatarEnum.SHARE_RADIUS.size
        } else if (type == NOTICE_TYPE) {
            smallWidth = UiUtils.dpToPx(AppContext.getContext(), GroupAvatarEnum.NOTICE_SMALL.size)
            distance = GroupAvatarEnum.NOTICE_DISTANCE.size
            radius = GroupAvatarEnum.NOTICE_RADIUS_SMALL.size
        }

        chatGroupMembers.forEachIndexed { index, members ->
            val groupCellView = GroupCellView(context)
            // A member with no avatar is passed an empty string rather than null.
            groupCellView.bindData(members.botAvatar ?: "", radius, "")
            if (index < 2) {
                val lp = MarginLayoutParams(smallWidth, smallWidth)
                if (index == 0) {
                    lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                } else {
                    lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                }
                groupCellView.layoutParams = lp
                binding?.llOne?.addView(groupCellView)
            } else {
                val lp = MarginLayoutParams(smallWidth, smallWidth)
                when (index) {
                    2 -> {
                        lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                    }
                    3 -> {
                        lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                        lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                    }
                    else -> {
                        lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                    }
                }
                groupCellView.layoutParams = lp
                binding?.llTwo?.addView(groupCellView)
            }
        }
    }

    /**
     * Lays out a 2×2 grid of large cells: indices 0 and 1 in llOne, indices 2 and 3 in llTwo. In
     * each row the first cell has a right margin and the second a left margin.
     */
    fun layoutFour(chatGroupMembers: List<GroupMember>, type: String) {
        var bigWidth = 0f
        var distance = 0f
        var radius = 0f
        if (type == SHARE_TYPE) {
            bigWidth = GroupAvatarEnum.SHARE_LARGE.size
            distance = GroupAvatarEnum.SHARE_LARGE_DISTANCE.size
            radius = GroupAvatarEnum.SHARE_RADIUS.size
        } else if (type == NOTICE_TYPE) {
            bigWidth = GroupAvatarEnum.NOTICE_LARGE.size
            distance = GroupAvatarEnum.NOTICE_DISTANCE.size
            radius = GroupAvatarEnum.NOTICE_RADIUS_LARGE.size
        }

        chatGroupMembers.forEachIndexed { index, members ->
            val groupCellView = GroupCellView(context)
            groupCellView.bindData(members.botAvatar ?: "", radius, "")
            val size = UiUtils.dpToPx(AppContext.getContext(), bigWidth)
            if (index < 2) {
                val lp = MarginLayoutParams(size, size)
                if (index == 0) {
                    lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                } else {
                    lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                }
                groupCellView.layoutParams = lp
                binding?.llOne?.addView(groupCellView)
            } else {
                val lp = MarginLayoutParams(size, size)
                if (index == 2) {
                    lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                } else {
                    lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                }
                groupCellView.layoutParams = lp
                binding?.llTwo?.addView(groupCellView)
            }
        }
    }

    /**
     * Puts index 0 alone in llOne with no margins and indices 1 and 2 side by side in llTwo,
     * separated by 2 × distance.
     */
    fun layoutThree(chatGroupMembers: List<GroupMember>, type: String) {
        var bigWidth = 0f
        var distance = 0f
        var radius = 0f
        if (type == SHARE_TYPE) {
            bigWidth = GroupAvatarEnum.SHARE_LARGE.size
            distance = GroupAvatarEnum.SHARE_LARGE_DISTANCE.size
            radius = GroupAvatarEnum.SHARE_RADIUS.size
        } else if (type == NOTICE_TYPE) {
            bigWidth = GroupAvatarEnum.NOTICE_LARGE.size
            distance = GroupAvatarEnum.NOTICE_DISTANCE.size
            radius = GroupAvatarEnum.NOTICE_RADIUS_LARGE.size
        }

        chatGroupMembers.forEachIndexed { index, members ->
            val groupCellView = GroupCellView(context)
            groupCellView.bindData(members.botAvatar ?: "", radius, "")
            val size = UiUtils.dpToPx(AppContext.getContext(), bigWidth)
            if (index == 0) {
                val lp = MarginLayoutParams(size, size)
                groupCellView.layoutParams = lp
                binding?.llOne?.addView(groupCellView)
            } else {
                val lp = MarginLayoutParams(size, size)
                if (index == 1) {
                    lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                } else {
                    lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
                }
                groupCellView.layoutParams = lp
                binding?.llTwo?.addView(groupCellView)
            }
        }
    }

    /**
     * Both large cells go into llOne, so llTwo stays empty. The size values are looked up again
     * for each member but come out the same each time.
     */
    fun layoutTwo(chatGroupMembers: List<GroupMember>, type: String) {
        chatGroupMembers.forEachIndexed { index, members ->
            val groupCellView = GroupCellView(context)
            var bigWidth = 0f
            var distance = 0f
            var radius = 0f
            if (type == SHARE_TYPE) {
                bigWidth = GroupAvatarEnum.SHARE_LARGE.size
                distance = GroupAvatarEnum.SHARE_LARGE_DISTANCE.size
                radius = GroupAvatarEnum.SHARE_RADIUS.size
            } else if (type == NOTICE_TYPE) {
                bigWidth = GroupAvatarEnum.NOTICE_LARGE.size
                distance = GroupAvatarEnum.NOTICE_DISTANCE.size
                radius = GroupAvatarEnum.NOTICE_RADIUS_LARGE.size
            }
            val rectWidth = UiUtils.dpToPx(AppContext.getContext(), bigWidth)

            groupCellView.bindData(members.botAvatar ?: "", radius, "")

            val lp = MarginLayoutParams(rectWidth, rectWidth)
            if (index == 0) {
                lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
            } else {
                lp.leftMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
            }
            groupCellView.layoutParams = lp
            binding?.llOne?.addView(groupCellView)
        }
    }

    /**
     * Only the first member is drawn. Width and height come from the same constant, so the cell is
     * square, and only a right margin is applied.
     */
    private fun layoutOne(chatGroupMembers: List<GroupMember>, type: String) {
        val groupCellView = GroupCellView(context)
        var width = 0f
        var height = 0f
        var distance = 0f
        var radius = 0f
        if (type == SHARE_TYPE) {
            width = GroupAvatarEnum.SHARE_ONE.size
            height = GroupAvatarEnum.SHARE_ONE.size
            distance = GroupAvatarEnum.SHARE_ONE_DISTANCE.size
            radius = GroupAvatarEnum.SHARE_RADIUS_ONE.size
        } else if (type == NOTICE_TYPE) {
            width = GroupAvatarEnum.NOTICE_ONE.size
            height = GroupAvatarEnum.NOTICE_ONE.size
            distance = GroupAvatarEnum.NOTICE_ONE_DISTANCE.size
            radius = GroupAvatarEnum.NOTICE_RADIUS_ONE.size
        }
        val rectWidth = UiUtils.dpToPx(AppContext.getContext(), width)
        val rectHeight = UiUtils.dpToPx(AppContext.getContext(), height)

        groupCellView.bindData(chatGroupMembers[0].botAvatar ?: "", radius, "")

        val lp = MarginLayoutParams(rectWidth, rectHeight)
        lp.rightMargin = UiUtils.dpToPx(AppContext.getContext(), distance)
        groupCellView.layoutParams = lp
        binding?.llOne?.addView(groupCellView)
    }

    /**
     * bindMembers and the layout methods compare type against these strings with ==, so callers
     * must pass one of them for sizes and bgIcon to be set.
     */
    companion object {
        const val SHARE_TYPE = "SHARE_TYPE"
        const val NOTICE_TYPE = "NOTICE_TYPE"
    }
}

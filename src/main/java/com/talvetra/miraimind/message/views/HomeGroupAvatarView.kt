/*
 * Lays out up to four group members' avatars as GroupCellView tiles in two rows, llOne and llTwo,
 * and shows tvMore when a group has more than four members. setData is the entry point: it skips
 * work when the bot ids match the last list, stores a copy in data, clears both rows and picks a
 * layout by count. setTwoImageView, setThreeImageView and setFourImageView then create and size
 * the cells. Those three only append to the rows, so they rely on setData having cleared them
 * first.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.AppContext
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.group.GroupMember
import app.binding2.HomeGroupNewBinding
import app.util7.ResourceUtils
import app.ui.res.UiUtils

class HomeGroupAvatarView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private var binding: HomeGroupNewBinding? = null

    /**
     * Pixels subtracted from the screen width before sizing cells, computed once from 38dp when
     * the view is built.
     */
    val MY_DISTANCE = UiUtils.dpToPx(context, 38f)

    /**
     * Copy of the last members passed to setData, kept so an identical group is not rebuilt.
     */
    var data = ArrayList<GroupMember>()
    private fun isSameMembers(list1: List<GroupMember>, list2: List<GroupMember>): Boolean {
        // Only the size and each botId in order are compared. A member whose avatar or label icon
        // changed under the same botId does not trigger a rebuild.
        if (list1.size != list2.size) return false
        list1.zip(list2).forEach {
            if (it.first.botId != it.second.botId) {
                return false
            }
        }
        return true
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        context ?: return
        binding = HomeGroupNewBinding.bind(
            LayoutInflater.from(this.context).inflate(R.layout.view_home_group_new, this)
        )
    }

    fun setFourImageView(chatGroupMembers: List<GroupMember>) {
        for (i in chatGroupMembers.indices) {
            val view = GroupCellView(context)
            view.bindData(
                chatGroupMembers[i].botAvatar ?: "",
                0f,
                chatGroupMembers[i].labelIcon ?: ""
            )
            // Each cell is half the remaining width at a 3:4 width-to-height ratio. If MY_DISTANCE
            // is 114px, a 1080px screen gives (1080-114)/2 = 483 wide and 483*4/3 = 644 tall.
            val screenWidth = (ResourceUtils.getScreenWidth() - MY_DISTANCE) / 2
            val layoutParams = ViewGroup.MarginLayoutParams(screenWidth, screenWidth * 4 / 3)
            view.layoutParams = layoutParams
            // Indices 0 and 1 fill the first row, and 2 and 3 the second, giving a 2x2 grid.
            if (i < 2)
                binding?.llOne?.addView(view)
            else
                binding?.llTwo?.addView(view)
        }
    }

    //三个图片的情况
    fun setThreeImageView(chatGroupMembers: List<GroupMember>) {
        for (i in chatGroupMembers.indices) {
            val view = GroupCellView(context)
            view.bindData(
                chatGroupMembers[i].botAvatar ?: "",
                0f,
                chatGroupMembers[i].labelIcon ?: ""
            )
            if (i < 2) {
                val screenWidth = (ResourceUtils.getScreenWidth() - MY_DISTANCE) / 2
                val layoutParams = ViewGroup.MarginLayoutParams(screenWidth, screenWidth * 4 / 3)
                view.layoutParams = layoutParams
                binding?.llOne?.addView(view)
            } else {
                // The third member spans the full remaining width at 3:2. With the numbers above
                // it is 966 by 644, the same height as the two half-width cells.
                val screenWidth = ResourceUtils.getScreenWidth() - MY_DISTANCE
                val layoutParams = ViewGroup.MarginLayoutParams(screenWidth, screenWidth * 2 / 3)
                view.layoutParams = layoutParams
                binding?.llTwo?.addView(view)
            }
        }
    }

    fun setTwoImageView(chatGroupMembers: List<GroupMember>) {
        for (i in chatGroupMembers.indices) {
            val view = GroupCellView(context)
            view.bindData(
                chatGroupMembers[i].botAvatar ?: "",
                0f,
                chatGroupMembers[i].labelIcon ?: ""
            )
            val screenWidth = (ResourceUtils.getScreenWidth() - MY_DISTANCE) / 2
            val layoutParams = ViewGroup.MarginLayoutParams(screenWidth, screenWidth * 4 / 3)
            view.layoutParams = layoutParams
            // Both cells go into the second row, because setData hides the first row for two
            // members.
            binding?.llTwo?.addView(view)
        }
    }

    fun setData(chatGroupMembers: List<GroupMember>) {
        // Returning early keeps the existing cells and tvMore state when the same bot ids arrive
        // again.
        if (isSameMembers(chatGroupMembers, data)) return
        data.clear()
        data.addAll(chatGroupMembers)
        val list = ArrayList<GroupMember>()
        // More than four members shows tvMore and keeps the first four; four or fewer hides it.
        if (chatGroupMembers.size > 4) {
            binding?.tvMore?.visibility = View.VISIBLE
            list.addAll(chatGroupMembers.subList(0, 4))
        } else {
            list.addAll(chatGroupMembers)
            binding?.tvMore?.visibility = View.GONE
        }

        binding?.llOne?.removeAllViews()
        binding?.llTwo?.removeAllViews()
        val layoutParams = binding?.llTwo?.layoutParams as MarginLayoutParams
        // A two-member group fills only one row, so llTwo is pushed down 72dp. Every other count
        // resets the margin to 0, which matters because the view can be rebound.
        layoutParams.topMargin =
            if (list.size == 2) UiUtils.dpToPx(AppContext.getContext(), 72f) else 0
        binding?.llTwo?.layoutParams = layoutParams

        binding?.llOne?.visibility = View.VISIBLE
        // Counts 0 and 1 match no branch, which leaves both rows empty after the clear above.
        when (list.size) {
            2 -> {
                binding?.llOne?.visibility = View.GONE
                setTwoImageView(chatGroupMembers)
            }

            3 -> setThreeImageView(list)

            4 -> setFourImageView(list)
        }

    }
}

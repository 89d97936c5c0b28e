/*
 * Shows one ReWriteBean as a selectable row holding a type tag and a stacked list of speaker and
 * text segments. On each bind the segment container is emptied and refilled with one inflated row
 * per segment, so the row mirrors the bean's current list.
 */
package app.account.item

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.RewriteMergeListBinding
import app.binding2.RewriteMergeSegmentItemBinding
import app.util3.DensityUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ReWriteBean
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

class MergeRewriteListModel(val detail: ReWriteBean) : CementModel<MergeRewriteListModel.MergeRewriteHolder>() {

    private val viewCreator = object : ViewHolderCreator<MergeRewriteHolder> {
        override fun create(view: View): MergeRewriteHolder {
            return MergeRewriteHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_rewrite_merge_list
    }

    override fun getViewHolderCreator(): ViewHolderCreator<MergeRewriteHolder> {
        return viewCreator
    }

    override fun bindHolder(holder: MergeRewriteHolder) {
        super.bindHolder(holder)
        val sd = holder.binding
        // Only a value of exactly 1 counts as selected; anything else shows the unselected icon.
        if (detail.selected == 1) {
            sd.select.setImageResource(R.drawable.ic_more_msg_select)
        } else {
            sd.select.setImageResource(R.drawable.ic_more_msg_unselect)
        }

        sd.tag.text = detail.typeText?:""

        // Holders are recycled, so without this clear the segment rows of a previously bound bean
        // would stay and stack up.
        sd.segments.removeAllViews()
        // A null list leaves the container empty.
        val segs = detail.segMsgList ?: emptyList()
        for (seg in segs) {
            val itemBinding = RewriteMergeSegmentItemBinding.inflate(
                LayoutInflater.from(sd.segments.context), sd.segments, false
            )
            // Narration segments get a fixed speaker label; all others use the nickname, falling
            // back to a default label when it is null or blank.
            if (seg.segType==MergeMsgTypeEnum.NARRATION.code){
                itemBinding.tvSpeaker.text = "@."
            }else{
                val nick = (seg.nickName ?: "").ifBlank { "角色" }
                itemBinding.tvSpeaker.text = "@$nick"
            }
            itemBinding.tvText.text = seg.text ?: ""
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Each segment, the last one included, gets a 12dp gap below it.
            lp.bottomMargin = DensityUtils.dpToPx(12)
            sd.segments.addView(itemBinding.root, lp)
        }
    }

    class MergeRewriteHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = RewriteMergeListBinding.bind(itemView)
    }
}

/*
 * Renders one demo chat message as a left or right bubble, with a background that marks whether it
 * is highlighted. bindHolder first hides both bubble containers, then shows the one chosen by the
 * message role and sets its text. It finally picks the root background from the highlighted flag.
 */
package app.account.item

import android.annotation.SuppressLint
import android.view.View
import app.binding2.TalkMessageItemBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.TalkDemoMessage

class TalkMessageCementModel(
    val bean: TalkDemoMessage,
    val highlighted: Boolean
) :
    CementModel<TalkMessageCementModel.TalkMessageHolder>() {

    override fun getLayoutId(): Int = R.layout.item_talk_message

    override fun getViewHolderCreator(): ViewHolderCreator<TalkMessageHolder> =
        object : ViewHolderCreator<TalkMessageHolder> {
            override fun create(itemView: View) = TalkMessageHolder(itemView)
        }

    inner class TalkMessageHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = TalkMessageItemBinding.bind(itemView)
    }

    @SuppressLint("Range")
    override fun bindHolder(holder: TalkMessageHolder) {
        super.bindHolder(holder)

        holder.let { h ->
            with(h.binding) {

                // Both sides are hidden first, so a recycled holder that last showed the other
                // side does not keep both visible.
                llContainerRight.visibility = View.GONE
                llContainerLeft.visibility = View.GONE
                // Only the exact role "left" uses the left bubble. Any other value, including
                // other casings, falls through to the right bubble.
                if (bean.role == "left") {
                    llContainerLeft.visibility = View.VISIBLE
                    tvTitleLeft.text = bean.text
                } else {
                    llContainerRight.visibility = View.VISIBLE
                    tvTitle.text = bean.text
                }
                if (highlighted) {
                    // Highlighted messages get the background drawable with bottom corners; all
                    // others get the plain one below.
                    llRoot.setBackgroundResource(R.drawable.shape_0a_20_bottom_corner)
                } else {
                    llRoot.setBackgroundResource(R.drawable.shape_0a_black)
                }
            }


        }
    }
}

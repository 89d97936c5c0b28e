/*
 * A list row that shows and toggles a theme's expand flag. Binding draws the arrow from the
 * current flag. A throttled click flips the flag between 0 and 1, passes the new value to callBack
 * and then redraws the arrow.
 */
package app.draritia

import android.annotation.SuppressLint
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.InfoFoldBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class InfoFoldCementModel(
    val theme: CreateTheme,
    val callBack: (Int) -> Unit
) : CementModel<InfoFoldCementModel.Holder>() {

    override fun getLayoutId(): Int = R.layout.item_info_fold

    override fun getViewHolderCreator(): ViewHolderCreator<Holder> = object : ViewHolderCreator<Holder> {
        override fun create(view: View): Holder {
            return Holder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: Holder) {
        super.bindHolder(holder)
        with(holder.binding) {
            // Only expand == 1 picks ic_fold_down; 0, null or any other value picks ic_fold_up.
            foldArrow.setImageResource( if (theme.expand == 1) {
                R.drawable.ic_fold_down
            } else {
                R.drawable.ic_fold_up
            })

            root.setOnClickListener{
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // With a null expand the click does nothing: no flip, no callback and no arrow
                // change.
                if (theme.expand != null) {
                    // Flip rule: 0 becomes 1, and any other non-null value becomes 0 (1 gives 0,
                    // and so would 2).
                    theme.expand = if (theme.expand == 0) {
                        1
                    } else {
                        0
                    }
                    // The !! holds because the line above just set a non-null value; the callback
                    // runs before the arrow is redrawn.
                    callBack(theme.expand!!)
                    foldArrow.setImageResource( if (theme.expand == 1) {
                        R.drawable.ic_fold_down
                    } else {
                        R.drawable.ic_fold_up
                    })
                }
            }
        }
    }

    inner class Holder(itemView: View) : ItemViewHolder(itemView) {
        val binding = InfoFoldBinding.bind(itemView)

    }
}

/*
 * Hand-written binding for one selectable option row: bind takes an already inflated row and
 * collects its title, subtitle and selection icon.
 */
package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.talvetra.miraimind.R

/** Views of R.layout.item_info_select_option. */
class ItemInfoSelectOptionBinding(
    val llRoot: LinearLayout,
    val tvTitle: TextView,
    val tvSubTitle: TextView,
    val ivSelect: ImageView,
) : ViewBinding {
    override fun getRoot(): View = llRoot

    companion object {
        /**
         * The !! makes a missing id fail here with a NullPointerException, not later when the row
         * is filled.
         */
        fun bind(view: View) = ItemInfoSelectOptionBinding(
            view as LinearLayout, view.findViewById<TextView>(R.id.tvTitle)!!, view.findViewById<TextView>(R.id.tvSubTitle)!!,
            view.findViewById<ImageView>(R.id.ivSelect)!!
        )
    }
}

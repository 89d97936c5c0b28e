/*
 * Shows a CreateTheme's title as a list row that can never be selected. The adapter gets
 * NoticeHolder instances through holderFactory, and each bindHolder call writes bean.title into
 * the row's tips view.
 */
package app.draritia

import android.app.Activity
import android.view.View
import app.adapter2.ViewHolderCreator
import app.binding2.DrariTiaNoticeBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class DrariTiaNoticeItem(val activity: Activity, val bean: CreateTheme) :
    BaseItem<DrariTiaNoticeItem.NoticeHolder>(bean), RecyclableItem {

    override fun bindHolder(holder: NoticeHolder) {
        super.bindHolder(holder)
        // bind only looks up views inside the holder's existing itemView, so no new layout is
        // inflated on each bind.
        val binding = DrariTiaNoticeBinding.bind(holder.itemView)
        binding.tips.text = bean.title
    }

    override fun getLayoutId(): Int = R.layout.view_ai_writer_notice

    override fun isSelectable(): Boolean {
        return false
    }

    override fun getViewHolderCreator(): ViewHolderCreator<NoticeHolder> {
        return holderFactory
    }

    // Delegates to the interface's default implementation.
    override fun onViewRecycled() {
        super<RecyclableItem>.onViewRecycled()
    }

    /**
     * Declared inner, so every holder keeps a reference to the item that created it.
     */
    inner class NoticeHolder(itemView: View) :
        BaseHolder(itemView) {
        val binding: DrariTiaNoticeBinding = DrariTiaNoticeBinding.bind(itemView)

        override fun getRootView(): View = binding.root
    }

    /**
     * Each item has its own factory, and create wraps the view the adapter passes in.
     */
    private val holderFactory: ViewHolderCreator<NoticeHolder> =
        object : ViewHolderCreator<NoticeHolder> {
            override fun create(view: View): NoticeHolder {
                return NoticeHolder(view)
            }
        }
}

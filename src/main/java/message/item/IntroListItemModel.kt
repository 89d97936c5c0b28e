/*
 * Renders an intro-list message as a nested RecyclerView whose rows MessageItemHelper builds from
 * the message's inner messages. On the first bind, scheduleIntroAnimation hides the list and, 100
 * ms later, animateIntroList slides it up from below. If the list is taller than its grandparent
 * view, one slide leaves it shifted up by the overflow. Otherwise a first slide stops one last-row
 * height short and animateRemainder finishes it. Each path ends by invoking onAnimationEnd, and
 * resetIntroView stops the animation and drops that callback.
 */
package message.item

import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemAdapter
import app.adapter2.ViewHolderCreator
import app.binding2.ItemIntroListBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.IntroListMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageItemHelper

/**
 * Message item hosting a nested list of intro messages.
 * On the first bind the list slides in, and [onAnimationEnd] is invoked once the animation has finished.
 */
class IntroListItemModel(
    introListMessage: IntroListMessage,
    var onAnimationEnd: (() -> Unit)? = null,
) : BaseMessageItemModel<IntroListItemModel.IntroListViewHolder>(introListMessage) {

    val introListMessage: IntroListMessage = introListMessage
    private val adapter = ItemAdapter()
    /**
     * Cleared in onUnbind only when it is still the same holder, so a rebind onto a newer holder
     * is not lost; scheduleIntroAnimation and resetIntroView do nothing while it is null.
     */
    private var boundHolder: IntroListViewHolder? = null
    private var introTitle: String? = null
    private var introSubtitle: String? = null
    /**
     * Set on the first bind and never reset, so later binds, even onto another holder, do not
     * replay the entrance.
     */
    private var introAnimationStarted = false

    override fun getLayoutId(): Int = R.layout.item_intro_list
    override fun getViewHolderCreator(): ViewHolderCreator<IntroListViewHolder> {
        return IntroListItemHolderCreator()
    }
    override fun bindHolder(holder: IntroListViewHolder) {
        boundHolder = holder
        // Set only once per RecyclerView, so a recycled holder keeps its existing layout manager.
        if (holder.binding.rvIntroList.layoutManager == null) {
            holder.binding.rvIntroList.layoutManager = LinearLayoutManager(holder.binding.rvIntroList.context)
        }
        holder.binding.rvIntroList.itemAnimator = null
        holder.binding.rvIntroList.adapter = adapter
        holder.binding.rvIntroList.isNestedScrollingEnabled = false
        // Rows are rebuilt on every bind, so text given to setIntroText reaches them on the next
        // bind.
        adapter.setModels(buildItems())
        if (!introAnimationStarted) {
            introAnimationStarted = true
            scheduleIntroAnimation()
        }
    }

    override fun onUnbind(holder: IntroListViewHolder) {
        super.onUnbind(holder)
        if (boundHolder == holder) {
            boundHolder = null
        }
    }

    private fun buildItems(): List<BaseMessageItemModel<*>> {
        val items = introListMessage.messages.map { MessageItemHelper.createItem(it) }
        items.forEach { item ->
            if (item is ReplyTextDotsItemModel) {
                // Receives null title and subtitle when setIntroText has not been called before
                // the bind.
                item.updateProfile(introTitle, introSubtitle)
            }
        }
        return items
    }

    fun scheduleIntroAnimation() {
        val holder = boundHolder ?: return
        val targetIntroList = holder.binding.rvIntroList
        // Invisible until animateIntroList runs, and the 100 ms delay lets the list lay out before
        // its heights and children are read.
        targetIntroList.alpha = 0f
        targetIntroList.postDelayed({ animateIntroList(targetIntroList) }, 100L)
    }

    /**
     * When the list is not yet laid out, alpha is restored and onAnimationEnd is called without
     * animating.
     */
    private fun animateIntroList(targetIntroList: RecyclerView) {
        val introListMessage = introListMessage
        val listHeight = targetIntroList.height
        if (listHeight <= 0 || targetIntroList.childCount == 0) {
            targetIntroList.alpha = 1f
            notifyEntryDone()
            return
        }
        val lastView = targetIntroList.getChildAt(targetIntroList.childCount - 1)
        val lastHeight = lastView?.height ?: 0
        if (lastHeight <= 0) {
            targetIntroList.alpha = 1f
            notifyEntryDone()
            return
        }
        val scrollParent = targetIntroList.parent as? View
        val outerParent = scrollParent?.parent as? View
        // Uses the grandparent's height and falls back to the list height when there is no
        // grandparent, which makes needScrollAnim false.
        val parentHeight = outerParent?.height ?: listHeight
        val needScrollAnim = listHeight > parentHeight
        targetIntroList.alpha = 1f
        targetIntroList.clearAnimation()
        // Counts inner messages rather than laid-out children, so a single message gives a
        // zero-length slide.
        val itemCount = introListMessage.messages.size
        // 200 ms per item after the first one
        if (needScrollAnim) {
            // The list ends shifted up by the overflow, so its top part is pushed out and the
            // bottom stays in view.
            val targetScrollY = parentHeight - listHeight
            // Example: three messages, listHeight 600 and parentHeight 400 give a slide from 600
            // to -200 over 400 ms, and the callback runs at 800 ms.
            val translateDuration = (itemCount - 1) * 200L
            val translateMove = TranslateAnimation(0f, 0f, listHeight.toFloat(), targetScrollY.toFloat())
            translateMove.duration = translateDuration
            translateMove.interpolator = LinearInterpolator()
            translateMove.fillAfter = true
            targetIntroList.startAnimation(translateMove)
            targetIntroList.postDelayed({ notifyEntryDone() }, translateDuration + ANIM_DELAY_MS)
        } else {
            val translateDuration = (itemCount - 1) * 200L
            // The first phase stops offset by the last row's height, so only that row is still
            // below its final place.
            val scrollMove = TranslateAnimation(0f, 0f, listHeight.toFloat(), lastHeight.toFloat())
            scrollMove.duration = translateDuration
            scrollMove.interpolator = LinearInterpolator()
            scrollMove.fillAfter = true
            // Posted before the animation starts, so the delay counts from now: with three
            // messages the second phase begins at 800 ms, after the 400 ms slide.
            targetIntroList.postDelayed({ animateRemainder(lastHeight, targetIntroList) }, translateDuration + ANIM_DELAY_MS)
            targetIntroList.startAnimation(scrollMove)
        }

    }

    /**
     * Each path through animateIntroList ends in exactly one call to notifyEntryDone or
     * notifyExitDone, and both invoke the same callback.
     */
    private fun notifyEntryDone() {
        onAnimationEnd?.invoke()
    }

    private fun animateRemainder(lastHeight: Int, introList: RecyclerView) {
        val scrollRemaining = TranslateAnimation(0f, 0f, lastHeight.toFloat(), 0f)
        scrollRemaining.duration = SHORT_ANIM_DURATION_MS
        scrollRemaining.interpolator = LinearInterpolator()
        scrollRemaining.fillAfter = true
        introList.startAnimation(scrollRemaining)
        // The 400 ms delay is longer than the 300 ms slide, so the callback runs after the list
        // has settled at 0.
        introList.postDelayed({ notifyExitDone() }, ANIM_DELAY_MS)
    }

    private fun notifyExitDone() {
        onAnimationEnd?.invoke()
    }

    /**
     * Only stores the text, and buildItems applies it on the next bind.
     */
    fun setIntroText(title: String?, subtitle: String?) {
        introTitle = title
        introSubtitle = subtitle
    }

    /**
     * Posted steps are not removed and may still start animations, but with onAnimationEnd null
     * their completion calls do nothing.
     */
    fun resetIntroView() {
        val holder = boundHolder ?: return
        val introList = holder.binding.rvIntroList
        introList.clearAnimation()
        introList.alpha = 1f
        onAnimationEnd = null
    }

    /**
     * Exposes the nested list as the content view and returns null for the avatar, select,
     * timestamp-header and status views.
     */
    class IntroListViewHolder(view: View) : BaseMessageItemModel.BaseViewHolder(view) {
        val binding: ItemIntroListBinding = ItemIntroListBinding.bind(view)

        override fun getAvatarView(): ImageView? = null

        override fun getContentView(): View {
            return binding.rvIntroList
        }

        override fun getSelectView(): ImageView? = null

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? {
            return null
        }

        override fun getStatusView(): ImageView? = null
    }

    class IntroListItemHolderCreator : ViewHolderCreator<IntroListViewHolder> {
        override fun create(view: View): IntroListViewHolder {
            return IntroListViewHolder(view)
        }
    }

    companion object {
        /**
         * Length of the final slide in animateRemainder.
         */
        const val SHORT_ANIM_DURATION_MS = 300L
        /**
         * Wait after a slide's duration before the next step or the callback.
         */
        const val ANIM_DELAY_MS = 400L

    }
}

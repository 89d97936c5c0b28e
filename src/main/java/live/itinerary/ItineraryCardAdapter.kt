/*
 * Binds one ItineraryBean to a live_card_info list card. The holder creator builds an
 * ItineraryCardHolder, whose view binding is created once per view. bindHolder fills in the week,
 * start time and topic, then sets the container's bottom margin based on whether the card is last.
 */
package live.itinerary

import android.view.View
import android.view.ViewGroup
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.LiveCardInfoBinding
import app.util3.DensityUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.ItineraryBean

class ItineraryCardAdapter(
    private val itinerary: ItineraryBean,
    val last: Boolean
) : CementModel<ItineraryCardAdapter.ItineraryCardHolder>() {
    /**
     * A single creator is kept per model and returned on every getViewHolderCreator call.
     */
    private val holderCreator = object : ViewHolderCreator<ItineraryCardHolder> {
        override fun create(view: View): ItineraryCardHolder {
            return ItineraryCardHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.live_card_info
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItineraryCardHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: ItineraryCardHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.week.text = itinerary.week
        binding.time.text = itinerary.liveStartTime
        binding.content.text = itinerary.liveTopic
        // The margin is changed only when the container's params are MarginLayoutParams.
        val params = binding.container.layoutParams as? ViewGroup.MarginLayoutParams
        if (last) {
            params?.bottomMargin = 0
        } else {
            // Every card but the last gets a 10 dp bottom gap, so space appears only between
            // cards.
            params?.bottomMargin = DensityUtils.dpToPx(10)
        }
        // The params are assigned back so the view picks up the new margin. Holders are reused,
        // which is why both branches set the margin.
        binding.container.layoutParams = params
    }

    class ItineraryCardHolder(view: View) : ItemViewHolder(view) {
        val binding: LiveCardInfoBinding = LiveCardInfoBinding.bind(view)
    }
}

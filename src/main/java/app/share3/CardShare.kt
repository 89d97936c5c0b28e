/*
 * Turns a card share into an image share. The card is drawn in a ShareCardView that is attached to
 * the activity's content view, and the code waits for the view's load-finish listener. It then
 * widens the bot list, posts a capture, and takes the view's bitmap. Finally it detaches and
 * releases the view and opens a ShareMediaDialog with that bitmap. A progress dialog covers the
 * time from attaching the view to the capture, and copyLink decides whether a caller-supplied
 * click handler runs instead of this rendering path.
 */
package app.share3

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.CardShareData
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import app.sharecard.ShareCardView
import app.util3.DensityUtils
import app.util7.ResourceUtils

class CardShare : BaseShareChannel() {

    fun renderCard(activity: Activity, data: CardShareData, onComplete: ((Any?) -> Unit)?) {
        // The QR code URL is set before the null check, so a missing card makes this a no-op and
        // the next line returns; a missing originShareUrl becomes an empty string.
        data.shareCard?.qrCodeUrl = data.originShareUrl ?: ""
        val card = data.shareCard ?: return
        val cardView = ShareCardView(activity)
        cardView.setShareCard(card)
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Fixed pixel size, independent of the screen, so the captured bitmap always has a
        // 1080×1920 layout.
        val params = FrameLayout.LayoutParams(1080, 1920)
        // Lay the card out off-screen so it can be captured without being seen
        cardView.translationX = 10000f
        parent.addView(cardView, params)
        (activity as? BaseActivity<*>)?.showProgressDialog()
        // The progress dialog shown above is dismissed only in shareCardAsImage, which runs from
        // this listener.
        cardView.setLoadFinishListener {
            captureCard(cardView, parent, activity, data, onComplete)
        }
    }

    private fun captureCard(
        cardView: ShareCardView,
        parent: ViewGroup,
        activity: Activity,
        data: CardShareData,
        onComplete: ((Any?) -> Unit)?
    ) {
        cardView.adjustBotListWidth()
        // Posting lets the current callback finish, so the width change can take effect before the
        // bitmap is read.
        cardView.post {
            shareCardAsImage(cardView, parent, activity, data, onComplete)
        }
    }

    private fun shareCardAsImage(
        cardView: ShareCardView,
        parent: ViewGroup,
        activity: Activity,
        data: CardShareData,
        onComplete: ((Any?) -> Unit)?
    ) {
        // The bitmap must be taken before the view is removed and released below.
        val cardBitmap = cardView.getContentBitmap()
        parent.removeView(cardView)
        cardView.release()
        (activity as? BaseActivity<*>)?.dismissProgressDialog()

        // The last argument is screen width minus 40dp; for example, a 1080 px screen with
        // dpToPx(40) giving 120 px yields 960.
        val imageShareData = MediaImageShareData(
            "",
            cardBitmap,
            data.originShareUrl,
            data.originShareContent,
            data.shareUrl,
            data.source,
            data.shareId,
            data.logMap,
            ResourceUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        )
        ShareMediaDialog(activity, imageShareData).show()
        onComplete?.invoke(null)
    }

    override fun copyLink(activity: Activity, data: ShareData, onComplete: ((Any?) -> Unit)?) {
        // The unchecked cast throws ClassCastException for any other ShareData type.
        val cardData = data as CardShareData
        val onCardClickForSelf = cardData.onCardClickForSelf
        val onCardClickForOther = cardData.onCardClickForOther
        when {
            // Only the self-handler branch also reports completion; the other-user branch just
            // runs its handler.
            cardData.isSelf && onCardClickForSelf != null -> {
                onCardClickForSelf.invoke()
                onComplete?.invoke(null)
            }
            !cardData.isSelf && onCardClickForOther != null -> {
                onCardClickForOther.invoke()
            }
            else -> {
                // Without a matching handler the card is rendered, and onComplete fires only after
                // the media dialog is shown.
                renderCard(activity, cardData, onComplete)
            }
        }
    }

}

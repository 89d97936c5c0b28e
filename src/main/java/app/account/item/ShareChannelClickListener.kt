/*
 * Opens the share channel's url, after passing it through ensureScheme, in the holder item view's
 * context. Clicks that ClickThrottle reports as too fast are ignored.
 */
package app.account.item

import android.view.View
import app.account.item.ShareChannelCementModel.ShareChannelHolder
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.common2.ensureScheme

class ShareChannelClickListener(val holder: ShareChannelHolder,val model: ShareChannelCementModel): View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        PageRouter.open(holder.itemView.context,ensureScheme(model.bean.url))
    }
}

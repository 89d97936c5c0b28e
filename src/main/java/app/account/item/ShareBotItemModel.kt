/*
 * Binds one bot share card and reports through loadFinish when its avatar step is done. With an
 * avatar URL, bindHolder loads the bitmap in an IO coroutine in the activity's lifecycleScope. It
 * then returns to the main thread to set the image, mark isLoaded and call loadFinish. Without a
 * URL it marks and reports at once. The name, message count and bottom gradient are then filled
 * synchronously.
 */
package app.account.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ShareBotBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareBotItemModel(
    val bean: UserBotBean,
    var loadFinish:() -> Unit
) : CementModel<ShareBotItemModel.ShareBotViewHolder>() {

    private val holderFactory = object : ViewHolderCreator<ShareBotViewHolder> {
        override fun create(view: View) = ShareBotViewHolder(view)
    }

    /**
     * Set to true on every path that calls loadFinish, and never set back to false here.
     */
    var isLoaded = false

    @SuppressLint("Range")
    override fun bindHolder(holder: ShareBotViewHolder) {
        super.bindHolder(holder)
        if(!bean.avatar.isNullOrEmpty()) {
            holder.binding.root.context.let {
                // The coroutine starts only when the view's context is a FragmentActivity;
                // otherwise this bind touches neither isLoaded nor loadFinish. The job is
                // cancelled along with that activity's lifecycle.
                if(it is FragmentActivity) {
                    it.lifecycleScope.launch(Dispatchers.IO) {
                        // A failed load is caught by runCatching. In that case the item still
                        // counts as loaded and loadFinish is called, without an avatar.
                        runCatching {
                            // submit().get() blocks the IO thread until Glide returns the decoded
                            // bitmap or throws.
                            val bitmap = Glide.with(holder.binding.root)
                                .asBitmap()
                                .load(bean.avatar)
                                .submit()
                                .get()

                            withContext(Dispatchers.Main) {
                                holder.binding.ivAvatar.setImageBitmap(bitmap)
                                isLoaded = true
                                loadFinish()
                            }
                        }.onFailure {
                            withContext(Dispatchers.Main) {
                                isLoaded = true
                                loadFinish()
                            }
                        }
                    }
                }
            }
        } else {
            // On this path loadFinish runs before the name, count and gradient below are set.
            isLoaded = true
            loadFinish()
        }


        holder.binding.tvName.text = bean.botName

        holder.binding.tvMsgCount.text = bean.msgCount
        // The count text is set even when it is empty; only the icon is hidden then.
        holder.binding.ivMsgCount.isVisible = !bean.msgCount.isNullOrEmpty()

        // An unparseable backgroundColor makes parseColor throw; null or empty uses the fixed
        // fallback color. The gradient fades from that color at the bottom to transparent at the
        // top.
        val startColor = Color.parseColor(if(bean.backgroundColor.isNullOrEmpty()) "#0573D9" else bean.backgroundColor)
        val gradientColors = intArrayOf(startColor, Color.TRANSPARENT)
        val gd = GradientDrawable()
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gd.colors = gradientColors
        holder.binding.vCovers.background = gd
    }

    override fun getLayoutId(): Int {
        return R.layout.item_share_bot
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ShareBotViewHolder> {
        return holderFactory
    }

    @Suppress("unused")
    inner class ShareBotViewHolder(
        itemView: View
    ) : ItemViewHolder(itemView) {
        val binding = ShareBotBinding.bind(itemView)
    }
}

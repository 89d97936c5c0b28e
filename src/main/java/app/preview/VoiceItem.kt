/*
 * A list row that previews a voice setting, showing the voice text and title and a play state
 * taken from the mutable bean.playVoice. When playVoice is true, bindHolder shows an SVGA
 * animation instead of the play icon and starts audio through the shared CommonAudioPlayHelper.
 * The helper's second lambda later clears playVoice and calls resetVoicePlayback. Clicks pass a
 * throttle and reach callback only when voice text is set.
 */
package app.preview

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.ItemPreviewVoiceBinding
import app.chat.util.CommonAudioPlayHelper
import app.common2.textOrEmpty
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class VoiceItem(
    val bean: CreateTheme,
    val hideLine: Boolean, // 是否隐藏分割线
    val callback: () -> Unit
) : CementModel<VoiceItem.PreviewVoiceViewHolder>() {

    /**
     * Builds each holder, and the holder inflates its view binding once at construction.
     */
    private val holderCreator = object : ViewHolderCreator<PreviewVoiceViewHolder> {
        override fun create(view: View): PreviewVoiceViewHolder {
            return PreviewVoiceViewHolder(view)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_preview_voice

    override fun getViewHolderCreator(): ViewHolderCreator<PreviewVoiceViewHolder> = holderCreator

    override fun onViewAttached(holder: PreviewVoiceViewHolder) {
        super.onViewAttached(holder)
        // layoutParams may still be null, and only StaggeredGridLayoutManager params carry
        // isFullSpan, so under other layout managers this does nothing.
        holder.itemView.layoutParams?.let {
            if (it is StaggeredGridLayoutManager.LayoutParams) {
                it.isFullSpan = true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: PreviewVoiceViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Holders are recycled, so both views start from the idle state before the branch below
        // sets their final visibility.
        binding.svga.visibility = View.GONE
        binding.ivPlay.visibility = View.VISIBLE
        binding.tvVoice.text = bean.voiceText.textOrEmpty().takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.not_set) // 为空时展示“未设置”
        binding.tvTitle.text = bean.title
        if (bean.playVoice == true) {
            val file: String = "generate_voice_playing.svga"
            binding.svga.startSVGAAnim(file, -1)
            binding.svga.visibility = View.VISIBLE
            binding.ivPlay.visibility = View.GONE
            // Binding this row again while its url plays does not start playback again. Only the
            // second callback restores the play icon and clears playVoice.
            if (!CommonAudioPlayHelper.isPlayingUrl(bean.voiceUrl.textOrEmpty())) {
                // The second lambda writes false back into the shared bean, so the next bind takes
                // the else branch.
                CommonAudioPlayHelper.play(bean.voiceUrl.textOrEmpty(), {

                }, {
                    bean.playVoice = false
                    resetVoicePlayback(binding)
                })
            }
        } else {
            // A null playVoice also lands here, so binding any row that is not playing releases
            // the shared helper.
            CommonAudioPlayHelper.release()
            binding.ivPlay.visibility = View.VISIBLE
            binding.svga.stopAnimCompletely()
            binding.svga.visibility = View.GONE
        }
        // 已设置声音文本时，点击回调
        binding.root.setOnClickListener {
            // The throttle check runs first, so a fast repeat click is dropped even when voice
            // text is set.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // A null or empty voiceText ignores the tap, matching rows that display the not-set
            // string.
            if (bean.voiceText.isNullOrEmpty()) return@setOnClickListener
            callback.invoke()
        }
        // 设置分割线
        binding.ivLine.visibility = if (hideLine) View.GONE else View.VISIBLE
    }

    /**
     * Does the same view reset as the else branch but leaves the helper alone, because it runs
     * from the helper's own callback.
     */
    private fun resetVoicePlayback(binding: ItemPreviewVoiceBinding) {
        binding.ivPlay.visibility = View.VISIBLE
        binding.svga.stopAnimCompletely()
        binding.svga.visibility = View.GONE
    }

    inner class PreviewVoiceViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: ItemPreviewVoiceBinding = ItemPreviewVoiceBinding.bind(itemView)

    }
}

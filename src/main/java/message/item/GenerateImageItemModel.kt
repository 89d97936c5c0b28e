package message.item

import android.Manifest
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.adapter2.ViewHolderCreator
import app.analytics.ImageSaver
import app.analytics.SavePathProvider
import app.binding2.ChatMessagePicItemBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.PicMessage
import app.common2.setSafeClickListener
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.BaseToast

class GenerateImageItemModel(
    val picMessage: PicMessage,
) : BaseMessageItemModel<GenerateImageItemModel.ViewHolder>(picMessage) {
    override fun getLayoutId(): Int = R.layout.item_chat_message_pic

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = PicViewHolderCreator()

    /**
     * Holders are reused, so every status-dependent view's visibility is set on each bind. Any
     * status other than "0", "1" or "2", including null, leaves only ivBg visible because of the
     * status != "1" check.
     */
    override fun bindHolder(holder: ViewHolder) {
        // status: "0" generating, "1" done, "2" failed
        val status = picMessage.pic?.status
        val url = picMessage.pic?.imageUrl
        val binding = holder.binding
        binding.ivBg.isVisible = status != "1"
        binding.videoBg.isVisible = status == "0"
        binding.llGenerating.isVisible = status == "0"
        binding.ivResult.isVisible = status == "1"
        binding.ivSave.isVisible = status == "1"
        binding.llFailed.isVisible = status == "2"
        binding.ivClose.isVisible = status == "2"
        // Stopping first keeps a holder recycled from a generating message from playing on when it
        // now shows a done or failed one. Only status "0" restarts both below.
        binding.videoBg.stop()
        binding.svgaGenerating.stopAnimCompletely()
        if (status == "1") {
            Glide
                .with(binding.ivResult.context)
                .load(url)
                .placeholder(R.drawable.ic_generate_image_placeholder)
                .into(binding.ivResult)
        } else if (status == "0") {
            setupVideoBackground(holder)
            binding.svgaGenerating.startSVGAAnim("message_pic_generating.svga", -1)
        }
        // The listener is set again on each bind so it captures this message's url, not the url of
        // the message the holder showed before. ivSave is only visible for status "1".
        binding.ivSave.setSafeClickListener {
            saveToAlbum(holder, url)
        }
    }

    private fun saveToAlbum(
        holder: ViewHolder,
        url: String?,
    ) {
        // A null or empty url returns before any permission prompt, so the tap has no effect.
        if (url.isNullOrEmpty()) return
        val context = holder.binding.root.context
        // Both storage permissions go in one request, and the result goes to
        // SaveImagePermissionListener with the url already checked as non-empty.
        XXPermissions
            .with(context)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .request(SaveImagePermissionListener(context, url))
    }

    private class SaveImagePermissionListener(
        private val context: Context,
        private val url: String,
    ) : OnPermissionCallback {
        override fun onGranted(
            permissions: List<String>,
            allGranted: Boolean,
        ) {
            // If only some permissions are granted, nothing is saved and no toast is shown.
            if (!allGranted) return
            // If the context is not a LifecycleOwner, the save is skipped silently. Otherwise the
            // download runs in that owner's lifecycleScope.
            val lifecycleOwner = context as? androidx.lifecycle.LifecycleOwner ?: return
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // submit().get() blocks until the bitmap is loaded, which is why this
                    // coroutine runs on Dispatchers.IO.
                    val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
                    // The file name is the current time in milliseconds, so two saves made in
                    // different milliseconds get different names.
                    ImageSaver.saveBitmap(
                        context,
                        SavePathProvider.INSTANCE.savePath,
                        "${System.currentTimeMillis()}.jpg",
                        bitmap,
                    )
                    // The toast is posted back to Main because this coroutine runs on IO. The
                    // child launch shares the same lifecycle scope.
                    launch(Dispatchers.Main) {
                        BaseToast.show(ResourceUtils.getString(R.string.Saved))
                    }
                } catch (
                    @Suppress("UNUSED_VARIABLE")
                    e: Throwable,
                ) {
                    launch(Dispatchers.Main) {
                        BaseToast.show(ResourceUtils.getString(R.string.net_error))
                    }
                }
            }
        }

        /**
         * A denial is ignored: no message is shown and there is no retry.
         */
        override fun onDenied(
            permissions: List<String>,
            neverAskAgain: Boolean,
        ) {
        }
    }

    private fun setupVideoBackground(holder: ViewHolder) {
        val videoView = holder.binding.videoBg
        val context = videoView.context
        if (context == null) {
            return
        }
        // The looping background video is drawn almost fully transparent, so it sits faintly
        // behind the generating content.
        videoView.alpha = 0.06f
        videoView.setRawSource(
            Uri.parse(
                "android.resource://${context.packageName}/${R.raw.bg_msg_video}",
            ),
        )
        videoView.setLooping(true)
        videoView.setMute(true)
        // Playback starts only in the callback, after asynchronous preparation finishes.
        videoView.prepareAsync {
            videoView.start()
        }
    }

    /**
     * Stops the video and animation when the holder is unbound, so they do not keep playing for a
     * message that is no longer bound.
     */
    override fun onUnbind(holder: ViewHolder) {
        super.onUnbind(holder)
        holder.binding.videoBg.stop()
        holder.binding.svgaGenerating.stopAnimCompletely()
    }

    class ViewHolder(
        itemView: View,
    ) : BaseViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused across binds.
         */
        val binding = ChatMessagePicItemBinding.bind(itemView)

        override fun getContentView(): View = binding.flPicRoot

        override fun getAvatarView(): ImageView? = null

        override fun getStatusView(): ImageView? = null

        /**
         * Each call makes a new MessagesItemDateHeaderBinding over the same timeHeader root view.
         */
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? =
            MessagesItemDateHeaderBinding.bind(binding.timeHeader.root)

        override fun getSelectView(): ImageView? = null
    }

    private class PicViewHolderCreator : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder = ViewHolder(view)
    }
}

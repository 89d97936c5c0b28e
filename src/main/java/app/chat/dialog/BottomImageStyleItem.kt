/*
 * Binds one PrivateImage as a cell in a CementModel adapter list, choosing which layers of the
 * item layout are visible from the bean's type string and its selected flag. getViewHolderCreator
 * builds an ImageViewHolder that binds the view binding once per view. bindHolder then runs on
 * each bind: it sets visibilities, loads the picture with Glide and picks the selection icon.
 */
package app.chat.dialog

import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemDialogBottomImageStyleBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.PrivateImage

/**
 * 图片选项Item
 */
class BottomImageStyleItem(
    val bean: PrivateImage
) : CementModel<BottomImageStyleItem.ImageViewHolder>() {
    private var currentHolder: ImageViewHolder? = null


    override fun getLayoutId(): Int = R.layout.item_dialog_bottom_image_style

    override fun getViewHolderCreator(): ViewHolderCreator<ImageViewHolder> =
        object : ViewHolderCreator<ImageViewHolder> {
            override fun create(view: View): ImageViewHolder {
                return ImageViewHolder(view)
            }
        }

    /**
     * currentHolder points at the holder this model is currently bound to, from bindHolder until
     * onUnbind.
     */
    override fun bindHolder(holder: ImageViewHolder) {
        super.bindHolder(holder)
        currentHolder = holder
        val binding = holder.binding

        // Each of the three branches sets all six state views, so a recycled holder is fully
        // reset; a type matching none of them leaves the views as the holder last had them.
        when {
            // TextUtils.equals accepts nulls, so a null type or extension simply fails the check
            // instead of throwing.
            TextUtils.equals(bean.type, "UPLOADED") -> {
                // 已上传图片
                binding.ivAvatar.visibility = View.VISIBLE
                binding.ivChange.visibility = View.VISIBLE
                binding.ivSelect.visibility = View.VISIBLE
                binding.cover.visibility = View.GONE
                binding.ivLock.visibility = View.GONE

                // 检查是否为GIF格式
                if (TextUtils.equals("gif", bean.extension)) {
                    binding.ivGif.visibility = View.VISIBLE
                    // For a gif, staticUrl is loaded and ivGif marks the cell; other extensions
                    // load url instead, and both requests decode with asBitmap.
                    Glide
                        .with(binding.root.context)
                        .asBitmap()
                        .load(bean.staticUrl)
                        .placeholder(R.drawable.shape_f4_12)
                        .into(binding.ivAvatar)
                } else {
                    binding.ivGif.visibility = View.GONE
                    Glide
                        .with(binding.root.context)
                        .asBitmap()
                        .load(bean.url)
                        .placeholder(R.drawable.shape_f4_12)
                        .into(binding.ivAvatar)
                }
            }

            TextUtils.equals(bean.type, "UNLOCK") -> {
                // 未解锁图片
                binding.ivGif.visibility = View.GONE
                binding.ivSelect.visibility = View.GONE
                binding.ivAvatar.visibility = View.GONE
                binding.cover.visibility = View.VISIBLE
                binding.ivLock.visibility = View.VISIBLE
                binding.ivChange.visibility = View.GONE
                binding.ivLock.setImageResource(R.drawable.item_image_lock)
            }

            // EMPTY uses the same layout as UNLOCK and differs only in showing the add icon
            // instead of the lock icon.
            TextUtils.equals(bean.type, "EMPTY") -> {
                // 空位（可添加）
                binding.ivGif.visibility = View.GONE
                binding.ivSelect.visibility = View.GONE
                binding.ivAvatar.visibility = View.GONE
                binding.cover.visibility = View.VISIBLE
                binding.ivLock.visibility = View.VISIBLE
                binding.ivChange.visibility = View.GONE
                binding.ivLock.setImageResource(R.drawable.item_image_add)
            }
        }

        // 选择状态
        binding.ivSelect.setImageResource(
            if (bean.selected == 1) {
                // The argument to setImageResource is an if expression, and each branch toggles
                // bgView as a side effect before yielding the drawable; only selected == 1 counts
                // as selected, so 0 or any other value shows the unselected icon.
                binding.bgView.visibility = View.VISIBLE
                R.drawable.ic_image_style_select
            } else {
                binding.bgView.visibility = View.GONE
                // Only the unselected branch clears the root background, where resource 0 means
                // none; the selected branch leaves the background as it was.
                binding.root.setBackgroundResource(0)
                R.drawable.ic_image_style_unselect
            }
        )
    }

    /**
     * Dropping currentHolder here means the model stops referring to a holder the adapter may
     * rebind to another model.
     */
    override fun onUnbind(holder: ImageViewHolder) {
        super.onUnbind(holder)
        currentHolder = null
    }

    /**
     * Being inner, each holder keeps a reference to the model that created it.
     */
    inner class ImageViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemDialogBottomImageStyleBinding =
            ItemDialogBottomImageStyleBinding.bind(itemView)
    }

}

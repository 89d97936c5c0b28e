/*
 * Binds one CreateTheme bean into a list row that shows its title, either the avatar image or an
 * add placeholder, a payment tip with a blue stroke, and a spinning loading overlay. bindHolder
 * sets every visibility from bean.paymentRoleType, bean.avatar and bean.isLoading, then wires the
 * taps. The container, add icon and select icon all run the same call callback, and an avatar tap
 * opens a preview of that image. onViewAttached and bindHolder both restart the rotation through
 * updateLoadingAnimation, which checks the same loading condition. updateStrokeVisibility lets the
 * blue stroke be recomputed on a bound view without a full rebind.
 */
package app.draritia

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.ItemInfoImageBinding
import app.common2.normalizeUrl
import app.common2.setSafeClickListener
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class InfoImageCementModel(
    val bean: CreateTheme,
    val call: () -> Unit,
) : BaseItem<InfoImageCementModel.InfoImageViewHolder>(bean) {

    /**
     * Recomputes the stroke on an already-bound row, for example after the error border's
     * visibility changes. It does nothing when the view is null or has no vBlueStroke. A missing
     * error border counts as not visible, because null != VISIBLE.
     */
    override fun updateStrokeVisibility(view: View?){
        view?.findViewById<View>(R.id.vBlueStroke)?.let {
            val showBlueStroke = bean.paymentRoleType == 1
                    && (view.findViewById<View>(R.id.v_error_border)?.visibility != View.VISIBLE)
            it.visibility = if (showBlueStroke) View.VISIBLE else View.GONE
        }
    }

    inner class InfoImageViewHolder(itemView: View) : BaseItem.BaseHolder(itemView) {
        val binding = ItemInfoImageBinding.bind(itemView)
        override fun getRootView(): View = binding.root
    }

    /**
     * Restarts the rotation whenever the row is attached again. The guard inside
     * updateLoadingAnimation skips rows that are not loading.
     */
    override fun onViewAttached(holder: InfoImageViewHolder) {
        super.onViewAttached(holder)
        updateLoadingAnimation(holder)
    }

    override fun getLayoutId(): Int = R.layout.item_info_image

    override fun getViewHolderCreator(): ViewHolderCreator<InfoImageViewHolder> = object : ViewHolderCreator<InfoImageViewHolder> {
        override fun create(view: View): InfoImageViewHolder {
            return InfoImageViewHolder(view)
        }
    }

    override fun bindHolder(holder: InfoImageViewHolder) {
        super.bindHolder(holder)

        holder.binding.apply {
            tvPaymentTips.visibility = if (bean.paymentRoleType == 1) View.VISIBLE else View.GONE
            // Uses the same rule as updateStrokeVisibility: the stroke shows only when
            // paymentRoleType is 1 and the error border is not VISIBLE.
            vBlueStroke.visibility = if (bean.paymentRoleType == 1 && vErrorBorder.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            // 处理头像
            if (TextUtils.isEmpty(bean.avatar)) {
                flAvatar.visibility = View.GONE
                ivAvatarAdd.visibility = View.VISIBLE
            } else {
                flAvatar.visibility = View.VISIBLE
                ivAvatarAdd.visibility = View.GONE
                Glide.with(root.context).load(normalizeUrl(bean.avatar)).into(ivAvatar)
            }

            // 设置其他内容
            tvTitle.text = bean.title

            // The overlay shows only while loading and before an avatar exists. Once an avatar is
            // set, the overlay is hidden and the spin cleared, even if isLoading is still true. A
            // null isLoading counts as false.
            if (bean.isLoading == true && bean.avatar.isNullOrEmpty()) {
                flLoading.visibility = View.VISIBLE
                updateLoadingAnimation(holder)
            } else {
                flLoading.visibility = View.GONE
                ivLoading.clearAnimation()
            }

            // 设置点击事件
            llContainer.setSafeClickListener {
                call()
            }

            // Throttles through ClickThrottle directly instead of setSafeClickListener; call runs
            // only when the tap is not a fast repeat.
            ivAvatarAdd.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                call()
            }

            flLoading.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (ClickThrottle.isFastClick()) return
                }
            })

            // Opens ImagePreviewPage with a one-element image list. An empty avatar is ignored,
            // which matches flAvatar being hidden in that case.
            ivAvatar.setSafeClickListener {
                val imageUrl = bean.avatar
                if (imageUrl.isNullOrEmpty()) {
                    return@setSafeClickListener
                }
                PageRouter.navigateTo(ivAvatar.context, PageRouter.buildPageJson("ImagePreviewPage", mapOf(
                        "images" to listOf(imageUrl)
                    )))
            }

            ivSelect.setSafeClickListener {
                call()
            }
        }
    }

    private fun updateLoadingAnimation(holder: InfoImageViewHolder) {
        if (bean.isLoading != true || bean.avatar.isNullOrEmpty().not()) return
        val loadingView = holder.binding.ivLoading
        // isVisible reads only ivLoading's own visibility flag, not the visibility of its
        // flLoading parent.
        if (loadingView.isVisible) {
            // Makes one full turn about the view's centre every 3000 ms, at linear speed,
            // repeating forever. Clearing first drops any running rotation, so each call restarts
            // from 0°.
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
            }
            holder.binding.ivLoading.clearAnimation()
            holder.binding.ivLoading.startAnimation(rotateAnimation)
        }
    }
}

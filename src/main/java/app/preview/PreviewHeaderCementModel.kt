/*
 * Renders a preview header card from a list of CreateTheme entries. bindHolder walks the entries
 * and sets the background avatar and paid-badge views directly, while it gathers labels, a bot
 * name and a card description into a FriendUserInfo. It then builds a SamplingLabels list: the
 * logged-in user's entry first, then one per label. loadLabelIcons fills in their drawables on the
 * IO dispatcher. The result goes to a single ValriRiaContentItemModel in the nested rvFeedContent
 * list, whose callbacks report content height back and animate flShadow's height through
 * updateHeight.
 */
package app.preview

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.analytics.disableChangeAnimation
import app.binding2.PreviewHeaderBinding
import app.common2.filterLargeDrawable
import app.common2.orEmptyString
import app.util3.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dd.base.user.UserManager
import com.talvetra.miraimind.EnvConfig
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.LabelInfo
import com.talvetra.miraimind.user.SamplingLabels
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.Locale
import valriria.ValriRiaContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewHeaderCementModel(
    val datas: List<CreateTheme>
) : CementModel<PreviewHeaderCementModel.HeaderViewHolder>() {

    inner class HeaderViewHolder(
        itemView: View
    ) : ItemViewHolder(itemView) {
        val binding = PreviewHeaderBinding.bind(itemView)
    }

    /**
     * One adapter per model instance, so every bind reattaches the same adapter and replaces its
     * models with a single content item.
     */
    private val adapter = ItemAdapter()

    private val holderCreator: ViewHolderCreator<HeaderViewHolder> =
        object : ViewHolderCreator<HeaderViewHolder> {
            override fun create(view: View): HeaderViewHolder =
                HeaderViewHolder(view)
        }

    override fun bindHolder(holder: HeaderViewHolder) {
        super.bindHolder(holder)
        holder.binding.run {
            (rvFeedContent.layoutManager as? LinearLayoutManager)?.stackFromEnd = true
            rvFeedContent.adapter = adapter
            rvFeedContent.disableChangeAnimation()

            val labels = mutableListOf<LabelInfo>()
            var botName = ""
            var cardDesc = ""

            // Each entry is matched both by theme and, separately, by key, so one entry can feed
            // two branches. When several entries carry "name" or the "cardDesc" key, the last one
            // wins.
            datas.forEach {
                when (it.theme) {
                    "avatar" -> {
                        Glide.with(ivBg).load(it.avatar.orEmptyString()).placeholder(R.drawable.ic_ugc_preview_avatar).into(ivBg)
                    }
                    "tag" -> {
                        it.labelList?.forEach {
                            labels.add(LabelInfo(it.tagName))
                        }
                    }
                    "name" -> {
                        botName = it.inputContent.orEmptyString()
                    }
                    "paymentRoleType"->{
                        // Only paymentRoleType 1 shows the paid stroke and background; any other
                        // value hides both. The VIP icon follows the device locale's country, and
                        // any country other than JP, TW or KR gets the English drawable.
                        flPaidBotStroke.isVisible=it.paymentRoleType==1
                        chatBotPaidBg.isVisible=it.paymentRoleType==1
                        ivVip.setImageResource(
                            when (Locale.getDefault().country) {
                                "JP" -> R.drawable.ic_vip_ja
                                "TW" -> R.drawable.ic_vip_zh
                                "KR" -> R.drawable.ic_vip_ko
                                else -> R.drawable.ic_vip_en
                            }
                        )
                    }
                }
                if ("cardDesc" == it.key) {
                    cardDesc = it.inputContent.orEmptyString()
                }
            }
            val mockUserinfo = FriendUserInfo()
            mockUserinfo.botName = botName
            mockUserinfo.cardDesc = cardDesc

            val tagList = mutableListOf<SamplingLabels>()
            // The first label pairs the logged-in user's avatar as pre-icon with a fixed CDN image
            // as post-icon. Because both are set, loadLabelIcons circle-crops the avatar.
            // orEmptyString covers missing login info.
            val avatar = UserManager.getInstance().loginInfo?.avatar.orEmptyString()
            tagList.add(
                SamplingLabels(
                    avatar,
                    EnvConfig.getCdnBaseUrl() + "/image/77/B4/77B498C9-1FB9-4549-89DD-7D4AD50EB94920250321_L.jpg",
                    "#33FFFFFF",
                    UserManager.getInstance().loginInfo?.nickname.orEmptyString(),
                    null,
                    null,
                    null
                )
            )
            // Theme labels carry no icon URLs, so loadLabelIcons leaves their drawables unset and
            // only their names are shown.
            val newTags = labels.map { SamplingLabels(null, null, "#33FFFFFF", it.name) }
            tagList.addAll(newTags)
            // icons are fetched off the main thread, then the card is shown on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                // If the IO block throws, the launch ends before any model is set, so the card
                // stays empty and samplingLabels is never assigned.
                try {
                    withContext(Dispatchers.IO) {
                        loadLabelIcons(root.context, tagList)
                        mockUserinfo.samplingLabels = tagList

                    }
                } catch (e: Throwable) {
                    return@launch
                }
                try {
                    // The 420dp intercept height is applied before the model is set, so the list
                    // already has it on its first layout of the card.
                    rvFeedContent.interceptHeight = UiUtils.dpToPx(
                            root.context,
                            420f
                        )
                    
                    adapter.setModels(
                        listOf(
                            ValriRiaContentItemModel(
                                mockUserinfo,
                                {
                                    // This callback stores the height reported by the content
                                    // model on rvFeedContent, and expandState later receives it as
                                    // nowHeight.
                                    rvFeedContent.nowHeight = it
                                }, expandState = { expand, nowHeight ->
                                    val layoutParams = flShadow.layoutParams as ViewGroup.LayoutParams
                                    val animator = if (expand) ValueAnimator.ofInt(
                                        DensityUtils.dpToPx(342),
                                        (nowHeight + DensityUtils.dpToPx(50)).coerceAtMost(rvFeedContent.height)
                                    ) else
                                        ValueAnimator.ofInt(
                                            (nowHeight + DensityUtils.dpToPx(50)).coerceAtMost(
                                                rvFeedContent.height
                                            ), DensityUtils.dpToPx(342)
                                        )
                                    animator.apply {
                                        // Each frame writes the new height into the shared
                                        // layoutParams object, then reassigns it so the view lays
                                        // out again.
                                        addUpdateListener {
                                            updateHeight(layoutParams, it)
                                            flShadow.layoutParams = layoutParams
                                        }
                                        start()
                                    }
                                    flShadow.layoutParams = layoutParams
                                }
                            )
                        )
                    )
                }catch (e: Throwable) {
                    return@launch
                }
            }
        }
    }

    /**
     * The cast to Int relies on the animator having been built with ValueAnimator.ofInt, as both
     * branches in bindHolder do.
     */
    private fun updateHeight(
        layoutParams: ViewGroup.LayoutParams,
        it: ValueAnimator
    ) {
        // This only changes the height on the layout params object. The update listener assigns
        // those params back to the view.
        layoutParams.height = it.animatedValue as Int
    }

    /**
     * Glide's submit().get() blocks until each image is ready, so this must run off the main
     * thread, as bindHolder does on Dispatchers.IO. Results are written into the passed
     * SamplingLabels objects, and a null list does nothing.
     */
    fun loadLabelIcons(context: Context, tagList: List<SamplingLabels>?) {
        tagList?.forEach {
            // The try covers one label at a time: a failed pre-icon also skips that label's
            // post-icon, but later labels still load.
            try {
                if (!it.preIcon.isNullOrEmpty()) {
                    // When a post-icon is also present, the pre-icon gets the circle-crop bitmap
                    // transform. Without one, it loads untransformed.
                    val drawable = if (!it.postIcon.isNullOrEmpty()) {
                        val options: RequestOptions =
                            RequestOptions.bitmapTransform(CircleCrop())
                        Glide.with(context).load(it.preIcon).apply(options).submit().get()
                    } else {
                        Glide.with(context).load(it.preIcon).submit().get()
                    }
                    // The log message notes when the post-icon is absent, which is the case that
                    // loaded the pre-icon without the circle crop.
                    it.preIconDrawable = filterLargeDrawable(drawable, mulogMsg = "preIcon:" + it.preIcon + if (it.postIcon.isNullOrEmpty()) "--postIcon isNullOrEmpty" else "")
                }
                if (!it.postIcon.isNullOrEmpty()) {
                    val drawable = Glide.with(context)
                        .load(it.postIcon)
                        .submit()
                        .get()
                    it.postIconDrawable = filterLargeDrawable(drawable, mulogMsg = "postIcon:" + it.postIcon)
                }
            } catch (e: Throwable) {
                // a label whose icon fails to load is shown without it
            }
        }
    }


    /**
     * The adapter inflates this layout and hands the view to the holder creator below.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_preview_header
    }

    override fun getViewHolderCreator(): ViewHolderCreator<HeaderViewHolder> {
        return holderCreator
    }


}

/*
 * Binds an NPC introduction bubble from a ChatTextMessage. The avatar gets a gray circular
 * background, and the name is drawn in fake bold with a shadow colored from colorChatOverlay. The
 * content bubble's background and the text colors are chosen per theme mode. The content size
 * follows the stored large-text flag, and the avatar image is loaded with Glide only when the
 * message has a non-empty link.
 */
package message.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.analytics.AvatarTransform
import app.binding2.IntroNpcBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.ChatTextMessage
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class NpcIntroItemModel(private val npcMessage: ChatTextMessage) :
    BaseMessageItemModel<NpcIntroItemModel.NpcIntroHolder>(npcMessage) {

    override fun getLayoutId(): Int = R.layout.item_intro_npc

    override fun getViewHolderCreator(): ViewHolderCreator<NpcIntroHolder> {
        return NpcIntroHolderFactory()
    }

    /**
     * getAvatarView returns null even though the binding has ivAvatar, which onBindContent fills
     * directly. There is no date header for this item.
     */
    class NpcIntroHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: IntroNpcBinding = IntroNpcBinding.bind(itemView)

        override fun getAvatarView(): ImageView? = null

        override fun getStatusView(): ImageView? = null

        override fun getContentView(): View = binding.tvContent

        override fun getSelectView(): ImageView? = null

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? = null
    }

    override fun onBindContent(holder: NpcIntroHolder) {
        val context = holder.itemView.context

        val view = holder.binding.ivAvatar

        // A new oval drawable is built on every bind. With equal width and height it draws as a
        // circle behind the avatar image.
        val ovalDrawable = GradientDrawable()
        // 1. 设置形状为 OVAL (椭圆/圆形，宽高一致时即为正圆)
        ovalDrawable.shape = GradientDrawable.OVAL
        // 2. 设置底色为浅灰色
        ovalDrawable.setColor(Color.parseColor("#C6C6C6"))
        view.background = ovalDrawable

        // Bold is faked on the paint, so the typeface set in the layout is kept.
        holder.binding.tvName.getPaint().setFakeBoldText(true)

        holder.binding.tvName.apply {
            // Shadow with a 1.5px radius, offset 1px down, colored by the colorChatOverlay
            // attribute resolved from the item's context.
            setShadowLayer(
                1.5f,
                0f,
                1f,
                com.dd.base.theme.ThemeViews.resolveColorAttr(
                    context,
                    com.example.baselibrary.R.attr.colorChatOverlay
                )
            )
        }

        // 🎨 1. 获取当前的主题模式
        val currentTheme = ThemeManager.getThemeMode()

        // --- 预定义背景圆角半径常量 ---
        val cornerRadiusDp = 16f

        // 🎨 根据主题动态创建背景 Drawable
        val textViewBackroundDrawable: GradientDrawable = when (currentTheme) {
            // LIGHT and DARK get a stroked border. Any other mode gets a borderless, partly
            // transparent white fill.
            ThemeManager.ThemeMode.LIGHT -> {
                // 亮色：白色背景 + 浅灰色细边框 (#E5E7EB)
                ThemeViews.createStrokedBackground(
                    Color.WHITE,
                    "#A6E5E7EB".toColorInt(),
                    1f,
                    cornerRadiusDp
                )
            }

            ThemeManager.ThemeMode.DARK -> {
                // 暗色：进阶暗灰背景 (#21202E) + 极淡透光边框 (#05FFFFFF)
                ThemeViews.createStrokedBackground(
                    "#21202E".toColorInt(),
                    "#05FFFFFF".toColorInt(),
                    1f,
                    cornerRadiusDp
                )
            }

            else -> {
                // ⚪ 原版：CCFFFFFF 半透明白色背景
                ThemeViews.createRoundedBackground("#CCFFFFFF".toColorInt(), cornerRadiusDp)
            }
        }
        holder.binding.tvContent.background = textViewBackroundDrawable



        // 🎨 2. 根据主题动态切换文字颜色
        when (currentTheme) {
            // The name is slightly translucent in LIGHT and DARK and fully white in other modes,
            // while the content text is black except in DARK.
            ThemeManager.ThemeMode.LIGHT -> {
                holder.binding.tvName.setTextColor("#CC000000".toColorInt())
                holder.binding.tvContent.setTextColor(Color.BLACK)
            }

            ThemeManager.ThemeMode.DARK -> {
                // 深色主题：使用亮白色文字
                holder.binding.tvName.setTextColor("#CCFFFFFF".toColorInt())
                holder.binding.tvContent.setTextColor(Color.WHITE)
            }

            else -> {
                // 原版颜色
                holder.binding.tvName.setTextColor(Color.WHITE)
                holder.binding.tvContent.setTextColor(Color.BLACK)
            }
        }



        // A null subtitle becomes an empty name, which hides the name view.
        val name: String = npcMessage.subtitle ?: ""
        holder.binding.tvName.text = name
        holder.binding.tvName.isVisible = name.isNotEmpty()

        holder.binding.tvContent.text = npcMessage.content
        // 字体扩大
        val isSizeLarge = KvDelegate.getInstance()
            .getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        // 16dip when the large-text preference is on, 14dip otherwise.
        holder.binding.tvContent.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, if (isSizeLarge) {
                16f
            } else {
                14f
            }
        )

        // A null or empty link leaves this as an empty string, so no image request is made.
        var link = ""
        if (!npcMessage.link.isNullOrEmpty()) {
            link = npcMessage.link!!
        }

        if (link.isNotEmpty()) {
            // The request is scoped to the avatar view and applies AvatarTransform before the
            // image is set into it.
            Glide.with(view)
                .load(link)
                .transform(AvatarTransform())
                .into(view)
        }
    }

    class NpcIntroHolderFactory :
        ViewHolderCreator<NpcIntroHolder> {
        override fun create(view: View): NpcIntroHolder = NpcIntroHolder(view)
    }
}

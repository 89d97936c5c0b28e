/*
 * Binds a prompt template card with a fixed-size rounded image, a prompt text collapsed to two
 * lines with an arrow to expand it, and a Use button that hands the item to onUseClick. The
 * expanded flag lives on the model. One toggleExpanded closure changes it, called from the arrow
 * click, from the text click while collapsed, and from the text touch listener while expanded.
 * While expanded, the touch listener takes all of the text's events and scrolls svPrompt by hand.
 * A touch without a drag counts as a tap and toggles the state.
 */
package app.account.item

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.analytics.ClickThrottle
import app.binding2.PromptTemplateBinding
import app.common2.appDpToPx
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.PromptTemplateItem

class PromptTemplateCementModel(
    private val item: PromptTemplateItem,
    private val onUseClick: (PromptTemplateItem) -> Unit
) : CementModel<PromptTemplateCementModel.PromptTemplateViewHolder>() {

    // 展开态持久化到 model，再次滑动回来仍然是展开的
    private var expanded = false

    private val viewHolderCreator = ViewHolderCreator<PromptTemplateViewHolder> { view ->
        PromptTemplateViewHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_prompt_template

    override fun getViewHolderCreator(): ViewHolderCreator<PromptTemplateViewHolder> = viewHolderCreator

    override fun bindHolder(holder: PromptTemplateViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val context = holder.itemView.context

        val screenWidth = ResourceUtils.getScreenWidth()
        // Example, if appDpToPx maps 40f to 120 and 5f to 15 on a 1080 screen: width is
        // (1080-120)/2.0 = 480 and height is (480-15)*224/168 = 620. Glide's override width is
        // then 465.
        val imageWidth = ((screenWidth - (20f * 2).appDpToPx()) / 2.0).toInt()
        val imageHeight = ((imageWidth - 5f.appDpToPx()) * 224.0 / 168).toInt()

        // The sizes are applied only when the view already has layout params; otherwise the image
        // keeps its size from the layout.
        binding.ivTemplateImage.layoutParams?.apply {
            width = imageWidth
            height = imageHeight
        }

        Glide.with(context)
            .load(item.imageUrl)
            .transform(CenterCrop(), RoundedCorners(16f.appDpToPx().toInt()))
            .override((imageWidth.toFloat() - 5f.appDpToPx()).toInt(), imageHeight)
            .into(binding.ivTemplateImage)

        binding.tvTemplatePrompt.text = item.title ?: ""

        // 最多 2 行 + 展开功能：文本超过 2 行时展示 ↓
        val arrowSlotWidth = 18f.appDpToPx().toInt()

        fun updateCollapsedState() {
            // The arrow stays visible while expanded even if the text fits, so the card can still
            // be collapsed. The right padding keeps arrowSlotWidth free for the arrow.
            val showArrow = binding.tvTemplatePrompt.lineCount > 2 || expanded
            binding.ivTemplateArrow.isVisible = showArrow
            binding.tvTemplatePrompt.setPadding(
                binding.tvTemplatePrompt.paddingLeft,
                binding.tvTemplatePrompt.paddingTop,
                if (showArrow) arrowSlotWidth else 0,
                binding.tvTemplatePrompt.paddingBottom
            )
            binding.tvTemplatePrompt.maxLines = if (expanded) Int.MAX_VALUE else 2
            binding.tvTemplatePrompt.ellipsize = if (expanded) null else android.text.TextUtils.TruncateAt.END
        }
        // Lifting the line limit before the posted check lets the next layout measure the full
        // text, so lineCount can exceed two. updateCollapsedState then applies the limit again.
        binding.tvTemplatePrompt.maxLines = Int.MAX_VALUE
        binding.tvTemplatePrompt.post { updateCollapsedState() }
        // The rotation is set without animation on bind, so a reused view matches the saved
        // expanded state.
        binding.ivTemplateArrow.rotation = if (expanded) 180f else 0f
        // 展开态在 ScrollView 内部滚动，避免外层 RecyclerView 抢走纵向滑动
        binding.svPrompt.isNestedScrollingEnabled = false

        val toggleExpanded: () -> Unit = {
            expanded = !expanded
            binding.tvTemplatePrompt.maxLines = if (expanded) Int.MAX_VALUE else 2
            binding.tvTemplatePrompt.ellipsize =
                if (expanded) null else android.text.TextUtils.TruncateAt.END
            binding.ivTemplateArrow
                .animate().rotation(if (expanded) 180f else 0f).setDuration(200).start()

            if (!expanded) {
                // 恢复卡片高度前，滚动位置复位，避免下次打开从中间开始
                binding.svPrompt.scrollTo(0, 0)
            }
        }

        // Text clicks reach PromptClickListener only while collapsed. The touch listener below
        // returns false in that state and takes every event when expanded.
        binding.ivTemplateArrow.setOnClickListener(SingleClickListener(toggleExpanded))
        binding.tvTemplatePrompt.setOnClickListener(PromptClickListener(binding, toggleExpanded))

        // 展开态下把文本区域的纵向拖动转给 svPrompt，轻触则切换展开
        val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop
        // This drag state is local to each bind, so every bind starts with fresh values.
        var lastY = 0f
        var pressed = false
        binding.tvTemplatePrompt.setOnTouchListener { view, event ->
            if (!expanded) return@setOnTouchListener false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    pressed = false
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = lastY - event.y
                    // pressed means a drag has passed touchSlop. Before that, moves do not scroll
                    // and lastY is not updated, so the first scroll step covers the whole distance
                    // moved so far.
                    if (!pressed && kotlin.math.abs(dy) > touchSlop) pressed = true
                    if (pressed) {
                        val child = binding.svPrompt.getChildAt(0) ?: return@setOnTouchListener true
                        val maxScroll = (child.height - binding.svPrompt.height).coerceAtLeast(0)
                        // dy is positive when the finger moves up, which scrolls the content down.
                        // Example: a child of 600 in a 200-high svPrompt gives maxScroll 400, and
                        // scrollY 390 plus dy 30 clamps to 400.
                        val nextScrollY = (binding.svPrompt.scrollY + dy.toInt()).coerceIn(0, maxScroll)
                        binding.svPrompt.scrollTo(0, nextScrollY)
                        lastY = event.y
                    }
                }
                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    // A release with no drag counts as a tap and toggles the state. The parent may
                    // intercept touches again after both up and cancel.
                    if (!pressed) toggleExpanded.invoke()
                }
                MotionEvent.ACTION_CANCEL -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            true
        }


        binding.btnUse.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(ClickThrottle.isFastClick()) return
                onUseClick(item)
            }
        })
    }

    inner class PromptTemplateViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: PromptTemplateBinding = PromptTemplateBinding.bind(itemView)
    }

    class SingleClickListener(private val function: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            if(ClickThrottle.isFastClick()) return
            function.invoke()
        }
    }
    class PromptClickListener(private val binding: PromptTemplateBinding, private val function: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            if(ClickThrottle.isFastClick()) return
            // Taps on short text that shows no arrow do nothing.
            if (binding.ivTemplateArrow.isVisible) {
                function.invoke()
            }
        }
    }
}

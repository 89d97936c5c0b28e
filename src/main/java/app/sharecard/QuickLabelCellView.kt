/*
 * Custom tag chip that inflates its own layout and shows a QuickLabelBean in one of two modes. In
 * sort mode it shows only the sort container; otherwise it shows title, content, an optional
 * weight and a close button. bindBean writes changes straight into the bean and reports them
 * through the callback: true after a close, false after a tap. onMeasure reads sortMode, which
 * bindBean sets, and caps the content text's width so the row fits its parent.
 */
package app.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding2.QuickLabelViewBinding
import app.util3.DensityUtils
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.QuickLabelBean
import java.math.BigDecimal

class QuickLabelCellView : FrameLayout {

    /**
     * Stays null if initView got a null context, which is why every access below uses safe calls.
     */
    private var binding: QuickLabelViewBinding? = null
    /**
     * Copied from the bean in bindBean so onMeasure knows whether the width capping applies.
     */
    private var sortMode: Boolean = false


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * True when the two strings differ; plain string inequality, case-sensitive.
     */
    fun isTagDifferent(input: String, tagEnName: String): Boolean {
        return tagEnName != input
    }

    fun initView(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout.
        val view: View = LayoutInflater.from(this.context).inflate(R.layout.view_qucik_label_view, this)
        binding = QuickLabelViewBinding.bind(view)

    }

    /**
     * 外部直接传值进来
     */
    fun bindBean(
        bean: QuickLabelBean,
        contentCallBack: (beam: QuickLabelBean, isClose: Boolean) -> Unit,
    ) {
        //如果通过外部控制图标的显示or隐藏，就直接根据状态更改显示隐藏
        if (bean.show && bean.showNsfw) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            // Returns before touching the child views, so a hidden cell keeps whatever content and
            // listeners it had from an earlier bind.
            return
        }
        sortMode = bean.sort
        if (!bean.sort) {
            binding?.llSort?.visibility = View.GONE
            binding?.llTag?.visibility = View.VISIBLE
            binding?.tvTitle?.text = bean.tagName
            binding?.tvContent?.text = bean.tagEnName
            binding?.tvWeight?.isVisible = (bean.weight != 1.0)
            binding?.tvWeight?.text = bean.weight.toString()
            //content display
            binding?.tvTitle?.isVisible =  bean.tagName != bean.tagEnName

            // Closing changes the bean itself (show = false), so binding the same bean again will
            // hide this cell at once.
            binding?.ivClose?.setSafeClickListener {
                bean.show = false
                this.visibility = View.GONE
                contentCallBack(bean, true)
            }
        } else {
            binding?.llSort?.visibility = View.VISIBLE
            binding?.llTag?.visibility = View.GONE
        }
        // The callback fires on every tap, even in sort mode, where the weight is left unchanged.
        binding?.root?.setSafeClickListener {
            bean.apply {
                if (!sort) {
                    // weight steps up by 0.1 and wraps from 1.5 back to 1.0
                    if (weight == 1.5) {
                        weight = 1.0
                    } else {
                        // Going through the decimal string avoids binary rounding, so 1.2 becomes
                        // exactly 1.3, not 1.3000000000000003; only an exact 1.5 wraps back to
                        // 1.0.
                        val decimal = BigDecimal(weight.toString())
                        val decimalToAdd = BigDecimal("0.1")
                        val result = decimal.add(decimalToAdd)
                        weight = result.toDouble()
                    }
                    // Weight 1.0 is the default and is hidden, so the label shows only for 1.1 to
                    // 1.5.
                    binding?.tvWeight?.isVisible = (weight != 1.0)
                    binding?.tvWeight?.text = weight.toString()
                }
            }
            contentCallBack(bean, false)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!sortMode) {
            //measure
            val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            // Despite its name, this holds the inner width available to the children.
            val paddingStart = parentWidth - paddingLeft - paddingRight
            val measuredWidth1 = binding?.tvTitle?.measuredWidth ?: 0
            val measuredWidth = binding?.tvContent?.measuredWidth ?: 0
            val measuredWidth2 = binding?.tvTitle?.measuredWidth ?: 0
            // Example: with parent width 300, padding 10+10 and title width 60, this is 280 − 60 −
            // 60 = 160; at density 2, 14dp is 28, which leaves 132.
            val i = paddingStart - measuredWidth1 - measuredWidth2
            val totalWidth = i - DensityUtils.dpToPx(14)
            // Setting new layout params requests another layout, so the capped width takes effect
            // on a later measure pass, not this one.
            if (measuredWidth > totalWidth) {
                binding?.tvContent?.let {
                    val layoutParams = it.layoutParams
                    layoutParams?.width = totalWidth
                    it.layoutParams = layoutParams
                }
            }
        }
    }


}

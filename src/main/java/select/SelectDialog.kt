/*
 * Shows a bottom-anchored dialog with a single wheel of strings from mData and reports the chosen
 * string through a callback. The constructor inflates the layout, sizes the window to full width
 * and 300 dp, and styles the wheel. The adapter is attached only in show(), so changes to mData
 * made before showing are picked up each time. Save passes the string at the wheel's current index
 * to the listener registered with setOnSelectListener, then closes, while cancel only closes.
 */
package select

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.contrarywind.view.WheelView
import com.talvetra.vchat.module_login_logic.R

import app.analytics.ClickThrottle

import app.databinding.DialogSelectBinding

import app.util7.ResourceUtils

import wheel.ListWheelAdapter

open class SelectDialog(activity: Activity,var mData: ArrayList<String>) : Dialog(activity, R.style.cardDialog) {


    private lateinit var binding:DialogSelectBinding
    private val wheelView:WheelView
    private var onSelect: ((String) -> Unit)? = null
    init {

        // Inflated without a parent, so the window attributes set below decide the dialog's size.
        binding = DialogSelectBinding.bind(
                LayoutInflater.from(context).inflate(
                        R.layout.dialog_select,
                null))
        setContentView(binding.root)

        val params = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ResourceUtils.dpToPx(300f)

        window?.setAttributes(params)

        setCanceledOnTouchOutside(true)
        window?.setDimAmount(0.5f)


        wheelView = binding.month
        wheelView.setTextSize(16f)
        // 设置是否循环滚动
        wheelView.setCyclic(false)
        // 设置文字的颜色
        wheelView.setTextColorCenter(wheelView.context.resources.getColor(R.color.color_ff34384c))
        wheelView.setTextColorOut(Color.parseColor("#7B81A0"))
        wheelView.setAlphaGradient(true)

        binding.tvCancel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }

        binding.tvSave.setOnClickListener {
            // Rapid repeated taps are dropped so the listener is not invoked twice for one choice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onSelect?.invoke(mData[wheelView.currentItem])
            dismiss()
        }



    }

    fun setOnSelectListener(onSelect: (String) -> Unit) {
        this.onSelect = onSelect
    }

    fun bindAdapter(){
        wheelView.setAdapter(ListWheelAdapter(mData))
    }
    fun selectItem(data: String){
        val indexOf = mData.indexOf(data)
        wheelView.currentItem = indexOf
    }

    override fun show() {
        super.show()
        bindAdapter()
    }

}

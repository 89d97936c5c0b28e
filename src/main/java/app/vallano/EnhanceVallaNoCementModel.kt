/*
 * Binds one SelectLoraBean into an item_enhance_lora_select row, showing title, icon, weight and a
 * warning state. bindHolder reads the bean plus the model's own isSelected flag, which callers may
 * change before the next bind. The holder field is set only between bindHolder and onUnbind.
 */
package app.vallano

import android.graphics.Color
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemEnhanceVallaNoBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.SelectLoraBean

class EnhanceVallaNoCementModel(val bean: SelectLoraBean) :
    CementModel<EnhanceVallaNoCementModel.EnhanceVallaNoHolder>() {

    private val factory: ViewHolderCreator<EnhanceVallaNoHolder> =
        object : ViewHolderCreator<EnhanceVallaNoHolder> {
            override fun create(view: View): EnhanceVallaNoHolder {
                return EnhanceVallaNoHolder(view)
            }
        }


    /**
     * Starts true; when set to false, the next bind draws the add container at 0.2 alpha.
     */
    var isSelected: Boolean = true


    var holder: EnhanceVallaNoHolder? = null
    override fun bindHolder(holder: EnhanceVallaNoHolder) {
        super.bindHolder(holder)
        this.holder = holder

        val b = holder.binding
        b.title.text = bean.title
        Glide.with(b.root.context).load(bean.icon).into(b.avatar)
        // A null weight passes null text, which leaves the field empty.
        b.weight.text = bean.weight?.toString()
        b.addContainer.alpha = if (isSelected) 1f else 0.2f

        // showRed drives both the tip view and the weight color: a red tint with alpha when set,
        // translucent black otherwise.
        b.loraTip.visibility = if (bean.showRed) View.VISIBLE else View.GONE

        if(bean.showRed){
            b.weight.setTextColor(Color.parseColor("#CCF3585E"))
        }else{
            b.weight.setTextColor(Color.parseColor("#66000000"))
        }
    }

    override fun onUnbind(holder: EnhanceVallaNoHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_enhance_lora_select
    }

    override fun getViewHolderCreator(): ViewHolderCreator<EnhanceVallaNoHolder> {
        return factory
    }

    inner class EnhanceVallaNoHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemEnhanceVallaNoBinding.bind(itemView)
    }
}

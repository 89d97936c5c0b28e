/*
 * Shows one key/value pair as a list row: bindHolder writes the pair's first and second strings
 * into the two text views of item_device_info, through a view holder that binds the layout once
 * when holderFactory creates it.
 */
package app.devtools

import android.view.View
import app.binding.ItemDeviceInfoBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.example.baselibrary.R

class DeviceInfoAdapter(val pair: Pair<String,String>): CementModel<DeviceInfoAdapter.DeviceInfoViewHolder>(){
    /**
     * One creator per model, returned each time the list asks for a holder.
     */
    private val holderFactory = object : ViewHolderCreator<DeviceInfoViewHolder> {
        override fun create(view: View)= DeviceInfoViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_device_info
    }

    override fun getViewHolderCreator(): ViewHolderCreator<DeviceInfoViewHolder> = holderFactory

    override fun bindHolder(holder: DeviceInfoViewHolder) {
        // The base bind runs before the texts are set.
        super.bindHolder(holder)
        holder.binding.apply {
            tvDeviceInfoKey.text = pair.first
            tvDeviceInfoValue.text = pair.second
        }
    }



    inner class DeviceInfoViewHolder(itemView: View) :ItemViewHolder(itemView) {
        val binding =ItemDeviceInfoBinding.bind(itemView)
    }


}

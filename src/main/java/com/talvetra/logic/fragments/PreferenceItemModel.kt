/*
 * Binds one PreferenceData to its row. The ViewHolder looks up the image and title views once.
 * bindHolder reads select on every bind, so a notify after select changes redraws the highlight.
 */
package com.talvetra.logic.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.vchat.module_login_logic.R

/** One preference option: its picture and title; the picked one (select == 1) shows selected. */
class PreferenceItemModel(val data: PreferenceData) : CementModel<PreferenceItemModel.ViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_preference

    override fun getViewHolderCreator() = ViewHolderCreator<ViewHolder> { ViewHolder(it) }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        holder.title.text = data.title
        // into() replaces any earlier load on the same recycled view, so a row never shows another
        // item's picture.
        Glide.with(holder.image).load(data.url).into(holder.image)
        holder.itemView.isSelected = data.select == 1
        // Any select value other than 1 counts as unpicked and is drawn at half opacity.
        holder.itemView.alpha = if (data.select == 1) 1f else 0.5f
    }

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivPreference)!!
        val title: TextView = itemView.findViewById(R.id.tvPreference)!!
    }
}

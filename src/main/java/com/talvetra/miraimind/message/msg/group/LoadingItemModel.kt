/*
 * Adapter row model that only inflates item_group_chat_loading into a plain ItemViewHolder. It
 * binds nothing, so its constructor values are never drawn.
 */
package com.talvetra.miraimind.message.msg.group

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

/**
 * The group chat's waiting row (three dots) while a member is asked to speak; [botId] is that
 * member, empty when [generic] (any member may answer).
 */
class LoadingItemModel(val botId: String, val sceneId: String, val generic: Boolean) :
    CementModel<ItemViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_group_chat_loading

    override fun getViewHolderCreator(): ViewHolderCreator<ItemViewHolder> = ViewHolderCreator { ItemViewHolder(it) }
}

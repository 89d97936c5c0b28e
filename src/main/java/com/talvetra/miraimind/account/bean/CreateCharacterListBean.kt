/*
 * Groups creation data: a required basic entry and entry list, plus optional counts, guide and
 * limit texts, banners, and edit and quick-create entries, several defaulting to null when
 * omitted.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.bean.BannerBean

@Keep
data class CreateCharacterListBean(
    val basic: CreateCharacterBean,
    val quickCreateBotNum:QuickCreateBean? = null,
    val draftCount:Int? = null,
    val createGuide:TextGoto? = null,
    val createLimit:TextGoto? = null,
    val list:List<CreateCharacterBean>,
    val bannerList:List<BannerBean>?,
    val edit:CreateCharacterBean?,
    val groupChatNum:GroupChatNumBean?,
    val worldviewNum:WorldViewBean?,
    val quickCreate:CreateCharacterBean? = null
)

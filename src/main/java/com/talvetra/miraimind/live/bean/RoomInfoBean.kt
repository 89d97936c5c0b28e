/*
 * Holds one live room's details; all fields but audienceList are nullable, and rankConfig defaults
 * to null.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class RoomInfoBean(
    var roomId: String?,
    var status: Int?,
    var liveId: String?,
    var anchorIntroImageUrl: String?,
    var introActionGoto: String?,
    var anchorName: String?,
    var isManager: Int?,
    var pullStream: String?,
    var audienceList: AudienceListBean,
    val rankConfig: RankConfig? = null
)

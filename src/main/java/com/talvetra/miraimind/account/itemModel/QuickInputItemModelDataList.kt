/*
 * Wraps a list of quick-input entries under the single field quickGuideList.
 */
package com.talvetra.miraimind.account.itemModel

import androidx.annotation.Keep

@Keep
data class QuickInputItemModelDataList(
    val quickGuideList: List<QuickInputItemModelData>
)

/*
 * A serializable model of one item in a creation form. Constructor values describe the item's
 * kind, input limits, selection, voice, basic info, payment and world-view settings. Properties
 * declared in the class body hold UI and image-generation state. A helper tests the image type,
 * and empty() builds a blank item titled with the gender string resource.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import app.common2.safeInt
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import java.io.Serializable

@Keep
data class CreateTheme(
    val theme: String,
    val placeholder: String?,
    val options: CreateThemeOptions?,
    val required: Int?,
    val maxCount: Int?,
    val inputHeight: Int?,
    val title: String?,
    val key: String?,
    val inExtra: Int?,
    val defaultGender: Int? = null,
    var selectId: String? = null,
    var labelList: ArrayList<PersionLabel>? = arrayListOf(),
    var inputContent: String? = null,
    var visibleStatus: Int? = null,
    var voiceId: String? = null,
    var voiceText: String? = null,
    var voiceTagText: String? = null,
    var voiceGender: String? = null,
    var voiceModel: String? = null,

    // 基础信息类
    var gender: Int? = null,
    var age: Int? = null,
    var birthdayMonth: Int? = null,
    var birthdayDay: Int? = null,
    var fold: Int? = null,
    var expand: Int? = null,

    var drariTiaType: String? = null,
    var drariTiaArgs: List<String>? = null,

    var backgroundColor: String? = null,
    var avatar: String? = null,
    var imageType: String? = null,

    // 付费信息类
    var paymentRoleType: Int?,
    var unlockPrice: Int?,
    var paymentText: String?,
    var tryoutText: String?,
    var paymentTitle: String?,
    var gotoText: String?,
    var gotoUrl: String?,
    var minUnlockPrice: Int?,
    var maxUnlockPrice: Int?,

    var generateId: String? = null,
    val maxWorldViewCount: Int? = null,
    var bindWorldViewCount: Int? = null,
    val hasOldWorldView: Int? = null,
    var worldviewList: List<WorldviewItemBean>? = null,
) : Serializable {
    /**
     * Body properties are left out of the data-class equals, hashCode, copy and toString, so two
     * items with the same constructor values compare equal even if this state differs. Java
     * serialization still writes them, as they are ordinary fields.
     */
    var aiExtra: Map<String, String>? = null
    var selectBean: CreateThemeOptionsItem? = null
    var clearFocus: Boolean = false
    var uploaded = false
    var draftCreateTime: Long? = null
    var aiImageList: ArrayList<MellaZoBean>? = null
    var botOrTempleId: Pair<Boolean, String>? = null
    var playVoice: Boolean? = null
    var isLoading: Boolean? = null
    var generateImage: AdvancedImageResult? = null
    var imageGenerateId: String? = null
    var imagePrompt: String? = null
    var imageTz: String? = null
    var guid: String? = null

    // 声音基础信息
    var voiceUrl: String? = null
    var voiceTimeLength: Int? = null


    /**
     * True only when imageType is exactly "2"; null or any other value gives false.
     */
    fun hasAdvanceImage() = imageType == "2"

    /// 是否在规定付费金额内
    fun paymentUnlockPrice() = safeInt(unlockPrice) >= safeInt(minUnlockPrice) && safeInt(unlockPrice) <= safeInt(maxUnlockPrice)

    // 空值对象默认值
    companion object {
        // Passes only the parameters that lack defaults, plus labelList as null instead of its
        // default empty list. Each call reads the title from string resources, so it follows the
        // current locale.
        fun empty(): CreateTheme {
            return CreateTheme(
                theme = "",
                placeholder = null,
                options = null,
                required = null,
                maxCount = null,
                inputHeight = null,
                title = ResourceUtils.getString(R.string.Gender),
                key = null,
                inExtra = null,
                labelList = null,
                paymentRoleType = null,
                unlockPrice = null,
                paymentText = null,
                tryoutText = null,
                paymentTitle = null,
                gotoText = null,
                gotoUrl = null,
                minUnlockPrice = null,
                maxUnlockPrice = null
            )
        }
    }
}

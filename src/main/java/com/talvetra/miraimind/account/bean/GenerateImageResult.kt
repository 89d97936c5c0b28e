package com.talvetra.miraimind.account.bean

import java.io.Serializable

/**
 * 图片生成结果 实体类
 *
 */
data class GenerateImageResult(
    val url: String,
    val status: String,
    val bgColor: String,
    val spam: String,
    val source: String,
    val guid: String,
    val generateId: String,
    val prompt: String,
    val aiExtra: Map<String,String> = mapOf(), //额外的点位信息
    val advancedImageExtra: AdvancedImageResult? = null, //美化图延展信息
    val hasHideImagePage: Boolean = false,
    var cropRation: String? = null,
    val generateSource: String? = null,
    val isManualCreatedRole: Boolean = false,
): Serializable

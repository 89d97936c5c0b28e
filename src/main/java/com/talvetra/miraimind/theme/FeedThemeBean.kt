package com.talvetra.miraimind.theme

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
用于流内容包含主题信息的数据结构
 */
@Keep
data class FeedThemeBean<T>(
    @Expose val theme: Int,/*流内容主题*/
    @Expose val source: T,/*流内容*/
    @Expose val extra: Map<String, Any>? = null
)

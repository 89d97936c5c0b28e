package com.normelix.fep.config.internal.fetch

/**
 * FEP 配置错误信息数据类
 */
data class FepConfigError(
    val code: Int,
    override val message: String,
    val throwable: Throwable? = null,
    val params: Map<String, String>? = null
) : Exception(message, throwable)

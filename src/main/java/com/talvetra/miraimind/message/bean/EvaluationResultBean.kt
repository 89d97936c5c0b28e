/*
 * Holds an evaluation result: a nullable hit category and three counts that default to zero.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class EvaluationResultBean(val hitCate: String?, val ipCnt: Int = 0, val noIpCnt: Int = 0, val customizeCnt: Int = 0)

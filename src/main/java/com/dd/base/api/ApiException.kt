package com.dd.base.api

import java.io.IOException

/**
 * Api异常统一处理
 *
 * @property errorMessage String  错误信息
 * @property errorCode Int
 * @property data Any?
 * @property error String
 */
open class ApiException(
    val errorMessage: String,
    val errorCode: Int,
    var data: Any? = null,
    val error: String = ""
) : IOException(error) {

}

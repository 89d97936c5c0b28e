/*
 * Declares the contract a module implements to turn goto strings and URLs into route data and then
 * open, navigate, forward or hand off that route. RouteInfo carries the parsed fields, and
 * register takes RouteHandler objects that each expose a key plus ways to launch, build an Intent
 * or build a Bundle.
 */
package com.talvetra.android.router.momo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.gotoparam.ParamBuilder
import app.router.AbstractRouter
import app.router.RouteRequest

/**
 * GotoRouter 标识对应module解析goto接口，便于业务上层分发
 */
interface GotoRouter {

    /**
     * Only page, action, rid and logid must be given; extras, source and channel default to null,
     * and every field may be null.
     */
    class RouteInfo(
        val page: String?,
        val action: String?,
        val rid: String?,
        val logid: String?,
        val extras: String? = null,
        val source: String? = null,
        val channel: String? = null
    )

    /**
     * The nullable return lets an implementer report that no RouteInfo could be built.
     */
    fun parse(gotoInfo: String?): RouteInfo?

    fun parseParams(url: String?): HashMap<String, String>

    fun open(url: String?, context: Context?): Boolean

    /**
     * Carries no message or cause, since its constructor takes no arguments.
     */
    class UnSupportedGotoException : RuntimeException()

    /**
     * 判断是否可用 [key] 解析
     */
    fun isSupported(key: String): Boolean

    fun navigate(router: AbstractRouter)

    /**
     * Has an empty default body, so implementers that do not forward need not override it.
     */
    fun forward(
        page: String,
        action: String,
        rid: String,
        logid: String,
        extras: Map<Any, Any>
    ) {
    }

    fun goBack(activityClass: String?)

    fun handle(paramBuilder: ParamBuilder): Boolean

    fun canHandle(route: RouteRequest): Boolean

    fun register(handler: RouteHandler)

    interface RouteHandler {
        /**
         * 用于解析 Uri 的关键字
         */
        fun key(): String

        fun launch(
            context: Context,
            routeInfo: RouteInfo
        ): Boolean

        fun toIntent(
            context: Context
        ): Intent?

        fun toBundle(routeInfo: RouteInfo): Bundle?
    }
}

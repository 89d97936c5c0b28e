/*
 * Owns one HttpLoggingInterceptor that writes through MDLog. level sets that interceptor's level
 * and returns it, so repeated calls all change the same instance.
 */
package com.talvetra.mdp.netlib.http

import com.galravan.mdlog.MDLog
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The network library's HTTP logging setting: one interceptor, logging through MDLog at the level
 * the app sets.
 */
object HttpLoggingConfigHolder {

    private val interceptor = HttpLoggingInterceptor { message -> MDLog.d("HttpLogging", message) }

    @JvmStatic
    fun get(): HttpLoggingConfigHolder = this

    fun level(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor = interceptor.setLevel(level)
}

/*
 * Makes Glide fetch network images through an OkHttp client that resolves hosts with WhitelistDns
 * and reports call events to a monitoring listener factory keyed by DnsWhitelist.appKey.
 */
package com.talvetra.miraimind.http.dns

import android.content.Context
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import dns.WhitelistDns
import dns.whitelist.DnsWhitelist
import app.metrics.CallEventFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import net.syrovel.MonitorEventListenerFactory
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * 介绍：将app里的glide接入dns库
 */
@GlideModule
class DnsAppGlideModule: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.dns(WhitelistDns())
        builder.eventListenerFactory(CallEventFactory(MonitorEventListenerFactory(DnsWhitelist.appKey)))
        // Replace, rather than append, so this client serves every GlideUrl to InputStream load in
        // place of Glide's default HTTP loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.build()))
    }
}

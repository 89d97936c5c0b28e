/*
 * Answers host lookups for a host interface by deferring to the DnsWhitelist singleton. Whitelist
 * membership is an exact match in its list, and usable hosts come from its DNS entrance.
 */
package com.talvetra.miraimind.mk.routerimp;

import dns.whitelist.DnsWhitelist;

import kotlin.collections.CollectionsKt;

import host.HostResolver;

import org.jetbrains.annotations.Nullable;

public final class MkHostResolver implements HostResolver {
    @Override
    public boolean isInWhitelist(@Nullable String host) {
        // A null host is reported as whitelisted only if the list itself holds null.
        return CollectionsKt.contains(DnsWhitelist.INSTANCE.getWhitelist(), host);
    }

    @Nullable
    @Override
    public String[] getUsableHostList(@Nullable String host, boolean isOrigin) {
        return DnsWhitelist.INSTANCE.getDnsEntrance().getUsableHostList(host,isOrigin);
    }

    @Nullable
    @Override
    public String getUsableHost(@Nullable String host) {
        return DnsWhitelist.INSTANCE.getDnsEntrance().getUsableHost(host);
    }
}

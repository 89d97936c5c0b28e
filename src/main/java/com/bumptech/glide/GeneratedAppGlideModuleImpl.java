/*
 * Builds its DnsAppGlideModule once, at construction, and excludes no other modules from Glide's
 * setup.
 */
package com.bumptech.glide;

import android.content.Context;

import com.talvetra.miraimind.http.dns.DnsAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (no processor runs in this
 * build): Glide finds this class by name and hands its setup to DnsAppGlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DnsAppGlideModule appGlideModule;

    /**
     * The context Glide passes in is not used; the delegate is built without arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new DnsAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * This method is package-private in the superclass, which is why this class lives in Glide's
     * package; the empty set excludes no library modules.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

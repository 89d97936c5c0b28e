/*
 * Holds the engine's pluggable components and a namespace, which are put together through the
 * nested Builder. Callers set any subset of components on a Builder and then call build(). The
 * private constructor copies each builder field into the new instance, using the Builder's private
 * static accessors. Most getters fill a missing component lazily: on the first call with a null
 * field they create a default implementation, store it and return that same object on later calls.
 * getDispatcher and getNamespace have no such fallback.
 */
package com.talvetra.mwc.sdk;

import config.HostConfig;
import net.sydalor.DefaultResponseParser;
import net.sydalor.ResponseParser;
import network.host.DefaultIpConfig;
import network.host.IpConfig;
import platform.OsPlatform;
import platform.PlatformInfo;
import app.cache.Cache;
import app.cache.NoopCache;
import storage.DefaultKeyValueStore;
import app.storage3.KeyValueStore;
import dispatch.Dispatcher;
import monitor.Monitor;
import monitor.DefaultMonitor;
import resource.DefaultResourceCache;
import resource.ResourceCache;

/**
 * 引擎配制的初始化
 */
public class EngineConfig {

    private static final String ENGINE_CONFIG_TAG = "MWCEngineConfig";
    private final String namespace;
    private final HostConfig hostConfig;
    private ResponseParser storage;
    private Dispatcher dispatcher;
    private KeyValueStore network;
    private ResourceCache resourceCache;
    private Cache keyValueStore;
    private IpConfig logger;
    private PlatformInfo scheduler;
    private Monitor monitor;


    /**
     * Copies references, so a built config keeps its components even if the same Builder is
     * changed later or reused for another build. Each build() gives an independent instance whose
     * lazily created defaults are not shared with other instances.
     */
    private EngineConfig(Builder builder) {
        namespace = Builder.getNamespace(builder);
        hostConfig = Builder.getHostConfig(builder);
        storage = Builder.getStorage(builder);
        dispatcher = Builder.getDispatcher(builder);
        network = Builder.getNetwork(builder);
        resourceCache = Builder.getResourceCache(builder);
        keyValueStore = Builder.getKeyValueStore(builder);
        logger = Builder.getLogger(builder);
        scheduler = Builder.getScheduler(builder);
        monitor = Builder.getMonitor(builder);
    }


    /**
     * A null field, whether storage was never set or was set to null, is replaced on the first
     * call by a DefaultResponseParser. That object is kept, so every later call returns the same
     * instance.
     */
    public ResponseParser getStorage() {
        if (this.storage == null) {
            this.storage = new DefaultResponseParser();
        }
        return this.storage;
    }

    /**
     * Returns exactly what the Builder supplied, so this is null when setDispatcher was never
     * called or was given null; callers must handle that case.
     */
    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public IpConfig getLogger() {
        if (logger == null) {
            logger = new DefaultIpConfig();
        }
        return this.logger;
    }

    public Monitor getMonitor() {
        if (monitor == null) {
            monitor = new DefaultMonitor();
        }
        return monitor;
    }

    public PlatformInfo getScheduler() {
        if (this.scheduler == null) {
            this.scheduler = new OsPlatform();
        }
        return this.scheduler;
    }

    /**
     * No fallback here: the Builder starts with _MWCEC_NAMESPACE_DEFAULT_, but calling
     * setNamespace(null) makes this return null.
     */
    public String getNamespace() {
        return this.namespace;
    }

    public KeyValueStore getNetwork() {
        if (this.network == null) {
            this.network = new DefaultKeyValueStore();
        }
        return network;
    }

    public ResourceCache getResourceCache() {
        if (this.resourceCache == null) {
            this.resourceCache = new DefaultResourceCache();
        }
        return resourceCache;
    }

    /**
     * The fallback NoopCache is keyed by MWCConstants.StorageConfig.defaultStorageKey. Each
     * EngineConfig creates its own fallback on first access.
     */
    public Cache getKeyValueStore() {
        if (this.keyValueStore == null) {
            this.keyValueStore = new NoopCache(MWCConstants.StorageConfig.defaultStorageKey);
        }
        return keyValueStore;
    }


    /**
     * Collects optional components. Every field except namespace starts as null. A null field
     * means the matching EngineConfig getter supplies its default, or, for the dispatcher, returns
     * null.
     */
    public static class Builder {
        private String namespace = "_MWCEC_NAMESPACE_DEFAULT_";
        private ResponseParser storage;
        private Dispatcher dispatcher;
        private KeyValueStore network;
        private ResourceCache resourceCache;
        private Cache keyValueStore;
        private IpConfig logger;
        private PlatformInfo scheduler;
        private Monitor monitor;
        private HostConfig hostConfig;

        public Builder() {
        }

        /**
         * These private static accessors are what the EngineConfig constructor uses to read each
         * builder field.
         */
        private static String getNamespace(Builder builder) {
            return builder.namespace;
        }

        private static HostConfig getHostConfig(Builder builder) {
            return builder.hostConfig;
        }

        private static ResponseParser getStorage(Builder builder) {
            return builder.storage;
        }


        private static Dispatcher getDispatcher(Builder builder) {
            return builder.dispatcher;
        }

        private static KeyValueStore getNetwork(Builder builder) {
            return builder.network;
        }

        private static ResourceCache getResourceCache(Builder builder) {
            return builder.resourceCache;
        }

        private static Cache getKeyValueStore(Builder builder) {
            return builder.keyValueStore;
        }

        private static IpConfig getLogger(Builder builder) {
            return builder.logger;
        }

        private static PlatformInfo getScheduler(Builder builder) {
            return builder.scheduler;
        }

        private static Monitor getMonitor(Builder builder) {
            return builder.monitor;
        }

        /**
         * Can be called more than once; each call creates a new EngineConfig from the current
         * field values and does not reset the Builder.
         */
        public EngineConfig build() {
            return new EngineConfig(this);
        }

        /**
         * Each setter stores its argument without checks, null included, and returns this so that
         * calls can be chained.
         */
        public Builder setHostConfig(HostConfig hostConfig) {
            this.hostConfig = hostConfig;
            return this;
        }

        public Builder setStorage(ResponseParser storage) {
            this.storage = storage;
            return this;
        }

        public Builder setDispatcher(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public Builder setLogger(IpConfig log) {
            this.logger = log;
            return this;
        }

        public Builder setMonitor(Monitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public Builder setScheduler(PlatformInfo scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setNetwork(KeyValueStore network) {
            this.network = network;
            return this;
        }

        public Builder setResourceCache(ResourceCache resourceCache) {
            this.resourceCache = resourceCache;
            return this;
        }

        public Builder setKeyValueStore(Cache keyValueStore) {
            this.keyValueStore = keyValueStore;
            return this;
        }
    }
}

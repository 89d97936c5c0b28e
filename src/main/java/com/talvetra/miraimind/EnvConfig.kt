/*
 * Hosts are read from system properties on every access, so a property set later changes later
 * reads. The web, upload and CDN hosts all equal hostName.
 */
package com.talvetra.miraimind

/**
 * Server environment. Every host comes from one setting, the system property "miraimind.host",
 * which points at this machine unless a run sets it; the stage switch only marks the environment.
 */
object EnvConfig {
    const val HOST_PROPERTY = "miraimind.host"
    const val DEFAULT_HOST = "http://127.0.0.1:8080"

    @JvmStatic
    var isStageEnvironment = false
        private set

    @JvmStatic
    val isOverseas = true

    /** The IM and crash-report app id; given by the run, empty otherwise. */
    @JvmStatic
    val cosmosId: String get() = System.getProperty("miraimind.cosmosId", "")

    @JvmStatic
    val hostName: String get() = System.getProperty(HOST_PROPERTY, DEFAULT_HOST)

    @JvmStatic
    val webHostName: String get() = hostName

    @JvmStatic
    val uploadHostName: String get() = hostName

    @JvmStatic
    fun getCdnBaseUrl(): String = hostName

    /**
     * For example, after enableStageMode this returns "stage"; until then it returns "release".
     */
    @JvmStatic
    fun getBuildType(): String = if (isStageEnvironment) "stage" else "release"

    @JvmStatic
    fun enableStageMode() = setStage(true)

    @JvmStatic
    fun setStage(stage: Boolean) {
        isStageEnvironment = stage
    }
}

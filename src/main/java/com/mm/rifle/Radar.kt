/*
 * Starts Matrix APM monitoring once per process. init records the strategy, version type and
 * optional native library loader, then builds Matrix with trace, resource-leak and IO plugins
 * chosen by the strategy's flags. When the strategy is not yet configured, a fetch is scheduled
 * and plugin start is retried when it completes. Foreground listening and battery info are set up
 * only after plugins have started.
 */
package com.mm.rifle

import android.app.Application
import android.content.Context
import app.device2.BatteryInfo
import app.lifecycle3.ServiceHub
import app.radar.ApmManager
import apm.config.ApmStrategy
import apm.config.AppStateListener
import com.mm.radar.VersionType
import com.tencent.matrix.Matrix
import com.tencent.matrix.iocanary.IOCanaryPlugin
import com.tencent.matrix.iocanary.config.IOConfig
import com.tencent.matrix.resource.ResourcePlugin
import com.tencent.matrix.resource.config.ResourceConfig
import com.tencent.matrix.trace.TracePlugin
import com.tencent.matrix.trace.config.TraceConfig
import com.tencent.matrix.util.MatrixLog
import java.io.File

object Radar {
    fun init(context: Application, strategy: ApmStrategy, vt: VersionType, libraryLoader: LibraryLoader?) {
        // inited is set only after initInternal returns, so later calls are ignored; if
        // initInternal throws, inited stays false.
        if (inited)
            return
        this.libraryLoader = libraryLoader
        is64Bit = RadarKt.is64BitRuntime()
        apmStrategy = strategy
        versionType = vt
        initInternal(context)
        inited = true
    }

    lateinit var versionType: VersionType
        private set

    lateinit var apmStrategy: ApmStrategy
        private set

    private var inited: Boolean = false

    private var is64Bit: Boolean = true

    private var libraryLoader: LibraryLoader? = null

    private fun initInternal(context: Application) {
        // 服务中心
        ServiceHub.getInstance()
        // 启动插件
        val isStartKits = startPlugins(context)
        // A configured strategy needs no fetch: services are set up at once if plugins started,
        // and nothing is retried otherwise.
        if (apmStrategy.configured) {
            if (isStartKits) {
                configServices()
            }
            return
        }
        // 策略就绪后若插件尚未启动则再次尝试启动
        ApmManager.scheduleFetch {
            if (!isStartKits) {
                if (startPlugins(context))
                    configServices()
            }
        }
        if (!isStartKits) return
        configServices()
    }

    internal fun startPlugins(application: Application): Boolean {
        val mgr = ApmManager
        // applyStrategy can change which strategy ApmManager holds, so the field is reloaded from
        // it; the !! throws if none is held.
        mgr.applyStrategy(apmStrategy)
        apmStrategy = mgr.strategy!!
        // With every feature off, neither the native library nor Matrix is set up, and no services
        // are configured.
        if (apmStrategy.isAllDisabled()) {
            return false
        }
        if (libraryLoader != null) {
            libraryLoader!!.loadLibrary("c++_shared")
        } else {
            System.loadLibrary("c++_shared")
        }

        MatrixLog.setMatrixLogImp(null)

        val builder = Matrix.Builder(application)
        if (versionType == VersionType.Debug) {
            builder.patchListener(MatrixDebugPluginListener)
        } else {
            builder.patchListener(MatrixPluginListener)
        }
        // Each factory returns null when its strategy flag is off, so only enabled plugins are
        // added.
        newTracePlugin(application)?.let {
            // 卡顿检测
            builder.plugin(it)
        }
        newMemLeakPlugin(application)?.let {
            // 内存检测
            builder.plugin(it)
        }
        newIoPlugin()?.let {
            // io检测插件
            builder.plugin(it)
        }
        val matrix = builder.build()
        Matrix.init(matrix).startAllPlugins()
        return true
    }

    private fun newIoPlugin(): IOCanaryPlugin? {
        return if (!apmStrategy.ioLeakOpen) {
            null
        } else {
            IOCanaryPlugin(IOConfig.Builder().dynamicConfig(DynamicConfigImpl).build())
        }
    }

    private fun newMemLeakPlugin(application: Application): ResourcePlugin? {
        return if (!apmStrategy.memoryLeakOpen) {
            null
        } else {
            ResourcePlugin(
                    ResourceConfig.Builder()
                            .setDetectDebuger(true) // 支持检测调试器
                            .dynamicConfig(DynamicConfigImpl)
                            .setDumpHprof(true) // matrix 0.6.0 dumps the hprof for analysis this way
                            .build()
            )
        }
    }

    private fun newTracePlugin(context: Context): TracePlugin? {
        // Built when either ANR or page launch tracking is on; FPS and evil method tracing stay
        // off, so only ANR and startup tracing can run.
        return if (!apmStrategy.anrOpen && !apmStrategy.pageLaunchTimeOpen) {
            null
        } else {
            TraceConfig.Builder()
                    .dynamicConfig(DynamicConfigImpl)
                    .enableFPS(false)
                    .enableEvilMethodTrace(false)
                    .enableAnrTrace(apmStrategy.anrOpen) // 普通anr
                    .enableStartup(apmStrategy.pageLaunchTimeOpen)
                    .isDebug(false)
                    .isDevEnv(versionType == VersionType.Debug)
                    .build().let {
                        TracePlugin(it)
                    }
        }
    }

    /**
     * 配置需要的
     */
    internal fun configServices() {
        // Reached only after Matrix has started; this registers a new AppStateListener for
        // foreground changes and obtains the BatteryInfo singleton.
        ServiceHub.getInstance().registerForegroundListener(AppStateListener())

        BatteryInfo.getInstance()
    }
}

/*
 * Public entry point for the crash collector; all of its state lives in Global. init must run
 * first: it records the context, process name and strategy, and sets up ApmGlobals and Radar only
 * when the process name equals the package name. It then registers the crash callback, starts the
 * collectors chosen by the strategy, and only then sets Global.isInitialized. Most other methods
 * check that flag, log an error and return without effect before init. reportException passes its
 * work to a ThreadUtils worker.
 */
package com.mm.rifle

import android.app.Application
import android.content.Context
import apm.config.ApmGlobals
import apm.config.strategyFor
import com.mm.radar.VersionType
import com.mm.rifle.exception.RifleException
import com.mm.rifle.exception.RifleExceptionHandler
import com.mm.rifle.exception.RifleExceptionType
import com.mm.rifle.log.CrashEventManager
import java.util.UUID

object Rifle {

    /**
     * 读取androidId
     */
    @JvmStatic
    fun getAndroidId(): String? {
        return Global.commonInfo.deviceId
    }

    /**
     * 设置androidId：isResetDeviceInfo 为 true 或 androidId 为空时优先使用已保存的值，
     * 否则使用传入值（为空则生成随机ID）并保存
     */
    @JvmStatic
    @JvmOverloads
    fun setAndroidId(androidId: String?, isResetDeviceInfo: Boolean = true) {
        // Checked before reading Global.context, which init assigns.
        if (!Global.isInitialized) {
            CrashLog.e("set userId error, crash collector do not initialized")
            return
        }
        var id = androidId
        val sp = Global.context.getSharedPreferences("rifle_configs_androidid", Context.MODE_PRIVATE)
        // A saved value wins here: with reset true and "abc" saved, the passed id is ignored and
        // deviceId becomes "abc". The passed id is used only when it is non-blank and reset is
        // false, or when nothing is saved yet.
        if (isResetDeviceInfo || id.isNullOrBlank()) {
            val savedId = sp.getString("aid", null)
            if (!savedId.isNullOrEmpty()) {
                Global.commonInfo.deviceId = savedId
                return
            }
        }
        // With no usable input, a random UUID is stored under "aid", so later calls return that
        // same id.
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString()
        }
        Global.commonInfo.deviceId = id
        sp.edit().putString("aid", id).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun reportException(throwable: Throwable, happenThread: Thread = Thread.currentThread()) {
        // Wraps the throwable in a default JAVA-type exception and delegates.
        reportException(RifleException.Builder(RifleExceptionType.JAVA).build(), happenThread, throwable)
    }

    @JvmOverloads
    @JvmStatic
    fun reportException(
        exception: RifleException? = RifleException.Builder(RifleExceptionType.JAVA).build(),
        happenThread: Thread = Thread.currentThread(),
        throwable: Throwable = Throwable()
    ) {
        // A null exception gets the same "not initialized" log message as an uninitialized
        // collector.
        if (exception == null || !Global.isInitialized) {
            CrashLog.i("reportException error, rifle is not isInitialized")
            return
        }
        // Captured here because, inside run(), currentThread would be the worker thread and not
        // the caller.
        val dumpThread = Thread.currentThread()
        ThreadUtils.execute(object : Runnable {
            override fun run() {
                RifleHandler.get()
                    .handle(RifleExceptionHandler(happenThread, dumpThread, exception, throwable))
            }
        })
    }

    /**
     * 初始化
     * @param context 上下文
     * @param appId 注册的AppId
     * @param vt 版本类型
     * @param  userStrategy 策略配置
     * @param processName 当前进程名，为空时通过 ProcessNameImpl 获取
     */
    @JvmOverloads
    @JvmStatic
    fun init(
        context: Context,
        appId: String,
        vt: VersionType,
        userStrategy: UserStrategy? = null,
        processName: String? = null
    ) {
        // Repeated calls return early, so the appId and strategy from the first call stay in
        // effect.
        if (Global.isInitialized) {
            return
        }
        Global.context = context.applicationContext
        // An explicit process name takes priority over the ProcessNameImpl lookup.
        if (!processName.isNullOrEmpty()) {
            CrashUtil.setProcessName(processName)
        } else {
            CrashUtil.setProcessName(ProcessNameImpl.getProcessName(context))
        }
        Global.curProcessName = CrashUtil.getProcessName()
        RifleApi.checkOverseaApp(appId)
        if (userStrategy != null) {
            Global.strategy = userStrategy
            // Global.strategy is the caller's own object, so this fills in that object's
            // apmStrategy.
            if (userStrategy.apmStrategy == null) {
                Global.strategy.apmStrategy = strategyFor(vt)
            }
        } else {
            Global.strategy = CrashHelper.defaultStrategy(vt)
        }
        val packageName = context.packageName
        // The main process has the same name as the package, so APM and Radar start only there.
        if (packageName == Global.curProcessName) {
            if (userStrategy != null) {
                // A null versionCode is passed as -1L.
                ApmGlobals.init(
                    context, vt, appId,
                    userStrategy.versionCode?.toLong() ?: -1L, userStrategy.versionName,
                    null, userStrategy.channel,
                    PageNameProviderAdapter(userStrategy.pageNameProvider)
                )
            } else {
                ApmGlobals.init(context, vt, appId)
            }
            // Relies on ApmGlobals.init having created the instance, or the !! throws.
            ApmGlobals.getInstance()!!.loadPackageInfo()
            Radar.init(
                context.applicationContext as Application,
                Global.strategy.apmStrategy,
                vt,
                Global.strategy.libraryLoader
            )
        }
        // Uncaught throwables from ThreadUtils workers go to CrashHelper, and its Boolean result
        // is returned to ThreadUtils.
        ThreadUtils.setUnCatchExceptionCallback(object : ThreadUtils.UnCatchExceptionCallback {
            override fun onCrash(e: Throwable): Boolean {
                return CrashHelper.onRifleCrash(e)
            }
        })
        Global.crashHomeDir = CrashUtil.getDefaultCrashDir(context)
        Global.versionType = vt
        // Only the Debug version type counts as debuggable; this also turns on console logging.
        Global.debuggable = vt === VersionType.Debug
        Global.commonInfo.startTimeMillis = System.currentTimeMillis()
        RifleLog.setPrintConsole(Global.debuggable)

        if (Global.strategy.isEnableNativeCollector) {
            NativeCollector.init()
        }
        if (Global.strategy.isEnableJavaCollector) {
            JavaCollector.init()
        }
        MacAddressHelper.canReadMacAddress = Global.strategy.isCanReadMacAddress
        // Set after the collectors start, so the guarded setters and reportException work from
        // here on.
        Global.isInitialized = true
        Global.appId = appId
        PageManager.getInstance().registerAppEventListener(CrashEventManager.getInstance())
        // Leftover crash files are uploaded only from the main process.
        if (packageName == Global.curProcessName) {
            CrashUploader.handleLocalFiles()
        }

        MacAddressHelper.tryReportCodeBoot()
    }

    /**
     * 自定义Logger请实现ICrashLog接口
     */
    @JvmStatic
    fun setLogger(logger: ICrashLog?) {
        CrashLog.sCrashLogImpl = logger
    }

    @JvmStatic
    fun putUserKeyValue(key: String, value: String?) {
        if (!Global.isInitialized) {
            CrashLog.e("putUserKeyValue error, crash collector do not initialized")
            return
        }
        Global.commonInfo.putUserKeyValue(key, value)
    }

    @JvmStatic
    fun putUserKeyValue(key: String, value: Number?) {
        if (!Global.isInitialized) {
            CrashLog.e("putUserKeyValue error, crash collector do not initialized")
            return
        }
        Global.commonInfo.putUserKeyValue(key, value)
    }

    /**
     * 设置userId，为空时使用 "unknown"
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        if (!Global.isInitialized) {
            CrashLog.e("set userId error, crash collector do not initialized")
            return
        }
        // A null or blank id becomes "unknown".
        Global.commonInfo.userId = if (userId.isNullOrBlank()) "unknown" else userId
        val apmGlobals = ApmGlobals.getInstance()
        // ApmGlobals may be null, for example in a process other than the main one, where init
        // skips it.
        if (apmGlobals != null) {
            apmGlobals.userId = Global.commonInfo.userId
        }
    }

    @JvmStatic
    fun setCanReadMacAddress(canRead: Boolean) {
        if (!Global.isInitialized) {
            CrashLog.e("setCanReadMacAddress error, crash collector do not initialized")
            return
        }
        MacAddressHelper.setCanReadMacAddress(canRead)
    }

    /**
     * Unlike the setters, the test triggers do not check isInitialized.
     */
    @JvmStatic
    fun testNativeCrash() {
        NativeCollector.testNativeCrash()
    }

    @JvmStatic
    fun testNativeThreadCrash() {
        NativeCollector.testNativeThreadCrash()
    }

    @JvmStatic
    fun testJavaCrash() {
        JavaCollector.javaCrash()
    }
}

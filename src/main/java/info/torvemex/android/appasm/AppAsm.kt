/*
 * Forwards Application lifecycle calls to each application in the shared context and hands out
 * beans from it. Each dispatcher walks appAsmContext.applicationList in list order, so under the
 * usual Android order attachBaseContext is dispatched before dispatchOnCreate. All bean accessors
 * lead to resolveBean or getInstance in BeanLookup. execute and executeAsync build the dependency
 * subgraph for a config class and pass it to an ExecuteStrategy. All state lives in the lazily
 * created appAsmContext.
 */
package info.torvemex.android.appasm

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Future
import kotlin.reflect.KClass
import strategy.ExecuteStrategy

object AppAsm {
    @JvmStatic
    fun attachBaseContext(context: Context) {
        appAsmContext.applicationList.forEach { application ->
            try {
                // attachBaseContext is protected on ContextWrapper, so it is looked up by
                // reflection and made accessible before it is invoked on each application.
                val declaredMethod = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(application, context)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                // Reflection lookup failures are printed and skipped. An exception thrown inside
                // an application's own attachBaseContext is rethrown, which ends the loop, so
                // later applications are not attached.
                e.printStackTrace()
                if (e.targetException != null) {
                    throw e.targetException
                }
            }
        }
    }

    @JvmStatic
    fun dispatchConfigurationChanged(configuration: Configuration?) {
        // A null configuration is not forwarded to any application.
        appAsmContext.applicationList.forEach { application ->
            configuration?.let { application.onConfigurationChanged(it) }
        }
    }

    @JvmStatic
    fun dispatchOnCreate() {
        appAsmContext.applicationList.forEach { application ->
            application.onCreate()
        }
    }

    @JvmStatic
    fun dispatchOnLowMemory() {
        appAsmContext.applicationList.forEach { application ->
            application.onLowMemory()
        }
    }

    @JvmStatic
    fun dispatchOnTerminate() {
        appAsmContext.applicationList.forEach { application ->
            application.onTerminate()
        }
    }

    @JvmStatic
    fun dispatchOnTrimMemory(level: Int) {
        appAsmContext.applicationList.forEach { application ->
            application.onTrimMemory(level)
        }
    }

    @JvmStatic
    fun <T> execute(config: Class<T>, executeStrategy: ExecuteStrategy<T>) {
        executeStrategy.execute(getDependencyGraph(appAsmContext, config))
    }

    @JvmStatic
    fun <T> executeAsync(config: Class<T>, executeStrategy: ExecuteStrategy<T>): Future<*> =
            executeStrategy.executeAsync(getDependencyGraph(appAsmContext, config))

    /**
     * Return a bean instance at index inside AppAsmContext.
     * If the bean instance is created before, just return it.
     * Otherwise, instantiate the bean and return the new created instance.
     */
    fun <T> getBeanAt(index: Int): T? =
            appAsmContext.beanDefinitions[index].let { definition ->
                if (definition.sourceClass != Void::class.java) {
                    // A definition whose sourceClass is Void yields null. Any other definition
                    // goes through the per-class cache, so repeated calls with one index return
                    // one object.
                    getInstance(appAsmContext, definition) as T
                } else null
            }

    /**
     * Resolves a bean by its class, or by [qualifier] when one is given.
     */
    fun <T> get(clazz: Class<T>, qualifier: Qualifier? = null): T = resolveBean(appAsmContext, clazz, qualifier)

    /**
     * This is the same lookup as get without a qualifier, exposed as a static for Java callers; g
     * below is a shorter alias.
     */
    @JvmStatic
    fun <T> getBean(clazz: Class<T>): T = get(clazz)

    @JvmStatic
    fun <T> g(clazz: Class<T>): T = get(clazz)

    /**
     * The returned Lazy resolves the bean on the first read of the property, not when it is
     * declared, so a missing definition only fails at that read.
     */
    inline fun <reified T> inject(qualifier: Qualifier? = null) =
            lazy { get(T::class.java, qualifier) }

    /**
     * Converts the Kotlin class to its Java class and resolves it without a qualifier.
     */
    fun <T : Any> getBeanFromKClass(kClazz: KClass<T>): T = get(kClazz.java)

    /**
     * The context is created on first access by any member, and every lifecycle and lookup call
     * then shares it.
     */
    val appAsmContext: AppAsmContext by lazy {
        AppAsmContext()
    }
}

/*
 * Builds and caches dynamic proxies for interfaces and sends their calls to ProxyHandler.dispatch.
 * createProxy validates the interface, returns a cached proxy if one is present, and otherwise
 * creates one. Each new proxy's invocation handler keeps Object methods apart from interface
 * methods.
 */
package proxy

import android.util.LruCache
import app.annotations.MemberMarker
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object ServiceProxyFactory {

    /**
     * LruCache with default sizing counts entries, so at most ten interfaces stay cached; an
     * eleventh evicts the least recently used one, and a later call for it builds a new proxy.
     */
    private val proxyCache =
        LruCache<Class<*>, Any>(10)

    /**
     * Returns the cached proxy for the interface, or creates and caches a new one.
     *
     * @param iLogInterface
     *        interface the proxy implements
     */
    @MemberMarker
    @JvmStatic
    public fun <T : Any?> createProxy(
        iLogInterface: Class<T>
    ): T {

        ProxyHandler.validate(
            iLogInterface
        )

        // cache hit
        val cache =
            proxyCache.get(iLogInterface)

        if (cache != null) {
            // Unchecked cast: the cache is keyed by the interface class, and the value stored
            // under it is the proxy built for that interface.
            return cache as T
        }

        val proxyInstance =

            Proxy.newProxyInstance(

                iLogInterface
                    .classLoader,

                arrayOf(
                    iLogInterface
                ),

                object : InvocationHandler {

                    @Throws(Throwable::class)
                    override fun invoke(
                        proxy: Any,
                        method: Method,
                        args: Array<out Any?>?
                    ): Any? {

                        /*
                         * ISOLATE OBJECT METHODS
                         *
                         * equals()
                         * hashCode()
                         * toString()
                         */

                        val isObjectMethod =
                            method.declaringClass ==
                            Any::class.java

                        // Object methods are handled here; every other method goes to
                        // ProxyHandler.dispatch with args as a list, or null when the method has
                        // no parameters.
                        if (isObjectMethod) {

                            // equals, hashCode and toString run on the anonymous handler object,
                            // not on ProxyHandler; args is null for hashCode and toString.
                            return if (args == null) {

                                method.invoke(
                                    this
                                )

                            } else {

                                method.invoke(
                                    this,
                                    *args
                                )
                            }
                        }

                        /*
                         * Interface methods
                         * are dispatched to ProxyHandler
                         */

                        return ProxyHandler.dispatch(

                            method,

                            args?.asList()
                        )
                    }
                }
            )

        // The cache check and put are separate steps, so two threads missing at once may each
        // build a proxy, and the later put replaces the earlier entry.
        proxyCache.put(

            iLogInterface,

            proxyInstance
        )

        return proxyInstance as T
    }
}

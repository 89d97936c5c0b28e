/*
 * Holds the tables a bean container works from. There are two fixed class-based definitions,
 * lookups of the definitions by target class and by target name, and empty mutable maps for
 * instances and per-class dependency graphs. All of them are filled once, when the object is
 * created.
 */
package info.torvemex.android.appasm

import android.app.Application
import app.bridge.ProfileHolder
import app.navigation.GotoListenerProvider
import app.navigation.GotoRouterImpl
import com.talvetra.android.router.momo.GotoRouter

/**
 * The registry of the app's beans (classes marked Bean, each under the interface it implements;
 * ids start after START_NODE and END_NODE) and of the instances made from them.
 */
class AppAsmContext {
    val applicationList: List<Application> = emptyList()

    val beanDefinitions: List<BeanDefinition<*>> = listOf(
        ClassBeanDefinition(ProfileHolder::class.java, 2, GotoListenerProvider::class.java),
        ClassBeanDefinition(GotoRouter::class.java, 3, GotoRouterImpl::class.java),
    )

    /**
     * Holds only ClassBeanDefinition entries, keyed by targetClass; if two entries share a
     * targetClass, the later one replaces the earlier.
     */
    val definitions: Map<Class<*>, ClassBeanDefinition<*>> =
        beanDefinitions.filterIsInstance<ClassBeanDefinition<*>>().associateBy { it.targetClass }

    /**
     * Holds only NamedBeanDefinition entries, keyed by targetName, with the same rule that the
     * last entry wins.
     */
    val qualifiedDefinitions: Map<String, NamedBeanDefinition<*>> =
        beanDefinitions.filterIsInstance<NamedBeanDefinition<*>>().associateBy { it.targetName }

    val beanDefinitionInstanceMap = HashMap<Class<*>, Any?>()

    val targetClassBeanDefinitionMap = HashMap<Class<*>, DependencyGraph>()

    val dependencyGraph = DependencyGraph()
}

package info.torvemex.android.appasm

import android.app.Application

/**
 * The app's bean registry: every class marked @p_2, bound to the interface it implements (ids from
 * 2 on; 0 and 1 are the graph's start and end), as interface and class names. The app's build
 * generated it from those marks; here it is written out.
 */
class AppAsmContext {
    val applicationList: List<Application> = emptyList()

    val beanDefinitions: List<ClassBeanDefinition<*>> = listOf(
        "com.talvetra.android.router.momo.GotoRouter" to "app.navigation.GotoRouterImpl",
        "app.bridge.ProfileHolder" to "app.navigation.GotoListenerProvider",
    ).mapIndexed { index, (target, source) ->
        ClassBeanDefinition(Class.forName(target), index + 2, Class.forName(source))
    }

    val definitions: Map<Class<*>, ClassBeanDefinition<*>> = beanDefinitions.associateBy { it.targetClass }

    val qualifiedDefinitions: Map<String, NamedBeanDefinition<*>> = emptyMap()

    val beanDefinitionInstanceMap: MutableMap<Class<*>, Any?> = HashMap()

    val targetClassBeanDefinitionMap: MutableMap<Class<*>, DependencyGraph> = HashMap()

    val dependencyGraph = DependencyGraph()
}

/*
 * Turns bean definitions into shared instances and dependency subgraphs for the accessors in
 * AppAsm. Instances are cached in the context, keyed by source class. Graphs are cached keyed by
 * target class. Both caches are filled on first request. The two caching functions are
 * @Synchronized top-level functions, so they lock on the same file class object and never run at
 * once.
 */
package info.torvemex.android.appasm

fun <T> getInstance(appContext: AppAsmContext, beanDefinition: BeanDefinition<T>): T = getOrCreateInstance(appContext, beanDefinition)

fun <T> resolveBean(appContext: AppAsmContext, c: Class<T>, qualifier: Qualifier?): T = findBean(appContext, c, qualifier)
fun getDependencyGraph(appContext: AppAsmContext, c: Class<*>): DependencyGraph = getTargetClassGraph(appContext, c)

/**
 * Returns the cached instance of the definition's source class,
 * creating and caching it on first request.
 *
 * @return The instance of a bean.
 */
@Synchronized
private fun <T> getOrCreateInstance(appContext: AppAsmContext, beanDefinition: BeanDefinition<T>): T {
    val instances = appContext.beanDefinitionInstanceMap
    val classForDefinition = beanDefinition.sourceClass
    // The cache key is sourceClass, so two definitions with the same sourceClass share one
    // instance.
    return instances.getOrPut(classForDefinition) {
        try {
            // This needs an accessible no-argument constructor. Any failure becomes an
            // IllegalArgumentException that carries only the class name.
            classForDefinition.newInstance()
        } catch (e: Exception) {
            throw IllegalArgumentException("cannot instantiate bean " +
                    classForDefinition.name)
        }
    } as T
}

private fun <T> findBean(appContext: AppAsmContext, c: Class<T>, qualifier: Qualifier?): T {
    // With a qualifier, c does not pick the definition; the qualifier's string form does, so
    // named("db") looks up key "db".
    val definition = when (qualifier) {
        null -> appContext.definitions[c]
        else -> appContext.qualifiedDefinitions[qualifier.toString()]
    }
    definition ?: throw IllegalStateException("no bean definition found for ${c.name}.")
    return getOrCreateInstance(appContext, definition) as T
}

/**
 * Collects the definitions bound to [c] and caches the dependency subgraph they span.
 */
@Synchronized
private fun getTargetClassGraph(appContext: AppAsmContext, c: Class<*>): DependencyGraph {
    val map = appContext.targetClassBeanDefinitionMap
    // The graph is built once per class, and later calls for c get the cached graph.
    return map.getOrPut(c) {
        val hashSet = hashSetOf<Int>()
        // A class definition joins when its targetClass equals c. A named definition joins when c
        // was added to it through addClass.
        appContext.definitions.values.forEach { v ->
            if (v.targetClass == c) {
                hashSet.add(v.id)
            }
        }

        appContext.qualifiedDefinitions.values.forEach { v ->
            if (v.classesView.contains(c)) {
                hashSet.add(v.id)
            }
        }

        appContext.dependencyGraph.subgraph(hashSet)
    } as DependencyGraph
}

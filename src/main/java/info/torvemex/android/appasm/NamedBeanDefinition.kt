/*
 * Bean definition with a target name and a set of classes, read through classesView, that select
 * it for subgraphs.
 */
package info.torvemex.android.appasm

class NamedBeanDefinition<T>(val targetName: String, id: Int, sourceClass: Class<T>) :
    BeanDefinition<T>(id, sourceClass) {

    private val classes: MutableSet<Class<*>> = mutableSetOf()
    val classesView: Set<Class<*>> = classes

    fun addClass(clazz: Class<*>) {
        classes.add(clazz)
    }
}

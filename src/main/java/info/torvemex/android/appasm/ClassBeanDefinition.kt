/*
 * Bean definition bound to one target class for lookups and subgraphs.
 */
package info.torvemex.android.appasm

class ClassBeanDefinition<T>(val targetClass: Class<*>, id: Int, sourceClass: Class<T>) :
    BeanDefinition<T>(id, sourceClass)

/*
 * Base record linking a graph id to the class that gets instantiated.
 */
package info.torvemex.android.appasm

abstract class BeanDefinition<T>(val id: Int, val sourceClass: Class<T>)

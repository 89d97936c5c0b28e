/*
 * Shorthand for a NamedQualifier, as in get(Foo::class.java, named("x")).
 */
package info.torvemex.android.appasm

fun named(name: String) = NamedQualifier(name)

package info.torvemex.android.appasm

/** Names one bean among several of a class; its toString is the lookup key. */
interface Qualifier

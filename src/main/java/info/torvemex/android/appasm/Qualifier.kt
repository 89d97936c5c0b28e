package info.torvemex.android.appasm

/** Names a bean apart from its class; its toString is the key of the qualified definitions. */
interface Qualifier

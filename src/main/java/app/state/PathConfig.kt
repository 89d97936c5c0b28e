/*
 * Holds two read-only path strings, both fixed at construction.
 */
package app.state

class PathConfig(
    val mkSdcardPath: String,
    val mkHomeDir: String
)

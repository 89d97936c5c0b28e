/*
 * Bundles a Network2 and an Unzipper into one read-only holder.
 */
package app.update

class UpdateDeps(
    val network: Network2,
    val unzip: Unzipper,
)

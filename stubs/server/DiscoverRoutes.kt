/*
 * The server stand-in's paths for discover (see StandInServer): each works on the stored state.
 */
package server

object DiscoverRoutes {
    fun register() {
    }
}

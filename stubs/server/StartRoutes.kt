/*
 * The server stand-in's paths for start (see StandInServer): each works on the stored state.
 */
package server

object StartRoutes {
    fun register() {
    }
}

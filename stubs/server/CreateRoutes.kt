/*
 * The server stand-in's paths for create (see StandInServer): each works on the stored state.
 */
package server

object CreateRoutes {
    fun register() {
    }
}

/*
 * The server stand-in's paths for chat (see StandInServer): each works on the stored state.
 */
package server

object ChatRoutes {
    fun register() {
    }
}

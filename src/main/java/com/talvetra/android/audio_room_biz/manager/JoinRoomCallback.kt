/*
 * A room-join callback whose invoke does nothing when called.
 */
package com.talvetra.android.audio_room_biz.manager

internal object JoinRoomCallback : Function0<Unit> {
    override fun invoke() {
    }
}

/*
 * Routes ResultListener outcomes to ImRoomJoinAndQuitHelper: success joins the given room, and
 * failure quits it.
 */
package im.room

import app.async.ResultListener

object RoomJoinQuitCallback : ResultListener {
    // 加入房间
    override fun onSuccess(roomId: String) {
        ImRoomJoinAndQuitHelper.joinRoom(roomId)
    }

    // 退出房间
    override fun onFailure(roomId: String) {
        ImRoomJoinAndQuitHelper.quitRoom(roomId)
    }
}

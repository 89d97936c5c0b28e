/*
 * Buffers events on the handler's looper thread and writes them to the database in batches. Each
 * sendEvent message appends to a list, which is flushed when it reaches the configured maximum or
 * when no new event arrives within the configured delay. sendImmediatelyEvent skips the buffer and
 * hands the event straight to the event manager's handler. The list is touched only inside
 * handleMessage, so it is used from one thread.
 */
package com.talvetra.miolibrary.event

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talvetra.miolibrary.db.entity.MioDataEntity
import config.MioConfigManager
import core.MioEventManager
import database.MioDatabaseHelper
import logger.MioLogger

class MioSenderThreadHandler(looper: Looper) : Handler(looper) {

    companion object {
        //入库
        const val MIO_HANDLER_MSG_DEFAULT_TYPE = 1101

        //强制立册上传
        const val MIO_HANDLER_MSG_IMMEDIATELY_TYPE = 1102

        //低水位上传
        const val MIO_HANDLER_MSG_DEFEND_TYPE = 1103
    }

    private val allEventsList = ArrayList<MioDataEntity>()



    /**
     * Clearing after the insert keeps events from being written twice; an empty list does nothing.
     */
    private fun insertDbWithList() {
        if (allEventsList.isNotEmpty()) {
            MioDatabaseHelper.instance.insertDatas(allEventsList)
            allEventsList.clear()
        }
    }

    override fun handleMessage(msg: Message) {
        // Any obj that is not a MioDataEntity becomes null, so default and immediate messages
        // without one are ignored.
        val mioDataEntity = msg.obj as? MioDataEntity
        when (msg.what) {
            MIO_HANDLER_MSG_DEFAULT_TYPE -> {
                if (mioDataEntity != null) {
                    MioLogger.instance.log("sender send MIO_HANDLER_MSG_DEFAULT_TYPE")
                    allEventsList.add(mioDataEntity)
                    // Removing the pending flush restarts the timer: with a delay of, say, 5000
                    // ms, events at 0 and 3000 ms are flushed at 8000 ms unless the size limit is
                    // reached first.
                    removeMessages(MIO_HANDLER_MSG_DEFEND_TYPE)
                    if (allEventsList.size >= MioConfigManager.instance.getConfig().getMaxCacheSize()) {
                        //数量达到上限直接入库
                        insertDbWithList()
                    } else {
                        //时间低水位上传防护 防止出现异常情况导致最后一批事件长时间入不了库
                        sendEmptyMessageDelayed(
                            MIO_HANDLER_MSG_DEFEND_TYPE,
                            MioConfigManager.instance.getConfig().getCacheDelayMillis()
                        )
                    }
                }
            }

            MIO_HANDLER_MSG_IMMEDIATELY_TYPE -> {
                if (mioDataEntity != null) {
                    MioEventManager.instance.getEventHandler().handleEvent(mioDataEntity)
                }
            }

            MIO_HANDLER_MSG_DEFEND_TYPE -> {
                MioLogger.instance.log("sender send MIO_HANDLER_MSG_DEFEND_TYPE")
                insertDbWithList()
            }
        }
    }


    fun sendEvent(mioDataEntity: MioDataEntity) {
        val msg = Message.obtain()
        msg.what = MIO_HANDLER_MSG_DEFAULT_TYPE
        msg.obj = mioDataEntity
        sendMessage(msg)
    }

    fun sendImmediatelyEvent(mioDataEntity: MioDataEntity) {
        val msg = Message.obtain()
        msg.what = MIO_HANDLER_MSG_IMMEDIATELY_TYPE
        msg.obj = mioDataEntity
        sendMessage(msg)
    }

}

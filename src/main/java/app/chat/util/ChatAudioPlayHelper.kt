/*
 * Plays one chat voice message at a time through a single MediaPlayer that is created on demand
 * and held in this object, and keeps the chat id, message id and item of that message so list rows
 * can tell which one is playing. play releases the old player first, then asks MediaDownloader for
 * the media; its callback sets the data source and prepares asynchronously, and playback starts in
 * the prepared callback. Start and stop are broadcast with AudioPlayStatusEvent, and rows are
 * redrawn through RefreshChatItemEvent when playback is replaced, completes or fails.
 */
package app.chat.util

import android.media.MediaPlayer
import com.galravan.mdlog.MDLog
import org.greenrobot.eventbus.EventBus
import mediadownload.MediaDownloader
import message.item.BaseMessageItemModel

/**
 * 聊天页面音频播放，用于播放音频消息
 */
object ChatAudioPlayHelper{
    val TAG= "ChatAudioPlayHelper"

    private var mediaPlayer: MediaPlayer? = null

    //当前正在播放的语音的id
    var currentMessageId = ""
    //当前正在播放的语音的所在会话的id
    var currentChatId = ""
    //当前正在播放的语音的message item model
    var currentItem: BaseMessageItemModel<*>? = null

    /**
     * 开始播放调用的方法
     * 先停止当前正在播放的语音，再播放当前消息
     */
   fun play(chatId: String, id: String, url: String, item: BaseMessageItemModel<*>,startCallBack:()->Unit) {
        // Captured before release(), which clears currentItem, so the row that was playing can
        // still be refreshed below.
        val previousItem = currentItem
        release()
        //设置本次播放语音的id，ui根据id区分是暂停还是播放的icon
        currentMessageId = id
        currentChatId= chatId
        //如果前一条正在播放，刷新UI
        if (previousItem!=null && previousItem != item){
            EventBus.getDefault().post(RefreshChatItemEvent(previousItem,fromClick=true))
            currentItem = null

        }
        // The download may finish after another play or a release has changed the ids; the check
        // below drops such a late callback so it does not load audio into the newer player.
        MediaDownloader.getMedia(url){mediaDataSource->
            if (currentMessageId != id || currentChatId != chatId) return@getMedia
            setDataSource(mediaDataSource)
            // currentItem is set only once the clip is prepared, and is cleared again by the
            // completion or error listener.
            prepare { mediaPlayer ->
                //记录当前播放item
                currentItem = item
                //开始播放
                startPlayback()
                //设置 UI播放状态
                startCallBack()
                setCompletionListener { _->
                    //重置ui
                    EventBus.getDefault().post(RefreshChatItemEvent(item))
                    currentItem = null
                }
                mediaPlayer.setOnErrorListener(ChatAudioErrorListener(item))
            }
        }
    }

    /**
     * 播放语音错误监听
     */
    private class ChatAudioErrorListener(val item: BaseMessageItemModel<*>): MediaPlayer.OnErrorListener{
        /**
         * Returning false tells MediaPlayer the error was not handled, so it goes on to call the
         * completion listener as well.
         */
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            EventBus.getDefault().post(RefreshChatItemEvent(item))
            currentItem=null
            return false
        }
    }

    /**
     * 获取播放器
     */
    private fun getPlayer():MediaPlayer{
        // Builds a player when the field is null, so any query after release() gets a new idle
        // player instead of failing on null.
        return mediaPlayer?: MediaPlayer().also {
            mediaPlayer = it
        }
    }

    /** Where the current clip is, in milliseconds. */
    val playPosition: Int
        get() = getPlayer().currentPosition

    /**
     *停止当前正在播放的语音
     */
    fun stopPlaying(){
        // Only a player that is playing is stopped, so AudioPlayStatusEvent(false) is posted only
        // for a real stop; the ids stay set.
        try {
            if (getPlayer().isPlaying){
                getPlayer().stop()
                EventBus.getDefault().post(AudioPlayStatusEvent(false))
            }
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }

    }



    /**
     * 是否正在播放
     */
    fun isPlaying():Boolean{
        return try {
            getPlayer().isPlaying
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
            false
        }
    }

    /**
     * 当前正在播放的消息id是否等于传过来的消息id，用于确定当前播放的图标icon是正在播放还是暂停
     */
    fun isPlayingMessage(messageId: String):Boolean{
        // Both checks are needed: after stopPlaying or completion the id stays set but isPlaying
        // turns false, so the row shows the paused icon.
        return currentMessageId == messageId && getPlayer().isPlaying
    }

    //获取当前播放进度
    private fun getCurrentPosition():Int{
       return  getPlayer().currentPosition
    }

    //获取语音总进度
    private fun getDuration():Int{
      return  getPlayer().duration
    }

    /**
     *重置当前播放器
     */
    fun release(){
        try {
            // Listeners are cleared first so the old player cannot call back into a row that is no
            // longer current; the field and ids below are reset even if teardown throws, which
            // also makes a pending download callback in play return early.
            mediaPlayer?.run {
                try {
                    setOnCompletionListener(null)
                    setOnErrorListener(null)
                    setOnPreparedListener(null)
                    setOnInfoListener(null)
                    setOnSeekCompleteListener(null)
                } catch (e: Exception) {
                }
                if (isPlaying) {
                    stop()
                }
                reset()
                release()
            }
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }
        mediaPlayer=null
        currentChatId=""
        currentMessageId=""
        currentItem = null
    }

    private fun setDataSource(sourcePath:String) {
        try {
            getPlayer().setDataSource(sourcePath)
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }


    /**
     * 获取剩余播放时间
     * @param totalSecond 语音总时间 eg:30 30秒
     */
    fun getRemainingTime(totalSecond:Long):Long{
        // Integer division floors the position to whole seconds: with totalSecond 30 and a
        // position of 12500 ms the result is 18; at 30400 ms it would be 0 and is raised to 1.
        var remaining= totalSecond - playPosition/1000
        if (remaining < 1){
            remaining = 1
        }
      return remaining
    }

    fun setCompletionListener(listener:MediaPlayer.OnCompletionListener?){
        getPlayer().setOnCompletionListener(listener)
    }

    private fun startPlayback(){
        try {
            getPlayer().start()
            EventBus.getDefault().post(AudioPlayStatusEvent(true))
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }
    }

    /**
     * 准备播放尽快准备完毕（异步准备）
     */
    private fun prepare(listener:MediaPlayer.OnPreparedListener) {
        // The listener is set before prepareAsync so the prepared event cannot be missed; a
        // failure of prepareAsync is only logged, and playback then never starts.
        getPlayer().setOnPreparedListener(listener)
        try {
            getPlayer().prepareAsync()
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }
    }
}

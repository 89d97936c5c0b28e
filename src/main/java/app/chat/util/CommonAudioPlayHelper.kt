/*
 * Plays audio from a URL through one MediaPlayer that is created on demand, without touching chat
 * rows, leaving UI updates to the caller's startCallBack and endCallBack. play releases any
 * previous player, records the URL and a new token, and downloads through MediaDownloader; the
 * callback sets the data source, prepares asynchronously and starts playback once prepared.
 * currentUrl lets isPlayingUrl report which source is active.
 */
package app.chat.util

import android.media.MediaPlayer
import com.galravan.mdlog.MDLog
import mediadownload.MediaDownloader

/**
 * 通用语音播放工具，适用于播放后不影响UI的地方调用
 */
object CommonAudioPlayHelper{
    val TAG= "CommonAudioPlayHelper"

    private var mediaPlayer: MediaPlayer? = null

    //之前的URL用于重置currentUrl，把currentUrl给来自消息模块使用
    private var currentUrl = ""

    //每次调用play递增，用于识别过期的下载回调
    private var playToken = 0

    //来自消息模块使用
    fun isPlayingUrl(roomBroadcastUrl:String): Boolean {
        // Turns false after stopPlaying even though currentUrl is kept, because the player is no
        // longer playing.
        return  currentUrl == roomBroadcastUrl && getPlayer().isPlaying
    }

    /**
     * 开始播放调用的方法
     * 先停止当前正在播放的语音，再播放当前消息
     * @param startCallBack 开始播放的回调，一般都是刷新UI，更新播放图标等
     * @param endCallBack 播放正常完成的回调，一般都是刷新UI，更新播放图标等
     */
   fun play(url: String, startCallBack:()->Unit, endCallBack:()->Unit) {
        release()
       //记录当前播放的URL，这个Url是原始的播放URL（没有下载到本地的路径）
       currentUrl = url
       // Each play takes a new token, and a download finishing after a later play sees a different
       // value and is ignored: play(A) takes 1, play(B) takes 2, and A's late callback compares 1
       // with 2 and returns.
       val token = ++playToken
       MediaDownloader.getMedia(url){mediaDataSource->
            if (token != playToken) return@getMedia
            setDataSource(mediaDataSource)
            prepare { mediaPlayer ->
                //开始播放
                startPlayback()
                //设置 UI播放状态
                startCallBack()
                setCompletionListener { _->
                    //重置ui
                    endCallBack()
                }
                mediaPlayer.setOnErrorListener(CommonAudioErrorListener())
            }
        }
    }

    /**
     * 播放语音错误监听
     */
    private class CommonAudioErrorListener: MediaPlayer.OnErrorListener{
        /**
         * Returning false leaves the error unhandled, so MediaPlayer then calls the completion
         * listener and endCallBack runs on failure too.
         */
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            return false
        }
    }

    /**
     * 获取播放器
     */
    private fun getPlayer():MediaPlayer{
        // Built when the field is null, so calls after release() work on a new player instead of
        // null.
        return mediaPlayer?: MediaPlayer().also {
            mediaPlayer = it
        }
    }

    /**
     * 用户手动停止当前正在播放的语音，不能调用重置当前URL的方法
     */
    fun stopPlaying(){
        // Stops without release(), so currentUrl and the player remain; the next play still
        // releases and rebuilds.
        try {
            if (getPlayer().isPlaying) {
                getPlayer().stop()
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

    //获取当前播放进度
   fun getCurrentPosition():Int{
       return  getPlayer().currentPosition
    }

    //获取语音总进度
   fun getDuration():Int{
      return  getPlayer().duration
    }

    /**
     *重置当前播放器
     */
    fun release(){

        // Cleared before teardown so isPlayingUrl reports false from here on.
        currentUrl =""
        try {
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
        // Nulled even when teardown throws, so the next getPlayer call builds a fresh player.
        mediaPlayer=null
    }

    fun setDataSource(url:String) {
        try {
            getPlayer().setDataSource(url)
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    fun setCompletionListener(listener:MediaPlayer.OnCompletionListener?){
        getPlayer().setOnCompletionListener(listener)
    }

    private fun startPlayback(){
        try {
            getPlayer().start()
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }
    }

    /**
     * 准备播放尽快准备完毕（异步准备）
     */
    fun prepare(listener:MediaPlayer.OnPreparedListener) {
        // The listener is set before prepareAsync so the prepared event is not missed; errors from
        // prepareAsync are only logged.
        getPlayer().setOnPreparedListener(listener)
        try {
            getPlayer().prepareAsync()
        }catch (e:Throwable){
            MDLog.printErrStackTrace(TAG,e)
        }
    }
}

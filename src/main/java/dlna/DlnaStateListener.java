package dlna;

public interface DlnaStateListener {

    /**
     * The values do not follow declaration order: CANCELLED is 6 and IDLE is 7.
     */
    int STATE_STARTED = 1;
    int STATE_PAUSED = 2;
    int STATE_CANCELLED = 6;
    int STATE_ERROR = 3;
    int STATE_STOPPED = 4;
    int STATE_COMPLETED = 5;
    int STATE_IDLE = 7;




    /**
     * 投屏操作失败了
     * @param errorCode 返回投屏操作失败码
     */
    void onError(int errorCode);

    /**
     * 请求seek进度
     * @param progress 返回请求的进度
     */
    void onProgress(int progress);

    /**
     * 停止投屏
     */
    void onStop();

    /**
     *投屏开始成功
     */
    void onStart();

    /**
     *投屏成功
     */
    void onSuccess();
}

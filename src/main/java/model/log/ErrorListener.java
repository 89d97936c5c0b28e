/*
 * Callback that receives each reported error's tag, numeric code and message text.
 */
package model.log;

/**
 * 错误监听器
 */
public interface ErrorListener {

    void onError(String tag, int code, String info);
}

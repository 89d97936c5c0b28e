package app.callback3;

/**
 * 统一获取结果回调
 *
 */
public interface ResultListener extends ResultCallback {

}

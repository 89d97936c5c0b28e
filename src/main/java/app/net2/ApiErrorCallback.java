package app.net2;

import com.dd.base.api.ApiException;

import org.jetbrains.annotations.NotNull;

/**
 * 接口错误回调
 *
 */
public interface ApiErrorCallback {

    /**
     * 接口错误
     *
     * @param code      错误码
     * @param msg       错误描述
     * @param errorJson 接口原始返回
     */
    void onApiError(int code, @NotNull String msg, @NotNull String errorJson) throws ApiException;
}

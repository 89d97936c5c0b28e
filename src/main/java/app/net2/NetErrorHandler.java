package app.net2;

import com.talvetra.mdp.netlib.util.NetError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 在本地处理抛出的exception
 *
 */
public interface NetErrorHandler {

    /**
     * 处理异常
     *
     * @param t          异常
     * @param showDialog 是否弹出提示窗口
     * @return 错误信息，可能为 null
     */
    @Nullable
    NetError handleError(@NotNull Throwable t, boolean showDialog);
}

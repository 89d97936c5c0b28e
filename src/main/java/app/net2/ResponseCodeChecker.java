/*
 * Turns a server response code into an exception. Codes 200 and 0 return normally; login codes, an
 * update code and every other code each throw their own exception type.
 */
package app.net2;

import com.talvetra.mdp.netlib.exception.AppUpdateException;
import com.talvetra.mdp.netlib.exception.HttpBaseException;
import com.talvetra.mdp.netlib.exception.HttpLoginException;

/**
 * 接口返回错误码检测辅助类
 *
 */
public class ResponseCodeChecker {

    /**
     * 根据服务器返回码做相应的处理
     */
    public static void checkResponseCode(int errCode, String errMsg)
            throws HttpBaseException {
        // Each branch passes errMsg as both message and payload. For example, errCode 1017 throws
        // HttpLoginException, while 404 reaches the last branch and throws HttpBaseException.
        if (errCode == 1016) {
            throw new HttpLoginException(errMsg, errCode, errMsg);
        } else if (errCode == 400100) {
            throw new HttpLoginException(errMsg, errCode, errMsg);
        } else if (errCode == 1017) {
            throw new HttpLoginException(errMsg, errCode, errMsg);
        } else if (errCode == 1217) {
            // For code 1217, the message text is carried as JSON inside AppUpdateException.
            String errJson = errMsg;
            throw new AppUpdateException(errJson, errCode, errJson);
        } else if (errCode == 100102) {
            throw new HttpBaseException(errMsg, errCode, errMsg);
        } else if (errCode == 100602 || errCode == 100603) {
            throw new HttpBaseException(errMsg, errCode, errMsg);
        } else if (errCode != 200 && errCode != 0) {
            throw new HttpBaseException(errMsg, errCode, errMsg);
        }
    }
}

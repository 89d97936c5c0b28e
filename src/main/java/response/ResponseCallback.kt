/*
 * Runs each server error code through ResponseCodeChecker and acts only when that check throws the
 * login exception.
 */
package response

import app.net2.ApiErrorCallback
import app.net2.ResponseCodeChecker
import com.dd.base.user.UserManager
import com.talvetra.mdp.netlib.exception.HttpBaseException
import com.talvetra.mdp.netlib.exception.HttpLoginException

/**
 * The app's answer to a failed server code: a code that ResponseCodeChecker takes for an expired
 * login logs the user out; other codes reach their callers unchanged.
 */
class ResponseCallback : ApiErrorCallback {
    override fun onApiError(code: Int, msg: String, errorJson: String) {
        try {
            ResponseCodeChecker.checkResponseCode(code, msg)
        } catch (e: HttpLoginException) {
            // The logout is called with true. Any other HttpBaseException is caught and ignored,
            // and errorJson is never read.
            UserManager.getInstance().logout(true)
        } catch (e: HttpBaseException) {
        }
    }
}

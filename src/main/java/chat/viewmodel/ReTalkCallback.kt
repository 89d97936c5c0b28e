package chat.viewmodel

import com.talvetra.miraimind.account.bean.ReWriteApiBean

/**
 * 重新接话 callback
 *
 * @param reTalkCallback
 * @param reWriteApiBean
 */
suspend fun reTalkCallback(
    reTalkCallback: (ReWriteApiBean?) -> Unit,
    reWriteApiBean: ReWriteApiBean?
) {
    // Forwards the rewrite result, possibly null, unchanged.
    reTalkCallback(reWriteApiBean)
}

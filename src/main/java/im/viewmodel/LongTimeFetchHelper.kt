/*
 * Runs a two-step fetch for slow server work. The first call returns a LongFetchResponse carrying
 * a generateId, and that id is parked in a shared set. The coroutine then polls the set every 500
 * ms until an ImApiResultOkEvent removes the id on the main thread or the wait budget runs out. A
 * second call with the generateId fetches the result, and a missing result becomes ApiException
 * code -101. The variants differ in how the second request's parameters are built, in the error
 * text, and in whether a callback fires after the first response.
 */
package im.viewmodel

import com.dd.base.CommonParam
import com.dd.base.LongFetchResponse
import com.dd.base.api.ApiException
import com.example.baselibrary.R
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.util7.ResourceUtils

object LongTimeFetchHelper {
    /**
     * Registers the singleton on first access so receiveApiOk can clear pending ids; if
     * registration fails, a wait ends only by timeout unless other code edits generateIds.
     */
    init {
        try {
            EventBus.getDefault().register(this@LongTimeFetchHelper)
        } catch (e: Exception) {
            //注册失败时忽略
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveApiOk(event: ImApiResultOkEvent) {
        // Removing the id is the signal that ends the polling loop for that generateId in the
        // fetch methods.
        this.generateIds.remove(event.generateId)
    }

    /**
     * Ids still awaiting a result notification, shared by every caller; exposed as a plain field
     * for Java callers.
     */
    @JvmField
    val generateIds: MutableSet<String> = mutableSetOf()

    /**
     * 长时间耗时处理，首次请求返回可用的LongFetchResponse后，等待结果通知或超时，再以generateId重新获取结果
     * @param param CommonParam 首次请求的参数
     * @param middleCall 首次请求返回可用结果后的回调
     * @param function 请求函数
     * @return T
     */
    suspend fun <T> longTimeFetch(
            param: CommonParam,
            middleCall: ((T) -> Unit)?,
            function: suspend (CommonParam) -> T
    ): T {
        var t = function.invoke(param)
        // Only a usable LongFetchResponse triggers the wait; any other result is returned
        // unchanged without a second call.
        if (t is LongFetchResponse && t.isUseful()) {
            middleCall?.invoke(t)
            generateIds.add(t.generateId ?: "")
            var retry = 0
            while (generateIds.contains(t.generateId)) {
                // The budget is maxReqTime × 2 checks of 500 ms each. With maxReqTime 10, retry
                // values 0 to 19 pass, so there are 20 delays (about 10 s) before the break at 20.
                // With maxReqTime 0 there is no wait at all.
                if (retry++ >= t.maxReqTime * 2) {
                    break
                }
                delay(500)
            }
            // Removed here as well, so an id whose wait timed out does not stay in the set.
            generateIds.remove(t.generateId)
            val getParam = CommonParam(mapOf("generateId" to (t.generateId ?: "")))
            // The second call reuses the same function, with generateId as its only parameter.
            t = function.invoke(getParam)
            //判断是否获取结果
            if (t !is LongFetchResponse || !t.resultGetted()) {
                throw ApiException(ResourceUtils.getString(R.string.ServiceException), -101)
            }
        }
        return t
    }

    /**
     * 长时间耗时处理，不带回调
     * @param commonParam CommonParam 首次请求的参数
     * @param function 请求函数
     * @return T
     */
    suspend fun <T> longTimeFetchWithoutCallback(
            commonParam: CommonParam,
            function: suspend (CommonParam) -> T
    ) = longTimeFetch(commonParam, null, function)

    /**
     * 长时间耗时处理，重新获取结果时的参数包含generateId和botId
     * @param commonParam CommonParam 首次请求的参数
     * @param function 请求函数
     * @return T
     */
    suspend fun <T> longTimeFetchWithBodId(
            commonParam: CommonParam,
            function: suspend (CommonParam) -> T
    ): T {
        var t = function.invoke(commonParam)
        if (t is LongFetchResponse && t.isUseful()) {
            generateIds.add(t.generateId ?: "")
            var retry = 0
            while (generateIds.contains((t as LongFetchResponse).generateId)) {
                if (retry++ >= (t as LongFetchResponse).maxReqTime * 2) {
                    break
                }
                delay(500)
            }
            (t as LongFetchResponse).let { generateIds.remove(it.generateId) }
            // The second request carries the generateId plus the first request's botId, or an
            // empty string when botId is absent.
            val getParam = commonParam.let { CommonParam( mapOf("generateId" to ((t as LongFetchResponse).generateId ?: "") , "botId" to (it.param["botId"] ?: ""))) }
            t = function.invoke(getParam)
            //判断是否获取结果
            if (t is LongFetchResponse && t.resultGetted()) {
                return t
            }
            // Unlike the other variants, a failure here reports the GenerationFailed text.
            throw ApiException(ResourceUtils.getString(R.string.GenerationFailed), -101)
        }
        return t
    }

    /**
     * 长时间耗时处理，重新获取结果时将generateId填入参数中的aiWriterArgsMap
     * @param param CommonParam 首次请求的参数
     * @param middleCall 首次请求返回可用结果后的回调
     * @param function 请求函数
     * @return T
     */
    suspend fun <T> longTimeFetchWithFill(
            param: CommonParam,
            middleCall: ((T) -> Unit)?,
            function: suspend (CommonParam) -> T
    ): T {
        var t = function.invoke(param)
        if (t is LongFetchResponse && t.isUseful()) {
            middleCall?.invoke(t)
            generateIds.add(t.generateId ?: "")
            var retry = 0
            while (generateIds.contains(t.generateId)) {
                if (retry++ >= t.maxReqTime * 2) {
                    break
                }
                delay(500)
            }
            generateIds.remove(t.generateId)
            // The original parameter map is reused, so every key from the first call is sent again
            // alongside the filled generateId.
            val anyMap = param.param
            // The caller's drariTiaArgsMap JSONObject is modified in place, so the original param
            // object changes too. A value of any other type there would throw a
            // ClassCastException.
            anyMap.forEach {
                if (it.key == "drariTiaArgsMap") {
                    (it.value as JSONObject).put("generateId", (t as LongFetchResponse).generateId ?: "")
                }
            }
            val getParam = CommonParam(anyMap)
            t = function.invoke(getParam)
            //判断是否获取结果
            if (t !is LongFetchResponse || !t.resultGetted()) {
                throw ApiException(ResourceUtils.getString(R.string.ServiceException), -101)
            }
        }
        return t
    }

    /**
     * 长时间耗时处理，将generateId填入aiWriterArgsMap，不带回调
     * @param commonParam CommonParam 首次请求的参数
     * @param function 请求函数
     * @return T
     */
    suspend fun <T> longTimeFetchWithFillWithoutCallback(
            commonParam: CommonParam,
            function: suspend (CommonParam) -> T
    ) = longTimeFetchWithFill(commonParam, null, function)
}

package app.net4

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import com.talvetra.mdp.netlib.exception.HttpBaseException
import com.talvetra.mdp.netlib.util.NetError
import app.netlib.NetLib
import com.dd.base.api.ApiException

@Throws(HttpBaseException::class)
fun ApiResponseNonDataWareEntity.throwIfFailed() {
    // Only the success flag is checked here.
    if (!isSuccessful) {
        throw HttpBaseException(em, ec)
    }
}

/**
 * 将一个 [Throwable] 转换为一个 [NetError] 对象。
 */
@JvmOverloads
fun Throwable.toNetError(showDialog: Boolean = true): NetError? = NetLib.toNetError(this, showDialog)

fun <T> ApiResponseEntity<T>.getDataOrThrow(): T {
    // A successful response with null data is treated as a failure too.
    if (!isSuccessful || data == null) throw HttpBaseException(em, ec)
    return data
}

/**
 * The data of a successful response; a failed one throws the server's message and code as the
 * [ApiException] that the view models show. The data may be null when the server sent none.
 */
@Throws(ApiException::class)
fun <T> ApiResponseEntity<T>.unwrap(): T {
    if (!isSuccessful) throw ApiException(em.orEmpty(), ec)
    return data
}

/** The data of a successful response, or null for a failed one. */
fun <T> ApiResponseEntity<T>.extractData(): T? = ApiResponses.extractData(this)

object ApiResponses {
    @JvmStatic
    fun <T> unwrap(response: ApiResponseEntity<T>): T = response.unwrap()

    /** The data of a successful response, or null for a failed one. */
    @JvmStatic
    fun <T> extractData(response: ApiResponseEntity<T>): T? = if (response.isSuccessful) response.data else null

    @JvmStatic
    fun <T> getData(response: ApiResponseEntity<T>): T? = response.unwrap()

    @JvmStatic
    fun <T> getDataOrThrow(response: ApiResponseEntity<T>): T = response.getDataOrThrow()
}

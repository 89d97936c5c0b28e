package app.net4

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import com.talvetra.mdp.netlib.exception.HttpBaseException
import com.talvetra.mdp.netlib.util.NetError
import app.netlib.NetLib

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
fun Throwable.toNetError(enableFansGroupRemind: Boolean = true): NetError? = NetLib.toNetError(this, enableFansGroupRemind)

fun <T> ApiResponseEntity<T>.getDataOrThrow(): T {
    // A successful response with null data is treated as a failure too.
    if (!isSuccessful || data == null) throw HttpBaseException(em, ec)
    return data
}

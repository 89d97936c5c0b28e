/*
 * Turns thrown exceptions into values: plain blocks, coroutine-scoped blocks and flows become
 * Result2 Success or Failure, and Gson reads and writes become a result, null or a rethrow. Every
 * wrapper except runCatching sends an exception event with the stack trace through EventTracker
 * before returning. The JSON readers also attach the raw input text and write the trace to Logger.
 * The Result2 extensions at the top let callers branch on or unwrap whatever these wrappers
 * return.
 */
package app.async

import android.util.Log
import app.params.EventParams
import app.log3.EventTracker
import app.log.Logger
import app.util4.GsonProvider
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

/**
 * A Failure and a Success holding null both give null, so callers can't tell them apart here.
 */
inline fun <T> Result2<T>.getOrNull(): T? {
    if (this is Result2.Success) {
        return this.value
    }
    return null
}
/**
 * Returns the receiver unchanged, so calls chain, e.g. result.onSuccess { }.onFailure { }.
 */
inline fun <T> Result2<T>.onFailure(action: (failure: Result2.Failure) -> Unit): Result2<T> {
    if (this is Result2.Failure) {
        action(this)
    }
    return this;
}
inline fun <T> Result2<T>.onSuccess(action: (success: Result2.Success<T>) -> Unit): Result2<T> {
    if (this is Result2.Success<T>) {
        action(this)
    }
    return this
}


/**
 * Catches only Exception, so an Error still propagates, and unlike the other wrappers it reports
 * nothing.
 */
inline fun <T> runCatching(block: () -> T): Result2<T> {
    return try {
        Result2.Success(block())
    } catch (e: Exception) {
        Result2.Failure(e)
    };
}
/**
 * Runs block right away in the calling coroutine with the receiver scope. Any Throwable is
 * reported and returned as a Failure instead of being rethrown.
 */
inline fun <T> CoroutineScope2.runAsync(crossinline block: CoroutineScope2.() -> T): Result2<T> {
    return try {
        Result2.Success(this.block())
    } catch (e: Throwable) {
        val exceptionString = Log.getStackTraceString(e)
        EventTracker
            .create("yo")
            .biz(Biz.Exception.value)
            .action("runAsync")
            .addParam(EventParams.stackTrace(exceptionString))
            .commit()
        Result2.Failure(e)
    };
}

inline fun <T> safeFlow(crossinline block: suspend FlowCollector<Result2<T>>.() -> Unit): Flow<Result2<T>> {
      // catch only sees exceptions thrown upstream, inside block. After reporting, it emits one
      // Failure as the last element and the flow completes normally.
      return flow<Result2<T>> { block(this) }.catch {
        val exceptionString = Log.getStackTraceString(it)
        EventTracker
            .create("yo")
            .biz(Biz.Exception.value)
            .action("runAsync")
            .addParam(EventParams.stackTrace(exceptionString))
            .commit()
        emit(Result2.Failure(it))
      }

}

inline fun <reified T> String.fromJson(): T? {
    return try {
        // The anonymous TypeToken subclass keeps the full reified type, e.g. List<User>, which a
        // plain class reference would lose.
        val type = object : TypeToken<T>() {}.type
        GsonProvider.gson.fromJson(this, type)
    } catch (e: Throwable) {
        val exceptionString = Log.getStackTraceString(e)
        EventTracker
            .create("yo")
            .biz(Biz.Exception.value)
            .action("GsonDeserialize")
            .addParam(
                EventParams.jsonContent(this),
            )
            .addParam(
                EventParams.stackTrace(exceptionString),
            )
            .commit()
        Logger.log(exceptionString)
        null
    }
}
/**
 * Gson serializes a null receiver as the text "null". null is returned only when serialization
 * throws.
 */
fun Any?.toJson3(): String? {
    return try {
        GsonProvider.gson.toJson(this)
    } catch (e: Throwable) {
        val exceptionString = Log.getStackTraceString(e)
        EventTracker
            .create("yo")
            .biz(Biz.Exception.value)
            .action("GsonSerialize")
            .addParam(
                EventParams.stackTrace(exceptionString),
            )
            .commit()
        Logger.log(exceptionString)

        null
    }
}
/**
 * Reports the same way as fromJson but rethrows the original exception, so callers must handle it.
 */
inline fun <reified T> String.fromJsonOrThrow(): T {
    try {
        return GsonProvider.gson.fromJson(this, typeToken<T>().type)
    } catch (e: Throwable) {
        val exceptionString = Log.getStackTraceString(e)
        EventTracker
            .create("yo")
            .biz(Biz.Exception.value)
            .action("GsonDeserialize")
            .addParam(
                EventParams.jsonContent(this),
            )
            .addParam(
                EventParams.stackTrace(exceptionString),
            )
            .commit()
        Logger.log(exceptionString)

        throw e;
    }
}
inline fun <reified T> typeToken() = object : TypeToken<T>() {}

package app.async

/**
 * Every async outcome is either Success or Failure, so a when over it needs no else branch.
 */
sealed class Result2<out T> {
        /**
         * Successful result. Contains the [value]
         */
        data class Success<out T>(val value: T) : Result2<T>()

        /**
         * Failed result. Contains the [exception]
         */
        data class Failure(val exception: Throwable) : Result2<Nothing>()

}

/*
 * Abstract source of four values, which each channel supplies by subclassing; nothing here
 * computes them.
 */
package factory

/**
 * What one distribution channel tells: two values (the version code, 1200, in the google
 * channel), the signed-in user's id and the channel's name.
 */
abstract class ViewHolderFactory {
    abstract fun getFirstValue(): Int

    abstract fun getSecondValue(): Int

    abstract fun getUserId(): String

    abstract fun getChannelName(): String
}

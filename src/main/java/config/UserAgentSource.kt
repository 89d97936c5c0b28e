/*
 * Supplies the user agent string, and its parameters or null.
 */
package config

import useragent.UserAgentParam

/** The user agent the app gives its web pages. */
interface UserAgentSource {
    fun getUserAgent(): String

    fun getUserAgentParam(): UserAgentParam?
}

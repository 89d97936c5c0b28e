/*
 * Holds mutable query settings as plain JVM fields, with defaults of null, zero and false; the
 * one-argument constructor sets only keyword and leaves every other field at those defaults.
 */
package app.query


class QueryParams(
    @JvmField var keyword: String? = null,
    @JvmField var offset: Int = 0,
    @JvmField var limit: Int = 0,
    @JvmField var type: Int = 0,
    @JvmField var enabled: Boolean = false,
    @JvmField var refresh: Boolean = false,
    @JvmField var title: String? = null,
    @JvmField var source: String? = null
) {
    constructor(keyword: String?) : this(
        keyword = keyword,
        offset = 0,
        limit = 0,
        type = 0,
        enabled = false,
        refresh = false,
        title = null,
        source = null
    )
}

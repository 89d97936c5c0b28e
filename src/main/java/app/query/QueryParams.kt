package app.query

import app.apm.ApmProperty

class QueryParams(
    @ApmProperty var keyword: String? = null,
    @ApmProperty var offset: Int = 0,
    @ApmProperty var limit: Int = 0,
    @ApmProperty var type: Int = 0,
    @ApmProperty var enabled: Boolean = false,
    @ApmProperty var refresh: Boolean = false,
    @ApmProperty var title: String? = null,
    @ApmProperty var source: String? = null
) {
    /**
     * Equivalent to calling the primary constructor with only keyword; every other field takes the
     * same default.
     */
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

/*
 * Mutable mock reply with the originating request, JSON data, code and message.
 */
package app.mock

import org.json.JSONObject

/**
 * Mock 响应
 */
class MockResponse(val request: MockRequest? = null) {

    var data = JSONObject()
    /**
     * Setting null reads back as 0.
     */
    var code: Int? = 0
        get() = field ?: 0
    var message: String? = ""
}

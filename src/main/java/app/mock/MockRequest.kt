package app.mock

import org.json.JSONObject

/**
 * Mock 请求
 */
class MockRequest(val body: JSONObject? = null)

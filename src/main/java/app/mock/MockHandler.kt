/*
 * Base for mock handlers: init builds a fresh response bound to the request and stores the
 * callback, and subclasses may override init and reset.
 */
package app.mock

import android.content.Context

abstract class MockHandler {

    lateinit var mkResponse: MockResponse

    var callback: MockCallback? = null

    open fun init(context: Context?, request: MockRequest?, callback: MockCallback?) {
        this.mkResponse = createResponse(request)
        this.callback = callback
    }


    fun createResponse(request: MockRequest?): MockResponse {
        return MockResponse(request)
    }

    open fun reset() {
    }
}

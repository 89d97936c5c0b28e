/*
 * onStart and onData must be implemented; onComplete and onError have empty bodies, so a callback
 * may ignore how a response ends.
 */
package app.mock

import org.json.JSONObject

/** Receives a mock handler's response: start, data pieces, then complete or error. */
interface MockCallback {
    fun onStart(response: MockResponse?)
    fun onData(response: MockResponse?, data: JSONObject?)
    fun onComplete(response: MockResponse?) {}
    fun onError(response: MockResponse?, e: Throwable?) {}
}

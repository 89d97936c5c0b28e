/*
 * Entries are immutable pairs made by the companion's factories, which differ only in the key they
 * fill; EventTracker stores the value's toString under that key in body or extra.
 */
package app.params

/**
 * One key/value entry of an [app.log3.EventTracker] record. Each factory names the key it fills;
 * the message-like factories all fill "msg".
 */
class EventParams(val key: String, val value: Any?) {

    /**
     * Each alias calls its group's base factory: "msg" through of, "stack" through stackTrace,
     * "errorMsg" through errorMessage, and "json", "response" and "data" likewise.
     */
    companion object {
        /**
         * Any value type is accepted, and nothing is converted until the tracker reads it.
         */
        @JvmStatic fun of(value: Any?) = EventParams("msg", value)
        @JvmStatic fun ofMessage(value: Any?) = of(value)
        @JvmStatic fun fromMessage(value: Any?) = of(value)
        @JvmStatic fun fromString(value: Any?) = of(value)
        @JvmStatic fun fromText(value: Any?) = of(value)
        @JvmStatic fun create(value: Any?) = of(value)
        @JvmStatic fun parse(value: Any?) = of(value)
        @JvmStatic fun message(value: Any?) = of(value)
        /**
         * The caller passes the stack text itself; no throwable is formatted here.
         */
        @JvmStatic fun stackTrace(value: Any?) = EventParams("stack", value)
        @JvmStatic fun stack(value: Any?) = stackTrace(value)
        @JvmStatic fun errorStack(value: Any?) = stackTrace(value)
        @JvmStatic fun ofStackTrace(value: Any?) = stackTrace(value)
        @JvmStatic fun errorMessage(value: Any?) = EventParams("errorMsg", value)
        @JvmStatic fun errorMsg(value: Any?) = errorMessage(value)
        @JvmStatic fun error(value: Any?) = errorMessage(value)
        @JvmStatic fun ofError(value: Any?) = errorMessage(value)
        @JvmStatic fun ofErrorMessage(value: Any?) = errorMessage(value)
        /**
         * A json value is not parsed; a JSONObject or a string is kept as given.
         */
        @JvmStatic fun json(value: Any?) = EventParams("json", value)
        @JvmStatic fun ofJson(value: Any?) = json(value)
        @JvmStatic fun fromJson(value: Any?) = json(value)
        @JvmStatic fun rawJson(value: Any?) = json(value)
        @JvmStatic fun jsonContent(value: Any?) = json(value)
        /**
         * rawResponse, ofRawResponse and responseBody all fill "response".
         */
        @JvmStatic fun response(value: Any?) = EventParams("response", value)
        @JvmStatic fun rawResponse(value: Any?) = response(value)
        @JvmStatic fun ofRawResponse(value: Any?) = response(value)
        @JvmStatic fun responseBody(value: Any?) = response(value)
        /**
         * rawData and raw fill "data", not "raw".
         */
        @JvmStatic fun data(value: Any?) = EventParams("data", value)
        @JvmStatic fun rawData(value: Any?) = data(value)
        @JvmStatic fun raw(value: Any?) = data(value)
        /**
         * From here each factory fills a key of its own name, except statusCode, which fills
         * "code", while errorCode keeps its own "errorCode".
         */
        @JvmStatic fun params(value: Any?) = EventParams("params", value)
        @JvmStatic fun code(value: Any?) = EventParams("code", value)
        @JvmStatic fun statusCode(value: Any?) = code(value)
        @JvmStatic fun errorCode(value: Any?) = EventParams("errorCode", value)
        @JvmStatic fun extra(value: Any?) = EventParams("extra", value)
        @JvmStatic fun content(value: Any?) = EventParams("content", value)
        @JvmStatic fun detail(value: Any?) = EventParams("detail", value)
        @JvmStatic fun roomId(value: Any?) = EventParams("roomId", value)
        @JvmStatic fun time(value: Any?) = EventParams("time", value)
        @JvmStatic fun result(value: Any?) = EventParams("result", value)
        @JvmStatic fun retry(value: Any?) = EventParams("retry", value)
        @JvmStatic fun action(value: Any?) = EventParams("action", value)
        @JvmStatic fun eventType(value: Any?) = EventParams("eventType", value)
        @JvmStatic fun url(value: Any?) = EventParams("url", value)
        @JvmStatic fun method(value: Any?) = EventParams("method", value)
        @JvmStatic fun messageIdList(value: Any?) = EventParams("messageIdList", value)
    }
}

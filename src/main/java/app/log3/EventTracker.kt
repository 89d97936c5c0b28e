/*
 * Chained setters fill a record that toJson turns into JSON and commit posts; the companion's
 * factories each make a fresh tracker, and its requester is the one upload bridge shared by every
 * tracker. A tracker can be committed more than once, each time with a new log_t.
 */
package app.log3

import app.bridge2.RemoteRequester
import app.params.EventParams
import org.json.JSONObject

/**
 * One tracking record of a log channel (such as "MiraiMind-basic"): bz1 is the business or
 * category, bz2 the action and bz3 the step; params go to bodyPairs and extras to extraPairs.
 * commit() posts it through the upload bridge (RequestBridge on EnvConfig.uploadHostName) that the
 * auto tracker is given; with no bridge set the record is dropped.
 */
class EventTracker(@JvmField val channel: String) {
    /**
     * bz1, bz2 and bz3 stay null until set and go out as empty strings.
     */
    @JvmField var bz1: String? = null
    @JvmField var bz2: String? = null
    @JvmField var bz3: String? = null
    /**
     * Insertion-ordered, so body and extra keep the order keys were first added; adding a key
     * again replaces its value.
     */
    @JvmField val bodyPairs = LinkedHashMap<String, String>()
    @JvmField val extraPairs = LinkedHashMap<String, String>()

    /**
     * Each alias below sets one field through biz, action or step: page, event, module and
     * category fill bz1, setTag and withParams fill bz2, withInfo fills bz3.
     */
    fun biz(value: String?) = apply { bz1 = value }
    fun setBiz(value: String?) = biz(value)
    fun type(value: String?) = biz(value)
    fun category(value: String?) = biz(value)
    fun setCategory(value: String?) = biz(value)
    fun page(value: String?) = biz(value)
    fun event(value: String?) = biz(value)
    fun setEvent(value: String?) = biz(value)
    fun setTag(value: String?) = action(value)
    fun module(value: String?) = biz(value)
    fun withParams(value: String?) = action(value)
    fun action(value: String?) = apply { bz2 = value }
    fun setAction(value: String?) = action(value)
    fun withInfo(value: String?) = step(value)
    fun step(value: String?) = apply { bz3 = value }
    fun message(value: String?) = add(EventParams.of(value))

    fun add(vararg items: EventParams?) = apply {
        // Null entries are skipped and a null value is kept as an empty string; any other value is
        // stored by its toString.
        items.forEach { if (it != null) bodyPairs[it.key] = it.value?.toString() ?: "" }
    }
    fun addParam(vararg items: EventParams?) = add(*items)
    fun param(vararg items: EventParams?) = add(*items)
    fun params(vararg items: EventParams?) = add(*items)
    fun addParams(vararg items: EventParams?) = add(*items)
    fun setParams(vararg items: EventParams?) = add(*items)
    fun append(vararg items: EventParams?) = add(*items)
    fun addInfo(vararg items: EventParams?) = add(*items)

    fun extra(vararg items: EventParams?) = apply {
        items.forEach { if (it != null) extraPairs[it.key] = it.value?.toString() ?: "" }
    }
    fun addExtra(vararg items: EventParams?) = extra(*items)
    fun setExtra(vararg items: EventParams?) = extra(*items)

    /**
     * log_t is the time of this call in epoch milliseconds, not the time the tracker was created.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("channel", channel)
        put("bz_1", bz1 ?: "")
        put("bz_2", bz2 ?: "")
        put("bz_3", bz3 ?: "")
        put("body", JSONObject(bodyPairs as Map<*, *>))
        put("extra", JSONObject(extraPairs as Map<*, *>))
        put("log_t", System.currentTimeMillis())
    }

    fun commit() {
        // The bridge is read once, so clearing requester during the call has no effect; the post
        // carries one "data" entry holding the record's JSON text and no callback.
        val bridge = requester ?: return
        bridge.postAsync(bridge.appSecret, mapOf("data" to toJson().toString()), null)
    }
    fun send() = commit()
    fun report() = commit()
    fun submit() = commit()
    fun track() = commit()
    fun upload() = commit()

    companion object {
        /** The upload bridge; the auto tracker's setRequestBridge sets it. */
        @JvmStatic var requester: RemoteRequester? = null

        @JvmStatic fun create(channel: String) = EventTracker(channel)
        // module and event lack @JvmStatic, so Java reaches them only through
        // EventTracker.Companion.
        fun module(channel: String) = create(channel)
        @JvmStatic fun forModule(channel: String) = create(channel)
        @JvmStatic fun with(channel: String) = create(channel)
        @JvmStatic fun of(channel: String) = create(channel)
        @JvmStatic fun start(channel: String) = create(channel)
        fun event(channel: String) = create(channel)
        @JvmStatic fun tracker(channel: String) = create(channel)
        @JvmStatic fun newPerTracker(channel: String) = create(channel)
        @JvmStatic fun get(channel: String) = create(channel)
    }
}

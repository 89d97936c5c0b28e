/*
 * Mutable settings object whose fields a caller fills in through configure.
 */
package app.common

import androidx.annotation.RawRes
import app.resource.ResourceOwner

class ResourceConfig2 {
    var parent: ResourceOwner? = null
    @RawRes
    var rawResId: Int = 0

    /**
     * Runs the lambda on this instance and returns it, allowing chained setup.
     */
    fun configure(config: (ResourceConfig2) -> Unit): ResourceConfig2 {
        config(this)
        return this
    }
}

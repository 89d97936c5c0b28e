/*
 * Maps each response to its data through getDataOrThrow, so a failed or data-less response becomes
 * a stream error.
 */
package app.net4

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import io.reactivex.functions.Function

class DataExtractor<T> : Function<ApiResponseEntity<T>, T> {
    override fun apply(response: ApiResponseEntity<T>): T {
        return response.getDataOrThrow()
    }
}

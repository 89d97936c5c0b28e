/*
 * Turns a stream of responses into a stream of their data: upstream work subscribes on the io
 * scheduler, and results move to the Android main thread before DataExtractor runs, so unwrapping
 * and any HttpBaseException it throws happen there.
 */
package app.net4

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResponseUnwrapper<T> : ObservableTransformer<ApiResponseEntity<T>, T> {
    override fun apply(upstream: Observable<ApiResponseEntity<T>>): ObservableSource<T> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(DataExtractor())
    }
}

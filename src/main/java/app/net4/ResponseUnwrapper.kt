package app.net4

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import util.Observable
import util.ObservableSource
import util.ObservableTransformer
import rxandroid.AndroidSchedulers
import rxschedulers.Schedulers

class ResponseUnwrapper<T> : ObservableTransformer<ApiResponseEntity<T>, T> {
    override fun apply(upstream: Observable<ApiResponseEntity<T>>): ObservableSource<T> {
        // The request is subscribed on io. Extraction and downstream run on the main thread, where
        // failures arrive as errors.
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(DataExtractor())
    }
}

package im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util7.ResourceUtils
import app.widget.Resource
import com.dd.base.api.ApiException
import com.example.baselibrary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException
import toast.BaseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Failures from launchApi are posted here as Resource wrappers, so every failure is
 * delivered, including silent ones.
 */
open class BaseViewModel : ViewModel() {
    val apiResult = MutableLiveData<Resource<ApiException>>()


    /**
     * Maps any throwable to an ApiException. Cancellation gets code -10 and an empty message;
     * every other mapped failure gets -100. An ApiException passes through unchanged.
     */
    fun toApiException(e: Throwable): ApiException {
        return when (e) {
            is UnknownHostException -> ApiException(ResourceUtils.getString(R.string.NetError), -100)
            is JSONException -> ApiException(ResourceUtils.getString(R.string.ServiceException), -100)
            is SocketTimeoutException -> ApiException(ResourceUtils.getString(R.string.ServiceException), -100)
            is ConnectException -> ApiException(ResourceUtils.getString(R.string.ServiceException), -100)
            is HttpException -> ApiException("http code ${e.code()}", -100)
            is ApiException -> e
            is CancellationException -> ApiException("", -10)
            else -> ApiException(ResourceUtils.getString(R.string.NetError).toString(), -100)
        }
    }


    /** The trailing-lambda form of [launchApi]. */
    fun launchApi(block: suspend () -> Unit): Job = launchApi(block, null)

    /**
     * 启动后台线程执行任务
     */
    fun launchApi(
        block: suspend () -> Unit,
        onError: ((ApiException) -> Unit)? = null,
        silent: Boolean = false,
        showLoading: Boolean = false
    ): Job {
        // No screen observes a loading state of these view models: showLoading is taken from the
        // callers and changes nothing here.

        return viewModelScope.launch(Dispatchers.IO) {
            // runCatching also catches coroutine cancellation, which then reaches onError as
            // code -10.
            runCatching {
                block()
            }.onFailure {
                val e = toApiException(it)
                // The callback and toast run on the main thread; block itself runs on IO.
                withContext(Dispatchers.Main) {
                    onError?.invoke(e)
                    apiResult.postValue(Resource(e))
                    // A cancelled job still toasts unless silent, showing its empty message.
                    if (!silent) {
                        BaseToast.show(e.errorMessage)
                    }

                }
            }
        }
    }
}

/*
 * Retrofit call-adapter factory that wraps every parameterized Call return type in CheckedCall.
 * CheckedCall delegates everything to the original call. Whenever a response arrives, through
 * execute or enqueue, check inspects the body. A body that is an unsuccessful
 * ApiResponseNonDataWareEntity is reported to the ApiErrorCallback with its code, its message and
 * the body as JSON. The caller then still receives the response, unless the callback throws an
 * IOException.
 */
package converter;

import com.google.gson.Gson;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import app.net2.ApiErrorCallback;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter for the plain and suspend Call forms: a reply whose code is not a success goes to
 * the {@link ApiErrorCallback} before the caller gets it; an exception the callback throws fails
 * the call.
 */
public final class ResponseConverterFactory extends CallAdapter.Factory {

    public static ResponseConverterFactory create(ApiErrorCallback callback) {
        return new ResponseConverterFactory(callback);
    }

    private final ApiErrorCallback callback;
    private final Gson gson = new Gson();

    private ResponseConverterFactory(ApiErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to ask the next factory. Non-Call types and a raw Call are
        // left to other factories.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) return null;
        // This is the T of Call<T>, which the converter decodes. For Call<? extends User> it is
        // User.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                // Each created Call is wrapped here. clone wraps again, so a retried call is still
                // checked.
                return new CheckedCall<>(call);
            }
        };
    }

    private void check(Response<?> response) throws IOException {
        Object body = response.body();
        // Only bodies of this entity type are checked. An error HTTP status has a null body, so it
        // passes through unchecked.
        if (callback != null && body instanceof ApiResponseNonDataWareEntity && !((ApiResponseNonDataWareEntity) body).isSuccessful()) {
            ApiResponseNonDataWareEntity entity = (ApiResponseNonDataWareEntity) body;
            // A null message becomes an empty string, and Gson serializes the whole body for the
            // callback.
            callback.onApiError(entity.getEc(), entity.getEm() == null ? "" : entity.getEm(), gson.toJson(body));
        }
    }

    private final class CheckedCall<T> implements Call<T> {
        private final Call<T> delegate;

        CheckedCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            Response<T> response = delegate.execute();
            // In execute, an IOException from the callback reaches the caller instead of the
            // response.
            check(response);
            return response;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    try {
                        check(response);
                    } catch (IOException e) {
                        // Only an IOException is turned into onFailure.
                        callback.onFailure(CheckedCall.this, e);
                        return;
                    }
                    // CheckedCall.this is passed rather than the inner call, so callers see the
                    // same object they enqueued.
                    callback.onResponse(CheckedCall.this, response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(CheckedCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new CheckedCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}

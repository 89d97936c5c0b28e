/*
 * Generic callback that receives an HttpResponse typed by the payload T.
 */
package net.sydalor;

import com.talvetra.mwc.sdk.adapter.http.HttpResponse;

public interface ResponseCallback<T> {

    void onResponse(HttpResponse<T> rsp);
}

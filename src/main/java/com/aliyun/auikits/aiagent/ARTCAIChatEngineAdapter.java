/*
 * Specializes the chat pager adapter so createHttpCallbacks returns a new EngineHttpCallbacks
 * wrapping the given engine callback; the constructor passes its arguments straight to the parent.
 */
package com.aliyun.auikits.aiagent;

import android.content.Context;

import http.EngineHttpCallbacks;
import http.HttpCallbacks;

public class ARTCAIChatEngineAdapter extends ChatPagerAdapter {

    public ARTCAIChatEngineAdapter(Context context, String clientId) {
        super(context, clientId);
    }

    @Override
    public HttpCallbacks createHttpCallbacks(ARTCAICallEngine.EngineCallback cb) {
        return new EngineHttpCallbacks(cb);
    }
}

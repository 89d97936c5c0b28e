/*
 * Base fragment that inflates a web view layout and, when a subclass supplies a proxy, loads the
 * subclass's URL into it and forwards pause, resume and destroy to it. Subclasses override
 * createProxy and getProxyUrl. With the defaults there is no proxy, so the fragment only finds the
 * web view. onCreateView inflates getLayoutId and then runs initViews, so the webView field is set
 * before the proxy is created.
 */
package com.normelix.mk.business.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.normelix.mk.business.R;
import com.normelix.mk.business.base.fragment.BaseMkFragment;

import kf.BaseChatViewHolder;

public class MKBaseProxyFragment extends BaseMkFragment {
    public static final String TAG = "MKBaseProxyFragment";

    public MKWebView webView;
    public BaseChatViewHolder webViewProxy;

    @Override
    public void initViews(View view) {
        webView = view.findViewById(R.id.main_mk_webview);
        // createProxy runs after webView is assigned, so an override can use that field; a null
        // result turns every lifecycle hook below into a no-op.
        webViewProxy = createProxy();
        if (webViewProxy!=null) {
            webViewProxy.load(getProxyUrl(), "");
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mk_default_webview_fragment;
    }

    /**
     * Null by default, which disables loading and all forwarding.
     */
    public BaseChatViewHolder createProxy () {
        return null;
    }
    
    public String getProxyUrl () {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field here means the later onDestroy skips a second destroy call on the
        // same proxy.
        if (webViewProxy!=null) {
            webViewProxy.onDestroy();
            webViewProxy = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Reached with a live proxy only if onDestroyView did not clear it first.
        if (webViewProxy!=null) {
            webViewProxy.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webViewProxy!=null) {
            webViewProxy.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewProxy!=null) {
            webViewProxy.onResume();
        }
    }
}

package app.fragment;

import android.os.Bundle;
import android.view.View;

/** Receives the fragment lifecycle events that FragmentLifecycleDispatcher hands on. */
public interface FragmentCallbacks {
    void onViewCreated(Object fragment, View view, Bundle savedInstanceState);

    void onResumed(Object fragment);

    void onVisibilityChanged(Object fragment, boolean isVisibleToUser);

    void onHiddenChanged(Object fragment, boolean hidden);

    void onPaused(Object fragment);
}

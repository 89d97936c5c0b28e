/*
 * Base fragment that inflates a layout, sets up a toolbar and loads its data lazily, running
 * loadContent (and through it fetchData) at most once until resetState clears the loaded flag. A
 * load runs only when isReadyToLoad holds: the view is created and attached, the data is not
 * loaded yet, the user-visible hint is on and visibleOverride is true. Loading is tried from
 * onActivityCreated (posted or immediate), from setUserVisibleHint and from the first onResume.
 * After a load, onVisible rebuilds the toolbar menu and sets the paused and resumed flags.
 * Lifecycle callbacks are forwarded to static ChatPagerAdapter hooks and to
 * FragmentLifecycleDispatcher. Activity results that arrive before onActivityCreated are held and
 * replayed there.
 */
package com.normelix.mk.business.base.fragment;

import app.ui.ToolbarHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normelix.mk.business.base.activity.BaseMkActivity;
import com.talvetra.autotracker.android.sdk.MATInstrumented;

import core.ChatPagerAdapter;
import app.common.EventBus;

import java.lang.ref.WeakReference;

import com.talvetra.mmutil.log.Log4Android;

import com.talvetra.welrenix.MomoMainThreadExecutor;

import app.lifecycle.FragmentLifecycleDispatcher;

public abstract class BaseMkFragment extends Fragment {
    public static final int ZERO_CODE = 0;
    /**
     * onVisible inflates a menu only when the id is greater than ZERO_CODE, so this default makes
     * it just clear the toolbar menu.
     */
    public static final int NO_MENU_RES = -1;

    public ToolbarHelper toolbarHelper;
    public Toolbar toolbar;
    /**
     * Set by resolveToolbar from this fragment's own toolbar the first time that toolbar is
     * non-null. Neither onDestroyView nor resetState resets it, so the same toolbar keeps being
     * returned.
     */
    public Toolbar cachedToolbar;

    public String tag = getClass().getSimpleName();
    public boolean dataLoaded = false;
    public boolean viewCreated = false;
    /**
     * Weak reference to the root view. onCreateView reuses it while the view is still referenced,
     * and getOrInflateView uses it too.
     */
    public WeakReference<View> cachedView = null;
    /**
     * Created in onCreate. onDestroyView and findViewById2 use it without a null check, so
     * onCreate must have run first.
     */
    public SparseArray<WeakReference<View>> viewCache = null;
    public EventBus callback;
    public Dialog dialog = null;
    public boolean attached = false;
    /**
     * Set by onActivityResult when a result arrives before attached is true. Each new result
     * overwrites the stored request code, result code and data, so only the latest one is
     * replayed.
     */
    public boolean pendingActivityResult = false;
    public int pendingRequestCode;
    public int pendingResultCode;
    public Intent pendingData;
    /**
     * Required by isReadyToLoad. Inside this class it is only set to true in onVisible, and
     * onVisible is only reached after a load or when this flag is already true. So a caller or
     * subclass must call setVisibleOverride(true) before the first load can happen.
     */
    public boolean visibleOverride = false;
    /**
     * Changed only while viewAttached is true. When false, onVisible rebuilds the toolbar menu.
     */
    public boolean resumedVisible;
    public boolean paused = false;
    public boolean resumed = false;
    public boolean firstResumeDone = false;
    public boolean viewAttached = false;
    public boolean pendingParentWait = false;
    public boolean hasBeenVisible = false;
    public boolean hidden = false;

    /**
     * Inflated by onCreateView, and by getOrInflateView when no root is cached.
     */
    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    /**
     * Called only through loadContent, after the ChatPagerAdapter load hook.
     */
    public abstract void fetchData();

    public void onMenuCreated() {
    }

    public void onLoadStart() {
    }

    public void onLoadStop() {
    }
    /**
     * 设置Fragment是否可见
     */
    public void setVisibleOverride(boolean visible) {
        this.visibleOverride = visible;
    }

    public void markDataLoaded() {
        this.dataLoaded = true;
    }

    public boolean isVisibleOverride() {
        return visibleOverride;
    }

    public Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return null;
    }

    public int getMenuResId() {
        return NO_MENU_RES;
    }

    public void setBackIcon(@DrawableRes int resId) {
        if (getToolbarHelper() != null) {
            getToolbarHelper().setNavigationIconRes(resId);
        }
    }

    private ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean shouldPostLoad() {
        return true;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isResumedVisible() {
        return resumedVisible;
    }

    public void setResumedVisible(boolean resumedVisible) {
        // Calls made while the view is not attached are ignored, so the flag keeps its old value.
        if (viewAttached) {
            this.resumedVisible = resumedVisible;
        }
    }

    public void onUserHidden() {
        // Returns early while resumed. Otherwise it turns the override off and, when attached,
        // calls dispatchResume, which sets resumed and clears paused.
        if (resumed) {
            return;
        }
        setVisibleOverride(false);
        if (isAttached()) {
            dispatchResume();
        }
    }

    public void onVisible() {
        // paused is set by dispatchPause at the end of this method, so repeat calls return here
        // until dispatchResume clears it. This limits the menu work to once per visible period.
        if (paused) {
            return;
        }
        // A pending parent wait consumes this call: the flag is cleared and nothing else runs.
        if (pendingParentWait) {
            getParentFragment();
            pendingParentWait = false;
            return;
        }

        if (isAttached()) {
            setVisibleOverride(true);
            // The menu is rebuilt only while resumedVisible is false. The inflate is wrapped in a
            // try and any exception is dropped, so the listener and onMenuCreated are skipped if
            // inflation throws.
            if (!isResumedVisible()) {
                Toolbar toolbar = resolveToolbar();
                if (toolbar != null) {
                    int menuResId = getMenuResId();
                    Toolbar.OnMenuItemClickListener menuItemClickListener = getMenuItemClickListener();
                    if (menuResId > ZERO_CODE) {
                        try {
                            toolbar.getMenu().clear();
                            toolbar.inflateMenu(menuResId);
                            toolbar.setOnMenuItemClickListener(menuItemClickListener);
                            onMenuCreated();
                        } catch (Exception ex) {
                        }
                    } else {
                        toolbar.getMenu().clear();
                    }
                }
            }
        }
        // Runs whether or not the fragment is attached, setting paused so the next call returns
        // early.
        dispatchPause();
        setResumedVisible(true);
    }

    public void dispatchResume() {
        ChatPagerAdapter.onUserInvisible(this);
        paused = false;
        resumed = true;
    }

    public void dispatchPause() {
        ChatPagerAdapter.onUserVisible(this);
        paused = true;
        resumed = false;
    }

    public final void tryLoadData() {
        // On the first ready call this loads, marks the data as loaded and runs onVisible. Later
        // calls fail isReadyToLoad because dataLoaded is true, and only run onVisible, which needs
        // the override to be on.
        if (isReadyToLoad()) {
            loadContent();
            markDataLoaded();
            onVisible();
        } else if (isDataLoaded() && isVisibleOverride()) {
            onVisible();
        }
    }

    public void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        // getActivity must be non-null, so this is only valid while the fragment is attached.
        getActivity().registerReceiver(receiver, filter);
    }

    public void unregisterReceiver2(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Clearing dataLoaded, viewCreated and viewAttached makes isReadyToLoad fail until
     * onCreateView runs again, and after that the next ready check loads the data again.
     */
    public void resetState() {
        viewAttached = false;
        dataLoaded = false;
        viewCreated = false;
        attached = false;
        if (cachedView != null) {
            cachedView.clear();
            cachedView = null;
        }
        // The cache is cleared only when it is non-null and has entries.
        if (viewCache != null && viewCache.size() > 0) {
            viewCache.clear();
        }
    }

    @Override
    @MATInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentLifecycleDispatcher.dispatchViewCreated(this, view, savedInstanceState);
    }

    public void onReturnToBackend() {
    }

    public void setCallback(EventBus callback) {
        this.callback = callback;
    }

    public void setToolbarTitleRes(int resId) {//先取fragment的toolbar，取不到再取activity的toolbar
        Toolbar toolbar = resolveToolbar();
        if (toolbar != null) {
            toolbar.setTitle(resId);
        } else if (getActivity() != null) {
            getActivity().setTitle(resId);
        }
    }

    public void setToolbarTitle(CharSequence title) {
        Toolbar toolbar = resolveToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public EventBus getCallback() {
        return callback;
    }

    public boolean isAttached() {
        return attached;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatPagerAdapter.onDestroy(this);
    }

    @Override
    public void onDestroyView() {
        // Removes the deferred load posted in onActivityCreated under this fragment as its token, so it
        // cannot run after the view is gone.
        MomoMainThreadExecutor.cancelAllRunnables(this);
        super.onDestroyView();
        viewAttached = false;
        // Dropping the root reference makes the next onCreateView inflate a fresh layout, and
        // findViewById2 then falls back to getOrInflateView.
        if (cachedView != null) {
            cachedView.clear();
            cachedView = null;
        }
        // Assumes onCreate has created viewCache.
        viewCache.clear();
        ChatPagerAdapter.onDestroyView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
        ChatPagerAdapter.onDetach(this);
    }

    @Override
    @MATInstrumented
    public void onHiddenChanged(boolean hidden) {
        // The dispatcher sees the change before the super call and before hidden is updated.
        FragmentLifecycleDispatcher.dispatchHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // hasBeenVisible becomes true the first time the fragment is shown and is never reset
        // here.
        if (!hidden) {
            try {
                if (!hasBeenVisible) {
                    hasBeenVisible = true;
                }
            } catch (Exception e) {
                Log4Android.getInstance().logException(e);
            }
        }
    }

    @Override
    @MATInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        FragmentLifecycleDispatcher.dispatchVisibilityChanged(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // tryLoadData runs before and after the hasBeenVisible update. If the first call loaded,
        // the second fails isReadyToLoad and its onVisible call returns at the paused check.
        if (getUserVisibleHint()) {
            tryLoadData();
        }

        try {
            // hasBeenVisible only becomes true when the fragment is not hidden and the
            // user-visible hint is on.
            if (!hidden && getUserVisibleHint() && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        if (getUserVisibleHint()) {
            tryLoadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // A root that is still referenced is reused instead of inflated again, but a new
        // ToolbarHelper is built and initView runs on every call.
        if (cachedView != null && cachedView.get() != null) {
            root = cachedView.get();
        } else {
            root = inflater.inflate(getLayoutId(), container, false);
            cachedView = new WeakReference<>(root);
        }
        toolbarHelper = ToolbarHelper.fromFragment(this);
        toolbar = toolbarHelper.getToolbar();
        // viewCreated is set before initView and viewAttached after it, so isReadyToLoad cannot
        // pass while initView is still running.
        viewCreated = true;
        initView(root);
        viewAttached = true;
        ChatPagerAdapter.onCreateView(this, inflater, container, savedInstanceState);
        viewAttached = true;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attached = true;
        // A result held by onActivityResult is replayed once attached becomes true, and then the
        // held flag is cleared.
        if (pendingActivityResult) {
            handleActivityResult(pendingRequestCode, pendingResultCode, pendingData);
            pendingActivityResult = false;
        }
        if (shouldPostLoad()) {//确保页面显示完成后再获取数据
            // The posted load is keyed by this fragment so onDestroyView can cancel it. It re-checks
            // isReadyToLoad when it runs, not when it is posted.
            MomoMainThreadExecutor.postDelayed(this, new Runnable() {
                @Override
                public void run() {
                    if (isReadyToLoad()) {
                        loadContent();
                        markDataLoaded();
                    }
                }
            }, 0);
        } else if (isReadyToLoad()) {
            loadContent();
            markDataLoaded();
        }
        ChatPagerAdapter.onActivityCreated(this, savedInstanceState);
        // When loads are not posted and no load has happened yet, this loads even if isReadyToLoad
        // failed above. For example, a hidden fragment with visibleOverride false still loads
        // here.
        if (!shouldPostLoad() && !isDataLoaded()) {
            loadContent();
            markDataLoaded();
        }
    }

    public boolean shouldKeepView() {
        return false;
    }

    public void onViewReady() {
    }

    /**
     * The ChatPagerAdapter load hook runs before the subclass fetchData.
     */
    public void loadContent() {
        ChatPagerAdapter.onLoadData(this);
        fetchData();
    }

    public MenuItem addMenuItem(String menuText, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        // When toolbarHelper is null, getToolbarHelper returns that same field, so the method
        // returns null until onCreateView has built a helper.
        if (toolbarHelper == null) {
            toolbarHelper = getToolbarHelper();
        }
        if (toolbarHelper != null) {
            return toolbarHelper.addMenuItem(0, menuText, iconRes, onMenuItemClickListener);
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ChatPagerAdapter.onSaveInstanceState(this, outState);
    }

    @Override
    @MATInstrumented
    public void onResume() {
        FragmentLifecycleDispatcher.dispatchResumed(this);
        super.onResume();
        ChatPagerAdapter.onResume(this);
        // Only the first resume tries to load, using the same checks as tryLoadData. Later resumes
        // only forward to ChatPagerAdapter.
        if(!firstResumeDone){
            if (isReadyToLoad()) {
                loadContent();
                markDataLoaded();
                onVisible();
            } else if (isDataLoaded() && isVisibleOverride()) {
                onVisible();
            }
            firstResumeDone = true;
        }

    }

    @Override
    @MATInstrumented
    public void onPause() {
        FragmentLifecycleDispatcher.dispatchPaused(this);
        super.onPause();
        ChatPagerAdapter.onPause(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        ChatPagerAdapter.onStop(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public synchronized void showDialog(Dialog d) {
        // A previous dialog is dismissed only if it is showing and the activity is alive, but the
        // field is replaced either way. The new dialog is stored even when the activity is
        // finishing and it is not shown.
        dismissDialog();
        this.dialog = d;
        if (getActivity() != null && !getActivity().isFinishing()) {
            d.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ChatPagerAdapter.onStart(this);
    }

    public synchronized void dismissDialog() {
        // The field is cleared only when the dialog was actually dismissed. A dialog that is not
        // showing stays referenced.
        if (dialog != null && dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ChatPagerAdapter.onAttach(this, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caches are reset here, so view reuse only spans recreations of the view within one
        // fragment instance.
        viewCache = new SparseArray<>();
        this.cachedView = null;
        attached = false;
        ChatPagerAdapter.onCreate(this, savedInstanceState);
    }

    public boolean isReadyToLoad() {
        // All five conditions must hold: view created, data not yet loaded, user-visible hint on,
        // view attached and visibleOverride on.
        return isViewCreated() && !isDataLoaded() && getUserVisibleHint() && viewAttached && isVisibleOverride();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        /** 子类不重写 onActivityResult, 而是重写这个函数**/
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before onActivityCreated sets attached, the result is stored for replay instead of being
        // handled. The super call runs in both cases.
        if (attached) {
            handleActivityResult(requestCode, resultCode, data);
        } else {
            pendingActivityResult = true;
            pendingRequestCode = requestCode;
            pendingResultCode = resultCode;
            pendingData = data;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    public <T extends View> T findViewById2(@IdRes int viewId) {
        View view = null;
        // A cached weak reference whose view has been collected gives null, so the lookup falls
        // through to the root.
        if (viewCache.get(viewId) != null) {
            view = viewCache.get(viewId).get();
        }
        if (view == null) {
            // If no root is cached, getOrInflateView inflates a new detached copy of the layout,
            // so views found here may not be the ones on screen. Found views are cached weakly by
            // id.
            if (getOrInflateView() != null) {
                view = getOrInflateView().findViewById(viewId);
            }
            if (view != null) {
                viewCache.put(viewId, new WeakReference<View>(view));
            }
        }
        // This is an unchecked cast, so the caller's T must match the real view class or the
        // caller gets a ClassCastException.
        return (T) view;
    }

    public View getOrInflateView() {
        // Returns null when there is no cached root and no activity. A layout inflated here has no
        // parent.
        if (cachedView == null || cachedView.get() == null) {
            if (getActivity() == null) {
                return null;
            }
            View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null, false);
            cachedView = new WeakReference<>(view);
        }
        return cachedView.get();
    }

    public Toolbar resolveToolbar() {
        if (cachedToolbar == null) {
            cachedToolbar = getToolbar();
        }
        // Lookup order is this fragment's toolbar, then a BaseMkFragment parent's toolbar, then a
        // BaseMkActivity's toolbar. Only this fragment's own toolbar is cached.
        if (cachedToolbar != null) {
            return cachedToolbar;
        }
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof BaseMkFragment) {
            return ((BaseMkFragment) fragment).getToolbar();
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseMkActivity) {
            return ((BaseMkActivity) activity).getToolbar();
        }
        return null;
    }
}

/*
 * Tracks which Activity is on top, the order in which Activity and Fragment classes were first
 * seen, and when the app moves between foreground and background. The singleton's constructor
 * registers Activity and Fragment lifecycle callbacks. Those callbacks update one shared top-page
 * record, add to the page record set and notify app-event listeners. The getters let callers read
 * the current page names and drain the records. Display names come from an optional page-name
 * provider in the global strategy and are cached per Activity in weak maps, so finished Activities
 * can still be collected.
 */
package com.mm.rifle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import apm.config.Pair2;
import lifecycle.ActivityLifecycleCallbacks;
import lifecycle.ActivityMonitor;
import lifecycle.FragmentLifecycleCallbacks;
import lifecycle.FragmentMonitor;

/**
 * PageManager
 * -- 支持 Activity/Fragment 监听;
 * -- 支持crash事件页面记录;
 */

public class PageManager {

    private static final String BACKGROUND = "Background";
    /**
     * Insertion-ordered and duplicate-free, so a page seen again keeps its first position. Filled
     * by the lifecycle callbacks and emptied by getActivityRecords.
     */
    private Set<String> pageRecords = new LinkedHashSet<>();
    /**
     * Read once in the constructor, so a strategy set after the singleton is built does not change
     * logging.
     */
    private boolean printPageHistory;
    /**
     * Per-Activity cache of secondary page names, created on the first getSubCrashName call.
     */
    private static Map<Activity, String> mCrashPageWeakMap;
    /**
     * Per-Activity cache where first holds the simple-form name and second holds the full-form
     * name produced by getActivityName.
     */
    private static Map<Activity, Pair2<String, String>> mActivityStringWeakHashMap;
    /**
     * Single record of the current page, overwritten in place by the callbacks and read by the
     * three public name getters.
     */
    private PageInfo mTopActivity = new PageInfo();
    /**
     * Created on first registration; while it is null there is nobody to notify.
     */
    private Set<IAppEventListener> mAppEventListeners;

    /**
     * Identity of the top page: full display name, simple class name, the provider's secondary
     * name, and the Activity hash code used to match it on destroy. Only PageManager can create
     * one, through the private constructor.
     */
    public static class PageInfo {
        String crashPage;
        String subCrashPage;
        Integer hashCode;
        String activityName;

        private PageInfo() {
        }

        /**
         * Resets the hash code as well, so no later destroy can match the cleared record.
         */
        public void clear() {
            crashPage = null;
            subCrashPage = null;
            hashCode = null;
            activityName = null;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setCrashPage(String crashPage) {
            this.crashPage = crashPage;
        }

        public void setHashCode(Integer hashCode) {
            this.hashCode = hashCode;
        }

        public void setSubCrashPage(String subCrashPage) {
            this.subCrashPage = subCrashPage;
        }
    }

    private PageManager() {
        UserStrategy strategy = Global.strategy;
        printPageHistory = strategy != null && strategy.isRecordPageHistory();
        //记录 Activity
        ActivityMonitor.register(new ActivityLifecycleCallbacks() {
            // Count of started but not yet stopped Activities: going from 0 to 1 means the app
            // came to the foreground, and going from 1 to 0 means it left.
            private int mFinalCount;

            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.beforeActivityCreate(activity, savedInstanceState);
                // Setting the record here, before the Activity resumes, means the getters already
                // name it while it is still being created.
                String activityName = getActivityName(activity, false);
                mTopActivity.setHashCode(activity.hashCode());
                mTopActivity.setActivityName(activityName);
                mTopActivity.setCrashPage(activity.getClass().getSimpleName());
                mTopActivity.setSubCrashPage(PageManager.getSubCrashName(activity));

                try {
                    // The full-form name goes into the history; a second instance of the same
                    // class adds nothing.
                    pageRecords.add(activityName);
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
            }

            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                String activityName = getActivityName(activity, false);
                //当前正在展示的 page
                mTopActivity.setHashCode(activity.hashCode());
                mTopActivity.setActivityName(activityName);
                mTopActivity.setCrashPage(activity.getClass().getSimpleName());
                mTopActivity.setSubCrashPage(PageManager.getSubCrashName(activity));
            }

            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                ++mFinalCount;
                if (mFinalCount == 1) {
                    //enter App
                    if (printPageHistory) {
                        RifleLog.i("Rifle", "AppEnter");
                    }
                    if (mAppEventListeners != null) {
                        // Iterating a copy lets a listener register or unregister during its
                        // callback without a ConcurrentModificationException.
                        Iterator<IAppEventListener> iterator = new HashSet<>(mAppEventListeners).iterator();
                        while (iterator.hasNext()) {
                            IAppEventListener entry = iterator.next();
                            entry.onEnterApp();
                        }
                    }
                }
            }

            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
                if (printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Created", PageManager.getActivityName(activity, false), activity.hashCode());
                }
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
                if (printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Resumed", PageManager.getActivityName(activity, false), activity.hashCode());
                }
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
                if (printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Paused", PageManager.getActivityName(activity, false), activity.hashCode());
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                --mFinalCount;
                // Example: opening B over A runs B's start before A's stop, so the count goes 1,
                // 2, 1 and no exit fires. It reaches 0 only when the last started Activity stops.
                if (mFinalCount == 0) {
                    //exit apps
                    if (printPageHistory) {
                        RifleLog.i("Rifle", "AppExit");
                    }
                    if (mAppEventListeners != null) {
                        Iterator<IAppEventListener> iterator = new HashSet<>(mAppEventListeners).iterator();
                        while (iterator.hasNext()) {
                            IAppEventListener entry = iterator.next();
                            entry.onExitApp();
                        }
                    }
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                //当前 page
                if (mTopActivity.hashCode != null && mTopActivity.hashCode == activity.hashCode()) {
                    mTopActivity.clear();
                    mTopActivity.setActivityName(BACKGROUND);
                    mTopActivity.setCrashPage(BACKGROUND);
                }
                if (printPageHistory) {
                    RifleLog.i("Rifle", "%s(%d)  Destroyed", PageManager.getActivityName(activity, false), activity.hashCode());
                }
            }
        });

        //记录 Fragment
        FragmentMonitor.register(new FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentCreated(Object manager, Object f, Bundle savedInstanceState) {
                super.onFragmentCreated(manager, f, savedInstanceState);
                if (f == null) {
                    return;
                }
                Class cls = f.getClass();
                String fragmentName = cls.getName();
                try {
                    // Every non-null fragment class is recorded, including the ReportFragment that
                    // shouldPrint only hides from the log.
                    pageRecords.add(fragmentName);
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }

                if (printPageHistory && shouldPrint(fragmentName)) {
                    RifleLog.i("Rifle", "%s(%d)  Created", fragmentName, f.hashCode());
                }
            }

            @Override
            public void onFragmentResumed(Object fragmentManager, Object f) {
                super.onFragmentResumed(fragmentManager, f);
                if (printPageHistory) {
                    if (f == null) {
                        return;
                    }
                    String fragmentName = f.getClass().getName();
                    if (shouldPrint(fragmentName)) {

                        RifleLog.i("Rifle", "%s(%d)  Resumed", fragmentName, f.hashCode());
                    }
                }
            }

            // Hides androidx.lifecycle's ReportFragment from the log; any class name containing
            // that text is skipped.
            private boolean shouldPrint(String fragmentName) {
                if (fragmentName.contains("androidx.lifecycle.ReportFragment")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onFragmentPaused(Object fragmentManager, Object f) {
                super.onFragmentPaused(fragmentManager, f);
                if (printPageHistory) {
                    if (f == null) {
                        return;
                    }
                    String fragmentName = f.getClass().getName();
                    if (shouldPrint(fragmentName)) {
                        RifleLog.i("Rifle", "%s(%d)  Paused", fragmentName, f.hashCode());
                    }
                }
            }

            @Override
            public void onFragmentDestroyed(Object fragmentManager, Object f) {
                super.onFragmentDestroyed(fragmentManager, f);
                if (printPageHistory) {
                    if (f == null) {
                        return;
                    }
                    String fragmentName = f.getClass().getName();
                    if (shouldPrint(fragmentName)) {
                        RifleLog.i("Rifle", "%s(%d)  Destroyed", fragmentName, f.hashCode());
                    }
                }
            }
        });
    }

    public static class Holder {
        /**
         * Built on the first getInstance call; JVM class initialisation makes this happen once
         * even with concurrent callers.
         */
        final static PageManager INSTANCE = new PageManager();

        private Holder() {
        }
    }

    public static PageManager getInstance() {
        return Holder.INSTANCE;
    }

    public String topActivityName() {
        return mTopActivity.activityName;
    }

    public String getCrashPageName() {
        return mTopActivity.crashPage;
    }

    public String getSubCrashPageName() {
        return mTopActivity.subCrashPage;
    }

    /**
     * Uses the provider's name, or a fallback, cached per Activity and per form. With simpleName
     * false, an empty provider name or one equal to the simple class name becomes the fully
     * qualified name: "MainActivity" for com.x.MainActivity gives com.x.MainActivity, while "Home"
     * stays "Home". With simpleName true, an empty name becomes the simple class name.
     */
    private static String getActivityName(Activity a, boolean simpleName) {
        // The map is created lazily; on that first call there is nothing cached, so the lookup is
        // skipped.
        if (mActivityStringWeakHashMap == null) {
            mActivityStringWeakHashMap = new WeakHashMap<>();
        } else {
            Pair2<String, String> internalMap = mActivityStringWeakHashMap.get(a);
            if (internalMap != null) {
                String result = simpleName ? internalMap.first : internalMap.second;
                // A null slot means only the other form has been cached for this Activity so far.
                if (result != null) {
                    return result;
                }
            }
        }
        String name;
        UserStrategy strategy = Global.strategy;
        if (strategy != null && strategy.getPageNameProvider() != null) {
            // use custom provider
            name = strategy.getPageNameProvider().getPageName(a);
        } else {
            // use class name
            name = null;
        }
        String crashName = a.getClass().getSimpleName();
        String canonicalName = a.getClass().getName();
        if (!simpleName) {
            // need print package string
            if (TextUtils.isEmpty(name) || crashName.equals(name)) {
                name = canonicalName;
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                name = crashName;
            }
        }
        // The existing pair is reused, so caching one form keeps the other.
        Pair2<String, String> cacheResult = mActivityStringWeakHashMap.get(a);
        if (cacheResult == null) {
            cacheResult = new Pair2<>();
        }
        if (simpleName) {
            cacheResult.first = name;
        } else {
            cacheResult.second = name;
        }
        mActivityStringWeakHashMap.put(a, cacheResult);
        return name;
    }

    /**
     * The secondary name comes only from the provider and is null without one. Non-null results
     * are cached per Activity, while a null result is asked for again on the next call.
     */
    private static String getSubCrashName(Activity a) {
        String name;
        if (mCrashPageWeakMap == null) {
            mCrashPageWeakMap = new WeakHashMap<>();
        } else {
            name = mCrashPageWeakMap.get(a);
            if (name != null) {
                return name;
            }
        }
        UserStrategy strategy = Global.strategy;
        if (strategy != null && strategy.getPageNameProvider() != null) {
            name = strategy.getPageNameProvider().getSecondaryPageName(a);
            if (name != null) {
                mCrashPageWeakMap.put(a, name);
            }
            return name;
        } else {
            return null;
        }
    }

    /**
     * Returns the recorded names in first-seen order and empties the set, so a name comes back
     * again only after it is recorded anew. Returns null if copying fails.
     */
    public String[] getActivityRecords() {
        String[] activities = null;
        try {
            activities = pageRecords.toArray(new String[]{});
            pageRecords.clear();
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }
        return activities;
    }

    /**
     * Leaves the set intact, unlike getActivityRecords, and returns an empty array instead of null
     * on failure.
     */
    public String[] getActivityRecordsCopy() {
        String[] activities = new String[]{};
        try {
            activities = pageRecords.toArray(new String[]{});
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }
        return activities;
    }

    /**
     * 监听 app 前后台切换
     */
    public interface IAppEventListener {
        void onEnterApp();

        void onExitApp();
    }

    /**
     * Ignores null; adding the same listener twice has no effect because listeners are kept in a
     * set.
     */
    public void registerAppEventListener(IAppEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mAppEventListeners == null) {
            mAppEventListeners = new HashSet<>();
        }
        mAppEventListeners.add(listener);
    }

    public void unRegisterAppEventListener(IAppEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mAppEventListeners != null) {
            mAppEventListeners.remove(listener);
        }
    }
}

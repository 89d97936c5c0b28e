/*
 * Static hooks, one per fragment lifecycle step, all routed into trace. trace writes the
 * fragment's simple class name and the step name at debug level under the tag MkFragmentLifecycle.
 * The bundles, activity, inflater and container parameters are accepted but never read. Besides
 * the framework steps, onLoadData, onUserVisible and onUserInvisible are traced the same way.
 */
package core;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galravan.mdlog.MDLog;

/**
 * The web pages' fragment lifecycle trace: BaseMkFragment reports each step here, and each step is
 * written to the debug log under the fragment's class name.
 */
public class ChatPagerAdapter {
    private static final String TAG = "MkFragmentLifecycle";

    private static void trace(Fragment fragment, String step) {
        // With the %s %s format, a fragment of class HomeFragment reaching onResume logs
        // HomeFragment onResume.
        MDLog.d(TAG, "%s %s", fragment.getClass().getSimpleName(), step);
    }

    public static void onAttach(Fragment fragment, Activity activity) { trace(fragment, "onAttach"); }

    public static void onCreate(Fragment fragment, Bundle savedInstanceState) { trace(fragment, "onCreate"); }

    public static void onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { trace(fragment, "onCreateView"); }

    public static void onActivityCreated(Fragment fragment, Bundle savedInstanceState) { trace(fragment, "onActivityCreated"); }

    public static void onStart(Fragment fragment) { trace(fragment, "onStart"); }

    public static void onResume(Fragment fragment) { trace(fragment, "onResume"); }

    public static void onLoadData(Fragment fragment) { trace(fragment, "onLoadData"); }

    public static void onUserVisible(Fragment fragment) { trace(fragment, "onUserVisible"); }

    public static void onUserInvisible(Fragment fragment) { trace(fragment, "onUserInvisible"); }

    public static void onPause(Fragment fragment) { trace(fragment, "onPause"); }

    public static void onStop(Fragment fragment) { trace(fragment, "onStop"); }

    public static void onSaveInstanceState(Fragment fragment, Bundle outState) { trace(fragment, "onSaveInstanceState"); }

    public static void onDestroyView(Fragment fragment) { trace(fragment, "onDestroyView"); }

    public static void onDestroy(Fragment fragment) { trace(fragment, "onDestroy"); }

    public static void onDetach(Fragment fragment) { trace(fragment, "onDetach"); }
}

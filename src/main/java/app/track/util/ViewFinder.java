/*
 * Finds views across the app's window roots, which it reads from the framework's
 * WindowManagerGlobal by reflection. initReflection runs once and fills the static handles;
 * getRootViews then returns the window roots, or only the current activity's decor view when no
 * window manager handle was obtained. The finders walk those roots depth-first for a MenuItem or a
 * TabHost's current tab, while getWindowTag, viewOrder and getSortedViews classify and order them.
 * All state is static, and a handle whose lookup failed stays null.
 */
package app.track.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TabHost;

import com.talvetra.autotracker.android.sdk.AutoTrackerManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ViewFinder {
    /**
     * Set after the first full initReflection pass whether its lookups succeeded or not, so failed
     * lookups are not retried.
     */
    public static boolean reflectionReady = false;
    /**
     * At most one of these flags is set, matching mViews being an ArrayList or a View[]; with
     * neither, getRootViews reads no views and returns an empty array.
     */
    public static boolean viewsAreList = false;
    public static boolean viewsAreArray = false;
    public static Class<?> listMenuItemViewClass;
    public static Method getItemDataMethod;
    public static Class decorViewClass;
    public static Class popupDecorViewClass;
    public static Object windowManager;
    public static Field viewsField;

    public static final String mainWindowTag = "/MainWindow";
    public static final String dialogWindowTag = "/DialogWindow";
    public static final String popupWindowTag = "/PopupWindow";
    public static final String customWindowTag = "/CustomWindow";

    public static String getMainWindowTag() {
        return mainWindowTag;
    }

    public static View[] getRootViews() {
        View[] rootViews = new View[0];
        // Fallback when reflection yielded no window manager: at most the current activity's decor
        // view.
        if (windowManager == null) {
            Activity activity = AutoTrackerManager.getInstance().getCurrentActivity();
            View decorView = null;
            if (activity != null) {
                Window window = activity.getWindow();
                // An inactive window leaves decorView null, and this branch skips filterNonNull,
                // so callers can receive a one-element array holding null.
                if (window.isActive()) {
                    decorView = window.getDecorView();
                }
            }

            return activity != null ? new View[]{decorView} : rootViews;
        }
        View[] views = null;
        try {
            if (viewsAreList) {
                ArrayList list = (ArrayList) viewsField.get(windowManager);
                // toArray with the empty array allocates a new View[] of the list's size, so the
                // cast holds; an empty list returns that empty array itself.
                views = (View[]) list.toArray(rootViews);
            } else if (viewsAreArray) {
                views = (View[]) viewsField.get(windowManager);
            }
            if (views != null) {
                rootViews = views;
            }
        } catch (Exception ex) {
        }
        return filterNonNull(rootViews);
    }

    /**
     * Keeps non-null entries in their order, e.g. [a, null, b] gives [a, b]; a null array argument
     * throws on views.length.
     */
    public static View[] filterNonNull(View[] views) {
        List list = new ArrayList(views.length);
        System.currentTimeMillis();
        View[] source = views;
        int length = views.length;

        for (int index = 0; index < length; ++index) {
            View view = source[index];
            if (view != null) {
                list.add(view);
            }
        }

        View[] result = new View[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Returns the first view whose menu data is item, or null for a null item, no match, or any
     * exception thrown while searching.
     */
    public static View findViewForMenuItem(MenuItem item) {
        if (item == null) {
            return null;
        } else {
            initReflection();
            View[] rootViews = getRootViews();

            try {
                View view;
                View[] views = rootViews;
                int count = rootViews.length;

                // Popup windows are searched first, then all other windows.
                for (int index = 0; index < count; ++index) {
                    view = views[index];
                    if (view.getClass() == popupDecorViewClass) {
                        view = findViewByMenuItem(view, item);
                        if (view != null) {
                            return view;
                        }
                    }
                }


                // The second pass covers every non-popup root, so each root is searched exactly
                // once.
                views = rootViews;
                count = rootViews.length;

                for (int index = 0; index < count; ++index) {
                    view = views[index];
                    if (view.getClass() != popupDecorViewClass) {
                        view = findViewByMenuItem(view, item);
                        if (view != null) {
                            return view;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    /**
     * Searches only non-popup roots for a TabHost whose current tab tag equals tag; an empty or
     * null tag returns null at once.
     */
    public static View findViewByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        } else {
            initReflection();
            View[] rootViews = getRootViews();
            try {
                for (View rootView : rootViews) {
                    if (rootView.getClass() != popupDecorViewClass) {
                        View v = findTabViewByTag(rootView, tag);
                        if (v != null) {
                            return v;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    public static View findViewByMenuItem(View view, MenuItem item) throws InvocationTargetException, IllegalAccessException {
        // The Home item is matched against the navigation button: an ImageButton whose parent
        // passes ViewChecks.isToolbar counts only when it is that parent's mNavButtonView.
        if (ViewChecks.isValidMenuItem(item) && item.getItemId() == android.R.id.home && ViewChecks.isToolbar(view.getParent()) && view instanceof ImageButton) {
            View view2 = (View) Reflection.getFieldValue(new String[]{"androidx.appcompat.widget.Toolbar", "android.support.v7.widget.Toolbar", "android.widget.Toolbar"}, view.getParent(), "mNavButtonView");
            if (view2 != null && view2 == view) {
                return view;
            }
        }

        // Identity comparison: only the same MenuItem object matches; otherwise the children are
        // searched depth-first and the first hit wins.
        if (getMenuItemData(view) == item) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); ++n) {
                View v = findViewByMenuItem(((ViewGroup) view).getChildAt(n), item);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the current tab view of the first TabHost whose current tab tag
     * equals tag; tabs not currently selected are never matched.
     */
    public static View findTabViewByTag(View view, String tag) {
        if (TextUtils.equals(tag, getCurrentTabTag(view))) {
            View v = (View) Reflection.invokeMethod(view, "getCurrentTabView");
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View v = findTabViewByTag(((ViewGroup) view).getChildAt(i), tag);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static Object getMenuItemData(View view) throws InvocationTargetException, IllegalAccessException {
        // If the ListMenuItemView lookup failed, the class is null and never equals a real class,
        // so the check falls through to the ViewChecks tests.
        if (view.getClass() == listMenuItemViewClass) {
            return getItemDataMethod.invoke(view);
        } else if (ViewChecks.isMenuItemView(view) || ViewChecks.isActionMenuItemView(view) || ViewChecks.isNavigationItemView(view)) {
            return ViewChecks.getItemData(view);
        }
        return null;
    }

    /**
     * True only for the two reflected decor classes; when both lookups failed it returns false for
     * any non-null class.
     */
    public static boolean isWindowClass(Class rootViewClass) {
        if (!reflectionReady) {
            initReflection();
        }
        return rootViewClass == decorViewClass || rootViewClass == popupDecorViewClass;
    }

    /**
     * Each group of lookups has its own try, so a missing class or member in one group leaves the
     * others free to succeed; a failed lookup leaves that handle unset.
     */
    public static void initReflection() {
        if (!reflectionReady) {
            try {
                Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
                viewsField = windowManagerGlobalClass.getDeclaredField("mViews");
                Field defaultWindowManagerField = windowManagerGlobalClass.getDeclaredField("sDefaultWindowManager");
                viewsField.setAccessible(true);
                if (viewsField.getType() == ArrayList.class) {
                    viewsAreList = true;
                } else if (viewsField.getType() == View[].class) {
                    viewsAreArray = true;
                }

                defaultWindowManagerField.setAccessible(true);
                windowManager = defaultWindowManagerField.get((Object) null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            } catch (ClassNotFoundException e) {
            }
            try {
                listMenuItemViewClass = Class.forName("com.android.internal.view.menu.ListMenuItemView");
                getItemDataMethod = Class.forName("com.android.internal.view.menu.MenuView$ItemView").getDeclaredMethod("getItemData");
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            }
            try {
                // Two class names for the decor view are tried in turn; if both fail,
                // decorViewClass stays null and no root is tagged as a dialog by its class.
                decorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
            } catch (ClassNotFoundException e) {
                try {
                    decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                } catch (ClassNotFoundException ignored) {
                }
            }

            try {
                popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
            } catch (ClassNotFoundException e) {
            }

            reflectionReady = true;

        }
    }

    public static String getCurrentTabTag(View view) {
        // Non-TabHost views give null, which never equals the non-empty tag findViewByTag passes.
        if (!(view instanceof TabHost)) {
            return null;
        } else {
            return (String) Reflection.invokeMethod(view, "getCurrentTabTag");

        }
    }

    public static String getRootWindowTag(View root) {
        // The main window is recognised by the hash code AutoTrackerManager holds; other roots
        // fall back to getWindowTag.
        if (root.hashCode() == AutoTrackerManager.getInstance().getMainWindowHashCode()) {
            return getMainWindowTag();
        } else {
            return getWindowTag(root);
        }
    }

    /**
     * Window type decides first: type 1 gives the main tag, type 2 on a decor view the dialog tag,
     * type 1000 on a popup decor the popup tag, and type 2005 the custom tag. Without
     * WindowManager.LayoutParams, or for type 2999 and up, only the root class decides.
     */
    public static String getWindowTag(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null && params instanceof WindowManager.LayoutParams) {
            // 1: base application window; 99, 1999, 2999: last application, sub-window and system window types
            int windowType = ((WindowManager.LayoutParams) params).type;
            if (windowType == 1) {
                return mainWindowTag;
            } else if (windowType < 99 && root.getClass() == decorViewClass) {
                return dialogWindowTag;
            } else if (windowType < 1999 && root.getClass() == popupDecorViewClass) {
                return popupWindowTag;
            } else if (windowType < 2999) {
                return customWindowTag;
            }
        }
        Class rootClass = root.getClass();
        if (rootClass == decorViewClass) {
            return dialogWindowTag;
        } else {
            return rootClass == popupDecorViewClass ? popupWindowTag : customWindowTag;
        }
    }

    /**
     * Puts the main-window root first, then orders the rest by area, largest first: for lhs
     * 100x200 and rhs 50x50 it returns 2500 - 20000, a negative value, so lhs comes first.
     */
    public static Comparator<View> viewOrder = new Comparator<View>() {
        @Override
        public int compare(View lhs, View rhs) {
            int lHashCode = lhs.hashCode();
            int rHashCode = rhs.hashCode();
            int mainHashCode = AutoTrackerManager.getInstance().getMainWindowHashCode();
            if (lHashCode == mainHashCode) {
                return -1;
            } else if (rHashCode == mainHashCode) {
                return 1;
            } else {
                int n = rhs.getWidth() * rhs.getHeight();
                int m = lhs.getWidth() * lhs.getHeight();
                return n - m;
            }
        }
    };

    public static View[] getSortedViews() {
        View[] rootViews = getRootViews();
        // With zero or one root there is nothing to order; otherwise a copy is sorted with
        // viewOrder.
        if (rootViews.length > 1) {
            rootViews = Arrays.copyOf(rootViews, rootViews.length);
            Arrays.sort(rootViews, viewOrder);
        }
        return rootViews;
    }

    /**
     * Unlike getRootWindowTag, this tests only for window type 1 and ignores the stored hash code;
     * a root without WindowManager.LayoutParams is never the main window.
     */
    public static boolean isMainWindow(View rootView) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        return params != null && params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).type == 1 : false;
    }

    public static boolean isDialogOrPopup(View view) {
        String windowTag = getWindowTag(view);
        return TextUtils.equals(dialogWindowTag, windowTag) || TextUtils.equals(popupWindowTag, windowTag);
    }
}

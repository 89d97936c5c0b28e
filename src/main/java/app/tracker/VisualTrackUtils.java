/*
 * Helpers for visual event tracking that describe a view: its index among like siblings, its page
 * properties as JSON, and checks for list membership, sliders, selectability and visibility.
 * buildViewJson resolves the hosting activity. It then either fills page properties from a page
 * object found for the view, or builds activity-level properties and overlays React Native screen
 * values obtained by reflection. Exceptions in the reflection and index lookups are logged rather
 * than thrown.
 */
package app.tracker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.talvetra.autotracker.android.sdk.AutoTrackerManager;
import com.talvetra.autotracker.android.sdk.R;
import com.talvetra.autotracker.android.sdk.visual.model.VisualViewInfo;

import app.track.util.ElementUtils;
import app.track.util.Reflection;
import app.track.util.TrackLog;
import app.track.util.ViewChecks;

import app.track.view.ViewClassUtils;

import org.json.JSONObject;

public class VisualTrackUtils {
    /**
     * Returns the view's position among siblings of the same class and, when the view has an id,
     * the same id. For example, children [TextView a, Button, TextView a, TextView a = view] give
     * 2. Returns -1 if the parent is not a ViewGroup, the view is absent, or a lookup throws.
     */
    public static int getChildIndex(ViewParent parent, View view) {
        try {

            if (!(parent instanceof ViewGroup)) {
                return -1;
            }

            ViewGroup parentGroup = (ViewGroup) parent;
            String targetViewId = ElementUtils.getViewId(view);
            int index = 0;
            String canonicalName = view.getClass().getCanonicalName();

            for (int i = 0; i < parentGroup.getChildCount(); i++) {
                View brother = parentGroup.getChildAt(i);
                if (ViewClassUtils.isSameClass(brother, canonicalName)) {
                    String brotherId = ElementUtils.getViewId(brother);
                    // Without a target id, every same-class sibling counts regardless of its own
                    // id.
                    if (targetViewId == null || targetViewId.equals(brotherId)) {
                        if (brother == view) {
                            return index;
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return -1;
    }


    public static void addRnProperties(JSONObject properties) {
        addRnPropertiesForView(properties, null);
    }

    public static void addRnPropertiesForView(JSONObject properties, View currentView) {
        try {
            // 神策ViewUtil  获取内容标签
            String filterClassName = "com.sensorsdata.analytics.utils.RNViewUtils";
            Class[] filterClass = Reflection.findClasses(filterClassName);

            String visualizeProperties = (String) Reflection.invokeStaticMethod(filterClass, "getVisualizeProperties");
            if (!TextUtils.isEmpty(visualizeProperties)) {
                JSONObject jsonObject = new JSONObject(visualizeProperties);

                // When the reflected JSON sets isSetRNViewTag and a view is given, only views
                // tagged true are updated; an untagged or false-tagged view leaves properties
                // unchanged.
                if (currentView != null && jsonObject.optBoolean("isSetRNViewTag", false)) {
                    Object tag = currentView.getTag(R.id.sensors_analytics_tag_view_rn_key);
                    if (tag == null || !(Boolean) tag) {
                        return;
                    }
                }

                String screenName = jsonObject.optString("$screen_name");
                String title = jsonObject.optString("$title");

                // Only keys already present are overwritten, and optString yields an empty string
                // when the JSON lacks the field.
                if (properties.has("$screen_name")) {
                    // 通过 RN 自定义属性传入，优先级更高
                    properties.put("$screen_name", screenName);
                }

                if (properties.has("$title")) {
                    // 通过 RN 自定义属性传入，优先级更高
                    properties.put("$title", title);
                }
            }
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static JSONObject buildViewJson(View view, VisualViewInfo viewInfo) {
        if (null == view) {
            return null;
        }
        JSONObject object = null;

        Activity activity = ElementUtils.getActivityFromContext(view.getContext(), view);
        if (activity == null) {
            activity = AutoTrackerManager.getInstance().getForegroundActivity();
        }
        // Without an active window no JSON is built and null is returned, just as for a null view.
        if (activity != null && activity.getWindow() != null && activity.getWindow().isActive()) {
            object = new JSONObject();
            final Object viewTag = ElementUtils.findPageObject(view, activity);
            if (null != viewTag) {
                ElementUtils.putPageProperties(object, viewTag, activity);
                if (null != viewInfo) {
                    if (!viewInfo.pageResolved) {
                        viewInfo.pageResolved = true;
                    }
                }
            } else {
                // No page object was found, so this falls back to the activity's page properties
                // and then applies the React Native overrides for this view.
                object = ElementUtils.buildPageProperties(activity);
                VisualTrackUtils.addRnPropertiesForView(object, view);
            }
        }
        return object;
    }

    /**
     * True for children of adapter or list containers, and for rating bars and seek bars
     * themselves whatever their parent.
     */
    public static boolean isListOrSliderChild(View view) {

        ViewParent parent = view.getParent();

        return parent instanceof AdapterView
                || ViewChecks.isListContainer(parent)
                || view instanceof RatingBar
                || view instanceof SeekBar;

    }

    public static boolean isPlainView(View view) {
        return !(view instanceof SeekBar
                || view instanceof RatingBar
                || view instanceof Switch);
    }


    public static boolean isSelectableView(View view) {

        if (ViewChecks.isSelectable(view)
                || view instanceof AdapterView) {
            return true;
        }
        // A selectable TextView counts only when it has no click listener.
        return view instanceof TextView && ((TextView) view).isTextSelectable() && !((TextView) view).hasOnClickListeners();
    }

    /**
     * Returns only GONE or VISIBLE. Spinners, views that ViewChecks finds not visible, and views
     * not shown through their ancestors are all GONE.
     */
    public static int getViewVisibility(View v) {
        if (v instanceof Spinner || !ViewChecks.isVisible(v)) {
            return View.GONE;
        } else if (!v.isShown()) {
            return View.GONE;
        }
        return View.VISIBLE;
    }
}

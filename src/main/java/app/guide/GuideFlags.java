/*
 * Per-user one-time flags for worldview, UGC-create and multi-role guide bubbles, stored as
 * booleans in the KvDelegate key-value store. Each key is a prefix constant followed by the
 * current user id, so each user id has its own set of flags. Each prefix has a reader that returns
 * false until a value is stored, and a matching method that stores true under the same key.
 */
package app.guide;

import app.common2.CommonKt;

import app.storage.KvDelegate;

import org.jetbrains.annotations.NotNull;

public final class GuideFlags {
    @NotNull
    public static final String WORLDVIEW_TAB_NEW_SHOWN_PREFIX = "WORLDVIEW_TAB_NEW_SHOWN_";
    @NotNull
    public static final String WORLDVIEW_TAB_SCROLL_SHOWN_PREFIX = "WORLDVIEW_TAB_SCROLL_SHOWN_";
    @NotNull
    public static final String WORLDVIEW_BUBBLE_GUIDE_SHOWN_PREFIX = "WORLDVIEW_BUBBLE_GUIDE_SHOWN_";
    @NotNull
    public static final String WORLDVIEW_TAB_GUIDE_SHOWN_PREFIX = "WORLDVIEW_TAB_GUIDE_SHOWN_";
    @NotNull
    public static final String UGC_CREATE_TAB_BUBBLE_SHOWN_PREFIX = "UGC_CREATE_TAB_BUBBLE_SHOWN_";
    @NotNull
    public static final String MULTI_ROLE_BUBBLE_GUIDE_SHOWN_V2_PREFIX = "MULTI_ROLE_BUBBLE_GUIDE_SHOWN_V2_";
    @NotNull
    public static final GuideFlags INSTANCE = new GuideFlags();

    /**
     * Read on every call rather than cached, so a change of user id is picked up by the next read
     * or write.
     */
    public final String getUserId() {
        return CommonKt.getUserIdOrEmpty();
    }

    public final KvDelegate getPrefs() {
        return KvDelegate.getInstance();
    }

    /**
     * Example: with user id 42 this reads the key WORLDVIEW_TAB_NEW_SHOWN_42, and gives false when
     * it is absent.
     */
    public final boolean isWorldviewTabNewShown() {
        return getPrefs().getBoolean(WORLDVIEW_TAB_NEW_SHOWN_PREFIX + getUserId(), false);
    }

    public final boolean isWorldviewTabScrollShown() {
        return getPrefs().getBoolean(WORLDVIEW_TAB_SCROLL_SHOWN_PREFIX + getUserId(), false);
    }

    public final boolean isWorldviewBubbleGuideShown() {
        return getPrefs().getBoolean(WORLDVIEW_BUBBLE_GUIDE_SHOWN_PREFIX + getUserId(), false);
    }

    public final boolean isWorldviewTabGuideShown() {
        return getPrefs().getBoolean(WORLDVIEW_TAB_GUIDE_SHOWN_PREFIX + getUserId(), false);
    }

    /**
     * Stores true under the key that isWorldviewTabNewShown reads and returns the result of
     * saveValue. The other methods ending in WithDefaultTrue do the same for their own prefixes.
     */
    public final boolean isWorldviewTabNewShownWithDefaultTrue() {
        return getPrefs().saveValue(WORLDVIEW_TAB_NEW_SHOWN_PREFIX + getUserId(), Boolean.TRUE);
    }

    public final boolean isWorldviewTabScrollShownWithDefaultTrue() {
        return getPrefs().saveValue(WORLDVIEW_TAB_SCROLL_SHOWN_PREFIX + getUserId(), Boolean.TRUE);
    }

    public final boolean isWorldviewBubbleGuideShownWithDefaultTrue() {
        return getPrefs().saveValue(WORLDVIEW_BUBBLE_GUIDE_SHOWN_PREFIX + getUserId(), Boolean.TRUE);
    }

    public final boolean isWorldviewTabGuideShownWithDefaultTrue() {
        return getPrefs().saveValue(WORLDVIEW_TAB_GUIDE_SHOWN_PREFIX + getUserId(), Boolean.TRUE);
    }

    public final boolean isUgcCreateTabBubbleShown() {
        return getPrefs().getBoolean(UGC_CREATE_TAB_BUBBLE_SHOWN_PREFIX + getUserId(), false);
    }

    public final boolean isMultiRoleBubbleGuideShown() {
        return getPrefs().getBoolean(MULTI_ROLE_BUBBLE_GUIDE_SHOWN_V2_PREFIX + getUserId(), false);
    }

    public final boolean isUgcCreateTabBubbleShownWithDefaultTrue() {
        return getPrefs().saveValue(UGC_CREATE_TAB_BUBBLE_SHOWN_PREFIX + getUserId(), Boolean.TRUE);
    }

    public final boolean isMultiRoleBubbleGuideShownWithDefaultTrue() {
        return getPrefs().saveValue(MULTI_ROLE_BUBBLE_GUIDE_SHOWN_V2_PREFIX + getUserId(), Boolean.TRUE);
    }
}

/*
 * Declares a base lifecycle observer whose subclasses must implement showExtraPage, which takes a
 * URL and a set of display options. The six lifecycle callbacks only forward to the interface
 * defaults, so a subclass overrides just the ones it needs. Callers that want default arguments go
 * through the static showExtraPage$default. It fills in the masked arguments and then dispatches
 * to the subclass's showExtraPage.
 */
package com.talvetra.miraimind.mk.activity.foreground;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMkLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Subclasses implement this. title and friendPage are marked non-null, and the defaulting path
     * fills them with "". imageDraft may be null, and null is also its default.
     */
    public abstract void showExtraPage(
            @NotNull String url,
            boolean showTitleBar,
            int centerType,
            @NotNull String title,
            @NotNull String friendPage,
            @Nullable CharacterImagePickerDraft imageDraft,
            int mk_bottom_sheet_show_full
    );

    /**
     * Static companion for the abstract method: each set bit in defaultMask swaps that argument for its
     * default, and bit 1 (url) is never replaced. Example: defaultMask = 6 (bits 2 and 4) sends showTitleBar
     * true and centerType 0.
     */
    public static void showExtraPage$default(
            BaseMkLifecycleObserver baseMkLifecycleObserver,
            String url, boolean showTitleBar, int centerType,
            String title, String friendPage, CharacterImagePickerDraft imageDraft,
            int mk_bottom_sheet_show_full, int defaultMask, Object marker
    ) {
        // A non-null marker makes the call fail before any argument is read, so callers pass null
        // here.
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: showExtraPage");
        }

        // Dispatch is virtual, so the subclass override receives the resolved values. Each ternary
        // tests one bit on its own, so defaultMask 0 forwards every argument unchanged.
        baseMkLifecycleObserver.showExtraPage(
                url,
                (defaultMask & 2) != 0 ? true : showTitleBar,
                (defaultMask & 4) != 0 ? 0 : centerType,
                (defaultMask & 8) != 0 ? "" : title,
                (defaultMask & 16) != 0 ? "" : friendPage,
                (defaultMask & 32) != 0 ? null : imageDraft,
                (defaultMask & 64) != 0 ? 0 : mk_bottom_sheet_show_full
        );
    }
}

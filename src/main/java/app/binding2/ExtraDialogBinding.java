/*
 * Binds the activity_common_mk_extra_dialog layout, whose root is a BottomDragLayout, to a holder
 * of nine fields including a nested DialogTopBinding. inflate builds the tree and hands the root
 * to bind. bind first finds the dialog_top child and binds it through DialogTopBinding.bind. It
 * then finds the two content frames, the ViewStub, the MKResizeListenerLayout, the
 * MKSwipeRefreshLayout and the toolbar container, in that order. The first missing id stops the
 * chain and is reported by resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelix.mk.business.widget.MKResizeListenerLayout;
import com.normelix.mk.business.widget.MKSwipeRefreshLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.BottomDragLayout;

public final class ExtraDialogBinding implements ViewBinding {
    @NonNull
    public final BottomDragLayout rootView;

    /**
     * A nested binding over the dialog_top subtree rather than a plain view. Its own views are
     * reached through it.
     */
    @NonNull
    public final DialogTopBinding dialogTop;

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final BottomDragLayout dragLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flGenerateImage;

    /**
     * Holds the ViewStub found at bind time. Once inflated, a ViewStub is replaced in the
     * hierarchy, but this final field keeps pointing at the stub.
     */
    @NonNull
    public final ViewStub mkLoadingOrOvertimeLayout;

    @NonNull
    public final MKResizeListenerLayout mkRootlayout;

    @NonNull
    public final MKSwipeRefreshLayout mkWebviewSwiperefreshlayout;

    @NonNull
    public final FrameLayout toolbarContainer;

    public ExtraDialogBinding(@NonNull BottomDragLayout rootView, @NonNull DialogTopBinding dialogTop,
            @NonNull BottomDragLayout dragLayout, @NonNull FrameLayout flContent, @NonNull FrameLayout flGenerateImage,
            @NonNull ViewStub mkLoadingOrOvertimeLayout, @NonNull MKResizeListenerLayout mkRootlayout,
            @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout, @NonNull FrameLayout toolbarContainer) {
        this.rootView = rootView;
        this.dialogTop = dialogTop;
        this.dragLayout = dragLayout;
        this.flContent = flContent;
        this.flGenerateImage = flGenerateImage;
        this.mkLoadingOrOvertimeLayout = mkLoadingOrOvertimeLayout;
        this.mkRootlayout = mkRootlayout;
        this.mkWebviewSwiperefreshlayout = mkWebviewSwiperefreshlayout;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public BottomDragLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExtraDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtraDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the returned view is the BottomDragLayout
        // root. addView then requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_common_mk_extra_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_top;
            View dialogTop = ViewBindings.findChildViewById(rootView, id);
            if (dialogTop != null) {
                // The nested subtree is bound before the remaining lookups, so any failure inside
                // DialogTopBinding.bind comes out of that call before fl_content is checked.
                DialogTopBinding binding2 = DialogTopBinding.bind(dialogTop);
                // The cast runs as soon as dialog_top is found, so a root that is not a
                // BottomDragLayout throws ClassCastException before fl_content is looked up.
                BottomDragLayout dragLayout = (BottomDragLayout) rootView;
                id = R.id.fl_content;
                FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flContent != null) {
                    id = R.id.flGenerateImage;
                    FrameLayout flGenerateImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flGenerateImage != null) {
                        id = R.id.mk_loading_or_overtime_layout;
                        ViewStub mkLoadingOrOvertimeLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                        if (mkLoadingOrOvertimeLayout != null) {
                            id = R.id.mk_rootlayout;
                            MKResizeListenerLayout mkRootlayout = (MKResizeListenerLayout) ViewBindings.findChildViewById(rootView, id);
                            if (mkRootlayout != null) {
                                id = R.id.mk_webview_swiperefreshlayout;
                                MKSwipeRefreshLayout mkWebviewSwiperefreshlayout = (MKSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (mkWebviewSwiperefreshlayout != null) {
                                    id = R.id.toolbar_container;
                                    FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarContainer != null) {
                                        return new ExtraDialogBinding((BottomDragLayout) rootView, binding2, dragLayout, flContent, flGenerateImage, mkLoadingOrOvertimeLayout, mkRootlayout, mkWebviewSwiperefreshlayout, toolbarContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null, and id then names that view. For example,
            // it names flGenerateImage when dialog_top and fl_content were found but
            // flGenerateImage was not.
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

/*
 * Binds the item_edit_image_reference layout to a holder of eight views: the frame root, the
 * content frame, three image views, the index background and its text, and a ShadowLayout overlay.
 * inflate builds the tree and passes its root to bind. bind looks up the seven children in a fixed
 * order and builds the holder only when every lookup succeeded. The first missing view ends the
 * search and its resource name is reported in a NullPointerException, so later ids are never
 * looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.lihang.ShadowLayout;

public final class EditImageReferenceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout flContent;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivOffline;

    @NonNull
    public final FixAspectRatioLinearLayout llIndexBg;

    @NonNull
    public final BaseTextView tvIndex;

    @NonNull
    public final ShadowLayout viewRedOverlay;

    /**
     * Assigns the views unchecked, so callers that build it directly must supply non-null views
     * themselves, as bind does.
     */
    public EditImageReferenceBinding(@NonNull FrameLayout rootView,
            @NonNull FixAspectRatioFrameLayout flContent, @NonNull ImageView ivDelete, @NonNull ImageView ivImage,
            @NonNull ImageView ivOffline, @NonNull FixAspectRatioLinearLayout llIndexBg,
            @NonNull BaseTextView tvIndex, @NonNull ShadowLayout viewRedOverlay) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.ivOffline = ivOffline;
        this.llIndexBg = llIndexBg;
        this.tvIndex = tvIndex;
        this.viewRedOverlay = viewRedOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditImageReferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditImageReferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes inflate return the item root for bind, while parent
        // still supplies its layout params. The manual addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_edit_image_reference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditImageReferenceBinding bind(@NonNull View rootView) {
        // Tracks the id just looked up. If flContent, ivDelete and ivImage are found but ivOffline
        // is not, the nested checks fall through with id set to ivOffline, and the message names
        // that view.
        int id;
        missingId: {
            id = R.id.flContent;
            FixAspectRatioFrameLayout flContent = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent != null) {
                id = R.id.ivDelete;
                ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivDelete != null) {
                    id = R.id.ivImage;
                    ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivImage != null) {
                        id = R.id.ivOffline;
                        ImageView ivOffline = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivOffline != null) {
                            id = R.id.llIndexBg;
                            FixAspectRatioLinearLayout llIndexBg = (FixAspectRatioLinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llIndexBg != null) {
                                id = R.id.tvIndex;
                                BaseTextView tvIndex = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvIndex != null) {
                                    id = R.id.viewRedOverlay;
                                    ShadowLayout viewRedOverlay = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (viewRedOverlay != null) {
                                        // The root is cast to FrameLayout only here, after all
                                        // seven children were found. A root of another type throws
                                        // ClassCastException.
                                        return new EditImageReferenceBinding((FrameLayout) rootView, flContent, ivDelete, ivImage, ivOffline, llIndexBg, tvIndex, viewRedOverlay);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. It leaves the block and goes to the
            // error path.
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

/*
 * Holds direct references to the views of the dialog_image_select layout, so callers can reach
 * them without repeated lookups. A binding comes from inflate, which inflates the layout and hands
 * the new root to bind, or from bind on a root that is already inflated. bind finds eight required
 * children in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeRecyclerView;
import com.talvetra.miraimind.R;

public final class DialogImageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentRoot;

    /**
     * This refers to the same object as rootView, because bind passes the one cast root for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout fragmentContainerView;

    @NonNull
    public final ImageView ivImageClose;

    @NonNull
    public final FreeRecyclerView rvImageBottom;

    @NonNull
    public final FreeRecyclerView rvImageTop;

    @NonNull
    public final FixAspectRatioFrameLayout submitFl;

    @NonNull
    public final BaseTextView tvImageCount;

    @NonNull
    public final BaseTextView tvSubmit;

    @NonNull
    public final View vShadeHolder;

    /**
     * Stores the views as given and checks nothing itself; bind is the path that ensures none of
     * them is null.
     */
    public DialogImageSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentRoot,
            @NonNull LinearLayout fragmentContainerView, @NonNull ImageView ivImageClose,
            @NonNull FreeRecyclerView rvImageBottom, @NonNull FreeRecyclerView rvImageTop,
            @NonNull FixAspectRatioFrameLayout submitFl, @NonNull BaseTextView tvImageCount,
            @NonNull BaseTextView tvSubmit, @NonNull View vShadeHolder) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.fragmentContainerView = fragmentContainerView;
        this.ivImageClose = ivImageClose;
        this.rvImageBottom = rvImageBottom;
        this.rvImageTop = rvImageTop;
        this.submitFl = submitFl;
        this.tvImageCount = tvImageCount;
        this.tvSubmit = tvSubmit;
        this.vShadeHolder = vShadeHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogImageSelectBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so when a check fails it still names
        // the view that was missing.
        int id = R.id.content_root;
        LinearLayout contentRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
        if (contentRoot != null) {
            // The root itself is cast rather than looked up, and it fills both rootView and
            // fragmentContainerView; a root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout fragmentContainerView = (LinearLayout)rootView;
            id = R.id.iv_image_close;
            ImageView ivImageClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivImageClose != null) {
                id = R.id.rv_image_bottom;
                FreeRecyclerView rvImageBottom = (FreeRecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (rvImageBottom != null) {
                    id = R.id.rv_image_top;
                    FreeRecyclerView rvImageTop = (FreeRecyclerView)ViewBindings.findChildViewById(rootView, id);
                    if (rvImageTop != null) {
                        id = R.id.submit_fl;
                        FixAspectRatioFrameLayout submitFl = (FixAspectRatioFrameLayout)ViewBindings.findChildViewById(rootView, id);
                        if (submitFl != null) {
                            id = R.id.tv_image_count;
                            BaseTextView tvImageCount = (BaseTextView)ViewBindings.findChildViewById(rootView, id);
                            if (tvImageCount != null) {
                                id = R.id.tv_submit;
                                BaseTextView tvSubmit = (BaseTextView)ViewBindings.findChildViewById(rootView, id);
                                if (tvSubmit != null) {
                                    id = R.id.vShadeHolder;
                                    View vShadeHolder = ViewBindings.findChildViewById(rootView, id);
                                    if (vShadeHolder != null)
                                        return new DialogImageSelectBinding(fragmentContainerView, contentRoot, fragmentContainerView, ivImageClose, rvImageBottom, rvImageTop, submitFl, tvImageCount, tvSubmit, vShadeHolder);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if content_root and iv_image_close are found but rv_image_bottom is absent, id
        // was last set to R.id.rv_image_bottom, so the message ends with that resource's full name
        // and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout parameters from, so the root's
        // layout_* attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can generate layout parameters for the root.
        // attachToRoot is false and attaching is done by hand below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_image_select, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}

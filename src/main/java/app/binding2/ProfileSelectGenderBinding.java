/*
 * Gives typed access to the views of item_profile_select_gender: a FrameLayout root, a
 * LinearLayout container and a BaseTextView title. inflate builds the tree and passes it to bind.
 * bind looks up the container and title by id, reuses the root as llRoot, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ProfileSelectGenderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Same object as root; it is set by casting rootView and never looked up, so it cannot be
     * reported missing.
     */
    @NonNull
    public final FrameLayout llRoot;

    @NonNull
    public final BaseTextView tvTitle;

    public ProfileSelectGenderBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull FrameLayout llRoot,
            @NonNull BaseTextView tvTitle) {
        this.root = rootView;
        this.llContainer = llContainer;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileSelectGenderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // This cast runs before the tv_title lookup, so a root that is not a FrameLayout
            // throws ClassCastException even when tv_title is absent.
            FrameLayout llRoot = (FrameLayout) rootView;

            id = R.id.tv_title;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // root and llRoot both receive the same cast rootView.
            return new ProfileSelectGenderBinding((FrameLayout) rootView, llContainer, llRoot,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below; with attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_profile_select_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the item_h_tag layout to a holder of its frame root and the tvTag text. inflate builds the
 * tree and passes the root to bind. bind needs only the tvTag child and throws a
 * NullPointerException naming it when absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class HTagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BaseTextView tvTag;

    /**
     * Holds the root frame itself, because bind passes the same object as for rootView.
     */
    @NonNull
    public final FrameLayout tvTag1;

    public HTagBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tvTag, @NonNull FrameLayout tvTag1) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.tvTag1 = tvTag1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand after inflation so the result is the item root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_h_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTag;
            BaseTextView tvTag = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag != null) {
                // The root is cast only once tvTag is found. A root that is not a FrameLayout
                // throws ClassCastException here.
                FrameLayout flRoot = (FrameLayout) rootView;
                return new HTagBinding((FrameLayout) rootView, tvTag, flRoot);
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

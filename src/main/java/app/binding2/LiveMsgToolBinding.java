/*
 * Gives typed access to the views of the popwindow_live_msg_tool layout: a LinearLayout root
 * holding a content LinearLayout and an ImageView. inflate builds the tree and passes it to bind.
 * bind looks up the two children by id and reuses the root for llContainer. It throws a
 * NullPointerException naming the first id it cannot find.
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

import com.talvetra.miraimind.R;

public final class LiveMsgToolBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final ImageView ivDown;

    /**
     * Same object as root; it is taken from the root itself rather than looked up, so bind never
     * reports it missing.
     */
    @NonNull
    public final LinearLayout llContainer;

    public LiveMsgToolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
            @NonNull ImageView ivDown, @NonNull LinearLayout llContainer) {
        this.root = rootView;
        this.contentLl = contentLl;
        this.ivDown = ivDown;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveMsgToolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_ll;
            LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            // This cast runs only after both lookups, so a root that is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-id message.
            LinearLayout llContainer = (LinearLayout) rootView;

            return new LiveMsgToolBinding((LinearLayout) rootView, contentLl, ivDown, llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveMsgToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMsgToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams; adding to it is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popwindow_live_msg_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

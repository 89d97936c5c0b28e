/*
 * Binds the dialog_share_entry layout, giving fields for its ConstraintLayout root, a frame, a
 * close image and a RecyclerView. bind resolves flShare, iv_close and rv_domain in turn and builds
 * the holder only if all three exist. The inflate methods create the layout and hand it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

/**
 * 分享入口弹窗
 */
public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flShare;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvDomain;

    public ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flShare,
                              @NonNull ImageView ivClose, @NonNull RecyclerView rvDomain) {
        this.rootView = rootView;
        this.flShare = flShare;
        this.ivClose = ivClose;
        this.rvDomain = rvDomain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view) {
        // Tracks the id being looked up. After a break, it points at the absent child.
        int id;
        missingId: {
            id = R.id.flShare;
            FrameLayout flShare = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flShare == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_domain;
            RecyclerView rvDomain = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvDomain == null) {
                break missingId;
            }

            // Casting the root means a layout with a different outer element fails here rather
            // than during the lookups.
            return new ShareDialogBinding((ConstraintLayout) view, flShare, ivClose, rvDomain);
        }
        // For example, a layout lacking rv_domain reaches this line with id set to R.id.rv_domain,
        // and the message ends in that id's entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Setting attach to false while passing a parent keeps the layout params and leaves the
        // add to the flag check. A true flag needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.dialog_share_entry, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}

/*
 * Gives typed access to the fragment_live_room_msg layout: a FrameLayout root and one required
 * RecyclerView child. inflate inflates the layout, optionally adds it to a parent, and passes it
 * to bind. bind throws with the id name if messageRecyclerView is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

/**
 * ViewBinding for R.layout.fragment_live_room_msg.
 */
public final class LiveRoomMsgBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView messageRecyclerView;

    /**
     * Refers to the same object as rootView; bind fills both from the one root view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public LiveRoomMsgBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView messageRecyclerView,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.messageRecyclerView = messageRecyclerView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only shapes the root's layout params. addView attaches the root, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_room_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.messageRecyclerView;
            RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (messageRecyclerView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout after the lookup succeeds; a root of another type
            // throws ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new LiveRoomMsgBinding((FrameLayout) rootView, messageRecyclerView, rootLayout);
        }
        // Reached only by the break above, so id is always the id of messageRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

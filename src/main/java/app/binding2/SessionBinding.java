/*
 * Binds the fragment_session layout to a holder of its frame root and the session_recycler list.
 * inflate builds the tree and passes the root to bind. bind makes a single lookup that either
 * succeeds or throws a NullPointerException with that id's resource name.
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

public final class SessionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView sessionRecycler;

    public SessionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView sessionRecycler) {
        this.rootView = rootView;
        this.sessionRecycler = sessionRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as the frame root for bind.
        // parent must then be non-null for addView when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.session_recycler;
            RecyclerView sessionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (sessionRecycler != null) {
                // A root that is not a FrameLayout throws ClassCastException here, after the list
                // was found.
                return new SessionBinding((FrameLayout) rootView, sessionRecycler);
            }
            // Reached only when session_recycler is absent, and id still holds it for the message.
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

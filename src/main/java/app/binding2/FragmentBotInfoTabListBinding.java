/*
 * Wraps the fragment_bot_info_tab_list layout, whose root is itself the RecyclerView, so binding
 * needs no child lookup: inflate creates the view and bind casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class FragmentBotInfoTabListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * Refers to the same view as rootView, since bind passes the one cast root for both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentBotInfoTabListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBotInfoTabListBinding bind(@NonNull View rootView) {
        // A null root is rejected up front with the message "rootView". A root of any other class
        // fails at the cast below with ClassCastException.
        if (rootView == null)
            throw new NullPointerException("rootView");
        RecyclerView recyclerView = (RecyclerView)rootView;
        return new FragmentBotInfoTabListBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static FragmentBotInfoTabListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotInfoTabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bot_info_tab_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}

/*
 * Holds typed references to the root LinearLayout of the fragment_calculate_rank layout and to its
 * single RankComboView child. inflate creates the layout and passes the root to bind, which
 * performs the one id lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.live.view.RankComboView;

public final class FragmentCalculateRankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RankComboView rankComboView;

    public FragmentCalculateRankBinding(@NonNull LinearLayout rootView, @NonNull RankComboView rankComboView) {
        this.rootView = rootView;
        this.rankComboView = rankComboView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalculateRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalculateRankBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach is false here, so inflate returns the layout's own root for bind while the parent
        // only lends layout params. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_calculate_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalculateRankBinding bind(@NonNull View rootView) {
        // With only one required view no labeled block is needed: a failed lookup throws at once
        // with the resource name of rankComboView.
        int id = R.id.rankComboView;
        RankComboView rankComboView = ViewBindings.findChildViewById(rootView, id);
        if (rankComboView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new FragmentCalculateRankBinding((LinearLayout) rootView, rankComboView);
    }
}

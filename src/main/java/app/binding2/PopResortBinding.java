/*
 * Binds the pop resort layout: a FrameLayout root holding a LinearLayout container and two
 * BaseTextView entries found under tv_latest and tv_trend. Both inflate overloads build the tree
 * and hand its root to bind. bind checks the three children in order and builds the holder only
 * when all three are present.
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

public final class PopResortBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * The LinearLayout found under ll_container; the holder's root stays the outer FrameLayout,
     * not this container.
     */
    @NonNull public final LinearLayout container;

    /**
     * The BaseTextView found under tv_latest; with trend it forms the pair of entries this layout
     * offers.
     */
    @NonNull public final BaseTextView latest;

    @NonNull public final BaseTextView trend;

    public PopResortBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer,
            @NonNull BaseTextView tvLatest, @NonNull BaseTextView tvTrend) {
        this.rootView = rootView;
        this.container = llContainer;
        this.latest = tvLatest;
        this.trend = tvTrend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopResortBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left detached and has no container layout params, which
        // fits a root that is shown later inside another host.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopResortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the inflated root is added
        // to it afterwards.
        View root = inflater.inflate(R.layout.pop_resort_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopResortBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Checked in the order ll_container, tv_latest, tv_trend; with tv_latest and tv_trend
            // both absent the exception names tv_latest, since id still holds it at the break.
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_latest;
            BaseTextView tvLatest = ViewBindings.findChildViewById(rootView, id);
            if (tvLatest == null) {
                break missingId;
            }

            id = R.id.tv_trend;
            BaseTextView tvTrend = ViewBindings.findChildViewById(rootView, id);
            if (tvTrend == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, so a root of another type passes all three lookups
            // and then fails with ClassCastException.
            return new PopResortBinding((FrameLayout) rootView, llContainer, tvLatest, tvTrend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

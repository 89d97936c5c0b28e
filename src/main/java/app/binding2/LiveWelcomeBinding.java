/*
 * Binds the three views of the activity_live_welcome layout to final fields under a FrameLayout
 * root. inflate builds the tree and passes its root to bind. bind checks llJump, tvJump and
 * videoBg in that order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.talvetra.miraimind.R;

public final class LiveWelcomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout jumpLayout;

    @NonNull
    public final BaseShapeTextView jumpText;

    @NonNull
    public final PlayerView videoBg;

    /**
     * llJump is stored as jumpLayout and tvJump as jumpText, while videoBg keeps its name. The
     * arguments all have different types, so the compiler catches a swapped pair.
     */
    public LiveWelcomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llJump,
            @NonNull BaseShapeTextView tvJump, @NonNull PlayerView videoBg) {
        this.rootView = rootView;
        this.jumpLayout = llJump;
        this.jumpText = tvJump;
        this.videoBg = videoBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root that bind
        // expects. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_live_welcome, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveWelcomeBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.llJump;
            LinearLayout llJump = ViewBindings.findChildViewById(rootView, id);
            if (llJump == null) {
                break missingId;
            }

            id = R.id.tvJump;
            BaseShapeTextView tvJump = ViewBindings.findChildViewById(rootView, id);
            if (tvJump == null) {
                break missingId;
            }

            id = R.id.videoBg;
            // videoBg is typed as the androidx media3 PlayerView, so the lookup's generic result
            // is that class.
            PlayerView videoBg = ViewBindings.findChildViewById(rootView, id);
            if (videoBg == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all three lookups succeed.
            return new LiveWelcomeBinding((FrameLayout) rootView, llJump, tvJump, videoBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

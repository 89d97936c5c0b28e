/*
 * Gives typed access to the views of the view_mine_generated_avatar2 layout. Either inflate method
 * builds the view tree and passes it to bind, which can also wrap a tree inflated elsewhere. bind
 * looks up the one child image by id and hands it, with the root, to the constructor. If that
 * child is missing, bind throws a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class GeneratedAvatarBinding implements ViewBinding {
    @NonNull
    public final FixAspectRatioFrameLayout root;

    /**
     * Same object as root, set by casting rootView rather than by a lookup, so bind can never
     * report it missing.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flBgRoot;

    @NonNull
    public final TopCropImageView ivBg;

    public GeneratedAvatarBinding(@NonNull FixAspectRatioFrameLayout rootView,
            @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull TopCropImageView ivBg) {
        this.root = rootView;
        this.flBgRoot = flBgRoot;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public FixAspectRatioFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GeneratedAvatarBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block and skips the return, falling through to the throw below; id
        // still holds the lookup that failed.
        missingId: {
            FixAspectRatioFrameLayout flBgRoot = (FixAspectRatioFrameLayout) rootView;

            id = R.id.ivBg;
            TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            return new GeneratedAvatarBinding((FixAspectRatioFrameLayout) rootView, flBgRoot, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GeneratedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneratedAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach, so parent only supplies
        // LayoutParams; attaching happens in the check below.
        View root = inflater.inflate(R.layout.view_mine_generated_avatar2, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

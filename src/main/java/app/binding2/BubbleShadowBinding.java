/*
 * Wraps the white bubble shadow layout, whose root is a ShadowLayout from com.lihang, and exposes
 * its single text view. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up the text child and, if it is absent, throws a NullPointerException that names the
 * missing resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.lihang.ShadowLayout;

public final class BubbleShadowBinding implements ViewBinding {

    @NonNull
    public final ShadowLayout rootView;

    @NonNull
    public final TextView bubbleText;

    public BubbleShadowBinding(@NonNull ShadowLayout rootView,
                               @NonNull TextView tvBubbleText) {
        this.rootView = rootView;
        this.bubbleText = tvBubbleText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BubbleShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params, so whoever adds
        // it to a container later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BubbleShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand afterwards, so bind always
        // receives the ShadowLayout root rather than the parent.
        View root = inflater.inflate(R.layout.bubble_shadow_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BubbleShadowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tvBubbleText;
            TextView tvBubbleText = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleText == null) {
                break missingId;
            }

            // The cast happens only after the child is found, so a root that is not a ShadowLayout
            // shows up as a ClassCastException, not as the missing-id message.
            return new BubbleShadowBinding((ShadowLayout) rootView, tvBubbleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

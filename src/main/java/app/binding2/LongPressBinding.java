/*
 * Gives typed access to the fragment_long_press layout: a linear root, an aspect-ratio frame with
 * id divider, an aspect-ratio linear container, a scroll view and a linear layout for sections.
 * bind searches for the four children by id in a fixed order. It stops at the first one missing
 * and throws with its name; otherwise it builds the holder around the root. The inflate overloads
 * create the layout and always end in bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class LongPressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout divider;

    @NonNull
    public final FixAspectRatioLinearLayout llContainer;

    /**
     * llSectionsContainer and svSections are separate lookups, and bind does not check that one
     * sits inside the other.
     */
    @NonNull
    public final LinearLayout llSectionsContainer;

    @NonNull
    public final ScrollView svSections;

    public LongPressBinding(@NonNull LinearLayout rootView, @NonNull FixAspectRatioFrameLayout divider,
                            @NonNull FixAspectRatioLinearLayout llContainer,
                            @NonNull LinearLayout llSectionsContainer,
                            @NonNull ScrollView svSections) {
        this.rootView = rootView;
        this.divider = divider;
        this.llContainer = llContainer;
        this.llSectionsContainer = llSectionsContainer;
        this.svSections = svSections;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LongPressBinding bind(@NonNull View view) {
        int id;
        // Each null check breaks to the shared error code below, so the success path stays linear
        // and the throw is written once instead of four times.
        missingId: {
            id = R.id.divider;
            FixAspectRatioFrameLayout divider =
                    (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_container;
            FixAspectRatioLinearLayout llContainer =
                    (FixAspectRatioLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_sections_container;
            LinearLayout llSectionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llSectionsContainer == null) {
                break missingId;
            }

            id = R.id.sv_sections;
            ScrollView svSections = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (svSections == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, which is why the constructor's
            // @NonNull parameters hold.
            return new LongPressBinding((LinearLayout) view, divider, llContainer, llSectionsContainer,
                    svSections);
        }
        String missingId = view.getResources().getResourceName(id);
        // For example, a layout without ll_container throws with that id's full resource name, and
        // the divider that was already found is discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LongPressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LongPressBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below when the flag is
        // true, which requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_long_press, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}

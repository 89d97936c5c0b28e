/*
 * Gives the character information fragment typed access to its quick input container and its
 * ControlRecycleView list. Each inflate overload builds the layout and hands its root to bind.
 * bind resolves the two children in a fixed order, stops at the first one that is absent, and
 * otherwise wraps them with a root that must be a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.ControlRecycleView;

public final class CharacterInformationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout found under flLongDesQuickInput, held here under a shorter name.
     */
    @NonNull public final FrameLayout quickInputContainer;

    /**
     * The ControlRecycleView found under recyclerView; bind needs the view at that id to be of
     * this type.
     */
    @NonNull public final ControlRecycleView recycler;

    public CharacterInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flLongDesQuickInput, @NonNull ControlRecycleView recyclerView) {
        this.rootView = rootView;
        this.quickInputContainer = flLongDesQuickInput;
        this.recycler = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharacterInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so the returned root is not in any hierarchy and
        // has no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CharacterInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.fragment_character_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharacterInformationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // flLongDesQuickInput is checked before recyclerView, so if both are missing the
            // exception names flLongDesQuickInput.
            id = R.id.flLongDesQuickInput;
            FrameLayout flLongDesQuickInput = ViewBindings.findChildViewById(rootView, id);
            if (flLongDesQuickInput == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ControlRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after both children resolve; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new CharacterInformationBinding((ConstraintLayout) rootView, flLongDesQuickInput,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_chat_setting_card layout, whose root is itself the card frame, to a holder with
 * the root and the card item list. inflate builds the tree and hands the root to bind. bind needs
 * only the rv_card_items child, and if it is absent, a NullPointerException names that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ChatSettingCardBinding implements ViewBinding {
    @NonNull
    public final FixAspectRatioFrameLayout rootView;

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flCard;

    @NonNull
    public final RecyclerView rvCardItems;

    public ChatSettingCardBinding(@NonNull FixAspectRatioFrameLayout rootView,
            @NonNull FixAspectRatioFrameLayout flCard, @NonNull RecyclerView rvCardItems) {
        this.rootView = rootView;
        this.flCard = flCard;
        this.rvCardItems = rvCardItems;
    }

    @Override
    @NonNull
    public FixAspectRatioFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChatSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSettingCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so the returned view is the item root, not
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_setting_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSettingCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root must be a FixAspectRatioFrameLayout, or this cast throws ClassCastException
            // before any id is checked.
            FixAspectRatioFrameLayout flCard = (FixAspectRatioFrameLayout) rootView;
            id = R.id.rv_card_items;
            RecyclerView rvCardItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCardItems != null) {
                return new ChatSettingCardBinding((FixAspectRatioFrameLayout) rootView, flCard, rvCardItems);
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

/*
 * Binds the fragment_live_room_gift layout to a holder of its frame root and two GiftComboView
 * children. inflate builds the tree and hands the root to bind. bind looks up gift_one and then
 * gift_two, and throws a NullPointerException naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.live.view.GiftComboView;

public final class LiveGiftBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final GiftComboView giftOne;

    @NonNull
    public final GiftComboView giftTwo;

    /**
     * Same object as rootView, since bind passes the root frame for both.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public LiveGiftBinding(@NonNull FrameLayout rootView, @NonNull GiftComboView giftOne, @NonNull GiftComboView giftTwo,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.giftOne = giftOne;
        this.giftTwo = giftTwo;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the frame root itself for bind. If
        // attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_live_room_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveGiftBinding bind(@NonNull View rootView) {
        // Holds the last id looked up. If gift_one is found and gift_two is not, it is left at
        // gift_two for the message.
        int id;
        missingId: {
            id = R.id.gift_one;
            GiftComboView giftOne = (GiftComboView) ViewBindings.findChildViewById(rootView, id);
            if (giftOne != null) {
                id = R.id.gift_two;
                GiftComboView giftTwo = (GiftComboView) ViewBindings.findChildViewById(rootView, id);
                if (giftTwo != null) {
                    // The root is cast only after both children were found, so a root of another
                    // type throws ClassCastException here.
                    FrameLayout flRoot = (FrameLayout) rootView;
                    return new LiveGiftBinding((FrameLayout) rootView, giftOne, giftTwo, flRoot);
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

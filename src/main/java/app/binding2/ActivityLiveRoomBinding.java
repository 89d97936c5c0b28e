/*
 * Holds typed references to the views of the activity_live_room layout so that callers do not need
 * repeated findViewById calls. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up each of the eighteen required children by id and then
 * calls the constructor; it can also be called directly on a tree inflated elsewhere. All fields
 * are final and set once, so a binding stays tied to the one tree it was built from. A child that
 * cannot be found makes bind throw rather than return a partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.live.view.LiveRoomAvatarView;

public final class ActivityLiveRoomBinding implements ViewBinding {
    /**
     * The layout's top view. bind gets it by casting the view it is given to ConstraintLayout, so
     * a tree with any other root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under the id LiveContainer, which keeps its capital letter; the constructor
     * parameter LiveContainer is stored into this field.
     */
    @NonNull
    public final FrameLayout liveContainer;

    @NonNull
    public final LiveRoomAvatarView avatarContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout containerGiftList;

    @NonNull
    public final FrameLayout containerInput;

    @NonNull
    public final FrameLayout containerMsgList;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final FrameLayout flRanking;

    @NonNull
    public final ImageView ivRanking;

    @NonNull
    public final LinearLayout llGift;

    @NonNull
    public final ShapeLinearLayout llIntro;

    @NonNull
    public final FixAspectRatioLinearLayout llRanking;

    @NonNull
    public final LinearLayout llTopContainer;

    @NonNull
    public final ShapeView strokeView;

    @NonNull
    public final BaseShapeTextView tvCount;

    @NonNull
    public final BaseTextView tvIntro;

    @NonNull
    public final BaseTextView tvRanking;

    @NonNull
    public final BaseTextView tvTitle;

    /**
     * Stores each view as given and checks nothing. bind is the path that guarantees every
     * argument is non-null and comes from the same tree.
     */
    public ActivityLiveRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout LiveContainer, @NonNull LiveRoomAvatarView avatarContainer,
            @NonNull ImageView btnBack, @NonNull FrameLayout containerGiftList,
            @NonNull FrameLayout containerInput, @NonNull FrameLayout containerMsgList,
            @NonNull FrameLayout flLoading, @NonNull FrameLayout flRanking,
            @NonNull ImageView ivRanking, @NonNull LinearLayout llGift,
            @NonNull ShapeLinearLayout llIntro, @NonNull FixAspectRatioLinearLayout llRanking,
            @NonNull LinearLayout llTopContainer, @NonNull ShapeView strokeView,
            @NonNull BaseShapeTextView tvCount, @NonNull BaseTextView tvIntro,
            @NonNull BaseTextView tvRanking, @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.liveContainer = LiveContainer;
        this.avatarContainer = avatarContainer;
        this.btnBack = btnBack;
        this.containerGiftList = containerGiftList;
        this.containerInput = containerInput;
        this.containerMsgList = containerMsgList;
        this.flLoading = flLoading;
        this.flRanking = flRanking;
        this.ivRanking = ivRanking;
        this.llGift = llGift;
        this.llIntro = llIntro;
        this.llRanking = llRanking;
        this.llTopContainer = llTopContainer;
        this.strokeView = strokeView;
        this.tvCount = tvCount;
        this.tvIntro = tvIntro;
        this.tvRanking = tvRanking;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from the layout's own
        // size attributes. The false flag keeps it from attaching here; attaching is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.activity_live_room, parent, false);
        if (attachToParent) {
            // This runs before bind, so if bind then throws, the root stays added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so when a break happens it names the view
        // that was not found.
        int id;
        // Breaking out of this labeled block is the only way to reach the throw below; the success
        // path returns from inside it.
        missingId: {
            // findChildViewById searches below rootView, not rootView itself. Lookups run in this
            // fixed order and stop at the first miss: if both btn_back and flLoading were absent,
            // only btn_back would be reported.
            id = R.id.LiveContainer;
            FrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveContainer == null) {
                break missingId;
            }

            id = R.id.avatarContainer;
            LiveRoomAvatarView avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.container_gift_list;
            FrameLayout containerGiftList = ViewBindings.findChildViewById(rootView, id);
            if (containerGiftList == null) {
                break missingId;
            }

            id = R.id.container_input;
            FrameLayout containerInput = ViewBindings.findChildViewById(rootView, id);
            if (containerInput == null) {
                break missingId;
            }

            id = R.id.container_msg_list;
            FrameLayout containerMsgList = ViewBindings.findChildViewById(rootView, id);
            if (containerMsgList == null) {
                break missingId;
            }

            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.flRanking;
            FrameLayout flRanking = ViewBindings.findChildViewById(rootView, id);
            if (flRanking == null) {
                break missingId;
            }

            id = R.id.ivRanking;
            ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
            if (ivRanking == null) {
                break missingId;
            }

            id = R.id.llGift;
            LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.llIntro;
            ShapeLinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
            if (llIntro == null) {
                break missingId;
            }

            id = R.id.llRanking;
            FixAspectRatioLinearLayout llRanking = ViewBindings.findChildViewById(rootView, id);
            if (llRanking == null) {
                break missingId;
            }

            id = R.id.llTopContainer;
            LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.stroke_view;
            ShapeView strokeView = ViewBindings.findChildViewById(rootView, id);
            if (strokeView == null) {
                break missingId;
            }

            id = R.id.tvCount;
            BaseShapeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvIntro;
            BaseTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tvRanking;
            BaseTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view.
            return new ActivityLiveRoomBinding((ConstraintLayout) rootView, liveContainer,
                    avatarContainer, btnBack, containerGiftList, containerInput, containerMsgList,
                    flLoading, flRanking, ivRanking, llGift, llIntro, llRanking, llTopContainer,
                    strokeView, tvCount, tvIntro, tvRanking, tvTitle);
        }
        // getResourceName turns the integer id back into its full resource name, for example one
        // ending in id/tvTitle when the last lookup failed, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

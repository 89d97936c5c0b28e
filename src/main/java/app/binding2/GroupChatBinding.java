/*
 * Maps the activity_group_chat layout, a ConstraintLayout root, onto twenty-one typed child
 * references: image views, frame and aspect-ratio containers, a nested ConstraintLayout, a
 * LinearLayout, six text views and two plain View fields. inflate builds the tree and hands its
 * root to bind, which resolves each child by id, in the same order as the fields are declared,
 * inside one labeled block. It throws on the first child that is absent. The resulting object only
 * holds references; callers read and change the views through its final fields.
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

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class GroupChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    /**
     * A second ConstraintLayout nested under the root; it is a separate view from rootView, found
     * by its own id.
     */
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final FrameLayout containerChatList;
    @NonNull
    public final FrameLayout containerInput;
    @NonNull
    public final FixAspectRatioFrameLayout flBgRoot;
    /**
     * Typed as FixAspectRatioLinearLayout, not a frame like the other aspect-ratio fields, so the
     * layout element with id flChatSet must be that class.
     */
    @NonNull
    public final FixAspectRatioLinearLayout flChatSet;
    @NonNull
    public final FrameLayout flDb;
    @NonNull
    public final FixAspectRatioFrameLayout flFreeCount;
    @NonNull
    public final FixAspectRatioFrameLayout flLimit;
    @NonNull
    public final FrameLayout flTopContainer;
    /**
     * Declared as TopCropImageView, so the element with id iv_bg must be that class, or the
     * assignment of the generic lookup result throws ClassCastException.
     */
    @NonNull
    public final TopCropImageView ivBg;
    @NonNull
    public final ImageView ivGroupDetail;
    @NonNull
    public final LinearLayout llFragment;
    @NonNull
    public final BaseTextView tvChatSet;
    @NonNull
    public final BaseTextView tvDbCount;
    @NonNull
    public final BaseTextView tvFreeCount;
    @NonNull
    public final BaseTextView tvFreeCountTitle;
    @NonNull
    public final BaseTextView tvLimit;
    @NonNull
    public final BaseTextView tvName;
    /**
     * Kept as plain View, so only View methods such as visibility changes are available on it
     * without a cast.
     */
    @NonNull
    public final View viewRedPoint;
    @NonNull
    public final View viewTopBg;

    /**
     * Stores each reference unchanged and checks nothing; the non-null and same-layout guarantees
     * come from bind, which is the only path here that calls it.
     */
    public GroupChatBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView btnBack,
        @NonNull ConstraintLayout clHead,
        @NonNull FrameLayout containerChatList,
        @NonNull FrameLayout containerInput,
        @NonNull FixAspectRatioFrameLayout flBgRoot,
        @NonNull FixAspectRatioLinearLayout flChatSet,
        @NonNull FrameLayout flDb,
        @NonNull FixAspectRatioFrameLayout flFreeCount,
        @NonNull FixAspectRatioFrameLayout flLimit,
        @NonNull FrameLayout flTopContainer,
        @NonNull TopCropImageView ivBg,
        @NonNull ImageView ivGroupDetail,
        @NonNull LinearLayout llFragment,
        @NonNull BaseTextView tvChatSet,
        @NonNull BaseTextView tvDbCount,
        @NonNull BaseTextView tvFreeCount,
        @NonNull BaseTextView tvFreeCountTitle,
        @NonNull BaseTextView tvLimit,
        @NonNull BaseTextView tvName,
        @NonNull View viewRedPoint,
        @NonNull View viewTopBg
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.clHead = clHead;
        this.containerChatList = containerChatList;
        this.containerInput = containerInput;
        this.flBgRoot = flBgRoot;
        this.flChatSet = flChatSet;
        this.flDb = flDb;
        this.flFreeCount = flFreeCount;
        this.flLimit = flLimit;
        this.flTopContainer = flTopContainer;
        this.ivBg = ivBg;
        this.ivGroupDetail = ivGroupDetail;
        this.llFragment = llFragment;
        this.tvChatSet = tvChatSet;
        this.tvDbCount = tvDbCount;
        this.tvFreeCount = tvFreeCount;
        this.tvFreeCountTitle = tvFreeCountTitle;
        this.tvLimit = tvLimit;
        this.tvName = tvName;
        this.viewRedPoint = viewRedPoint;
        this.viewTopBg = viewTopBg;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, the top of the tree holding all
     * twenty-one children.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is detached and has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupChatBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach is false so inflate returns the layout's root rather than the parent, which bind
        // needs. The parent only supplies layout params, and a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupChatBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below with its id.
        int id;
        // Every lookup writes id first, so a break leaves the id of the first missing child for
        // the error message. For example, if clHead and tvName are both absent, the lookup stops
        // at clHead, the second step, and later children are never searched.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.clHead;
            ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            // The resource ids mix snake_case and camelCase, so each lookup uses the id exactly as
            // the layout names it, while the field names are all camelCase.
            id = R.id.container_chat_list;
            FrameLayout containerChatList = ViewBindings.findChildViewById(rootView, id);
            if (containerChatList == null) {
                break missingId;
            }

            id = R.id.container_input;
            FrameLayout containerInput = ViewBindings.findChildViewById(rootView, id);
            if (containerInput == null) {
                break missingId;
            }

            id = R.id.flBgRoot;
            FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
            if (flBgRoot == null) {
                break missingId;
            }

            id = R.id.flChatSet;
            FixAspectRatioLinearLayout flChatSet = ViewBindings.findChildViewById(rootView, id);
            if (flChatSet == null) {
                break missingId;
            }

            id = R.id.flDb;
            FrameLayout flDb = ViewBindings.findChildViewById(rootView, id);
            if (flDb == null) {
                break missingId;
            }

            id = R.id.flFreeCount;
            FixAspectRatioFrameLayout flFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (flFreeCount == null) {
                break missingId;
            }

            id = R.id.flLimit;
            FixAspectRatioFrameLayout flLimit = ViewBindings.findChildViewById(rootView, id);
            if (flLimit == null) {
                break missingId;
            }

            id = R.id.flTopContainer;
            FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTopContainer == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivGroupDetail;
            ImageView ivGroupDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupDetail == null) {
                break missingId;
            }

            id = R.id.llFragment;
            LinearLayout llFragment = ViewBindings.findChildViewById(rootView, id);
            if (llFragment == null) {
                break missingId;
            }

            id = R.id.tvChatSet;
            BaseTextView tvChatSet = ViewBindings.findChildViewById(rootView, id);
            if (tvChatSet == null) {
                break missingId;
            }

            id = R.id.tv_db_count;
            BaseTextView tvDbCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDbCount == null) {
                break missingId;
            }

            id = R.id.tvFreeCount;
            BaseTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeCount == null) {
                break missingId;
            }

            id = R.id.tvFreeCountTitle;
            BaseTextView tvFreeCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeCountTitle == null) {
                break missingId;
            }

            id = R.id.tvLimit;
            BaseTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewRedPoint;
            // Plain View lookups like this and the next one accept any view class under that id,
            // so only their presence is checked.
            View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewRedPoint == null) {
                break missingId;
            }

            id = R.id.viewTopBg;
            View viewTopBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all twenty-one lookups succeed; any
            // other root type throws ClassCastException here.
            return new GroupChatBinding((ConstraintLayout) rootView, btnBack, clHead, containerChatList, containerInput, flBgRoot, flChatSet, flDb, flFreeCount, flLimit, flTopContainer, ivBg, ivGroupDetail, llFragment, tvChatSet, tvDbCount, tvFreeCount, tvFreeCountTitle, tvLimit, tvName, viewRedPoint, viewTopBg);
        }
        // getResourceName converts the last assigned id into a readable package:id/entry name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

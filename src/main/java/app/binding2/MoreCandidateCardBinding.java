/*
 * Gives typed access to the thirteen views of item_more_candidate_card: a ConstraintLayout root
 * plus twelve children. inflate builds the tree and passes it to bind. bind looks up the children
 * one by one in a fixed order and stops at the first absent id, which it names in a
 * NullPointerException. Only when all twelve are found does it cast the root and call the
 * constructor, so a binding returned by bind holds no null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.CardNestedScrollView;

public final class MoreCandidateCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeButton btnConfirm;

    /**
     * The three dot fields are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View cardDotOne;

    @NonNull
    public final View cardDotThree;

    @NonNull
    public final View cardDotTwo;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final LinearLayout llBotInfo;

    @NonNull
    public final LinearLayout llStreamingDots;

    @NonNull
    public final CardNestedScrollView svContent;

    @NonNull
    public final BaseTextView tvBotName;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final FixAspectRatioFrameLayout tvFl;

    public MoreCandidateCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeButton btnConfirm, @NonNull View cardDotOne,
            @NonNull View cardDotThree, @NonNull View cardDotTwo,
            @NonNull FrameLayout flBottom, @NonNull CircleImageView ivAvatar,
            @NonNull LinearLayout llBotInfo, @NonNull LinearLayout llStreamingDots,
            @NonNull CardNestedScrollView svContent, @NonNull BaseTextView tvBotName,
            @NonNull BaseTextView tvContent, @NonNull FixAspectRatioFrameLayout tvFl) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.cardDotOne = cardDotOne;
        this.cardDotThree = cardDotThree;
        this.cardDotTwo = cardDotTwo;
        this.flBottom = flBottom;
        this.ivAvatar = ivAvatar;
        this.llBotInfo = llBotInfo;
        this.llStreamingDots = llStreamingDots;
        this.svContent = svContent;
        this.tvBotName = tvBotName;
        this.tvContent = tvContent;
        this.tvFl = tvFl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoreCandidateCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of id name, so card_dot_three is checked before
        // card_dot_two. When several views are missing, only the first in this order is reported.
        // For example, a layout lacking both fl_bottom and tv_fl yields a message naming
        // fl_bottom.
        missingId: {
            id = R.id.btn_confirm;
            ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.card_dot_one;
            View cardDotOne = ViewBindings.findChildViewById(rootView, id);
            if (cardDotOne == null) {
                break missingId;
            }

            id = R.id.card_dot_three;
            View cardDotThree = ViewBindings.findChildViewById(rootView, id);
            if (cardDotThree == null) {
                break missingId;
            }

            id = R.id.card_dot_two;
            View cardDotTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardDotTwo == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_bot_info;
            LinearLayout llBotInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBotInfo == null) {
                break missingId;
            }

            id = R.id.ll_streaming_dots;
            LinearLayout llStreamingDots = ViewBindings.findChildViewById(rootView, id);
            if (llStreamingDots == null) {
                break missingId;
            }

            id = R.id.sv_content;
            // findChildViewById is generic and its result is cast to the declared type at this
            // assignment. A view of another class under sv_content therefore throws
            // ClassCastException here instead of being reported missing.
            CardNestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_bot_name;
            BaseTextView tvBotName = ViewBindings.findChildViewById(rootView, id);
            if (tvBotName == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_fl;
            FixAspectRatioFrameLayout tvFl = ViewBindings.findChildViewById(rootView, id);
            if (tvFl == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all twelve children are present.
            return new MoreCandidateCardBinding((ConstraintLayout) rootView, btnConfirm,
                    cardDotOne, cardDotThree, cardDotTwo, flBottom, ivAvatar, llBotInfo,
                    llStreamingDots, svContent, tvBotName, tvContent, tvFl);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MoreCandidateCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreCandidateCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the card with attachToParent false, so parent only supplies LayoutParams; the
        // bound view is added to parent below only when asked.
        View root = inflater.inflate(R.layout.item_more_candidate_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

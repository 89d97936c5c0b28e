/*
 * Wraps the view tree of layout view_share_card, whose root is a FrameLayout, in an object with
 * one final field for each of twenty-six named descendants: layouts, images, a RecyclerView and
 * text views. Callers reach it through inflate, through inflateWithParent, or through bind with an
 * existing tree. The inflate paths build the tree detached, optionally add it to a parent, and
 * then call bind. bind resolves the twenty-six ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes every view to the
 * constructor. The fields use shorter names than their ids, such as cardContent for
 * clShareCardContent and botEmpty for tvBotEmpty.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

/** ShareCardBinding 视图绑定类，省去 findViewById 调用 */
public final class ShareCardBinding implements ViewBinding { /** 根视图节点 */ @NonNull public final FrameLayout rootView;

/** clShareCardContent */ @NonNull public final ConstraintLayout cardContent;

/** flAvatar */ @NonNull public final FixAspectRatioFrameLayout avatarFrame;

/** flBotList */ @NonNull public final FrameLayout botListFrame;

/** flData */ @NonNull public final LinearLayout dataLayout;

/** flFollowers */ @NonNull public final LinearLayout followersLayout;

/** flInteractions */ @NonNull public final LinearLayout interactionsLayout;

/** flLike */ @NonNull public final LinearLayout likeLayout;

/** flPopularity */ @NonNull public final LinearLayout popularityLayout;

/** flTitle */ @NonNull public final FixAspectRatioLinearLayout titleLayout;

/** ivAvatar */ @NonNull public final CircleImageView avatar;

/** ivBg */ @NonNull public final ImageView background;

/** ivNickName */ @NonNull public final ImageView nickNameIcon;

/** ivQrCode */ @NonNull public final ImageView qrCode;

/** ivVip */ @NonNull public final ImageView vip;

/** ivVipStroke */ @NonNull public final ImageView vipStroke;

/** rvBotList */ @NonNull public final RecyclerView botList;

/** tvBotEmpty */ @NonNull public final BaseTextView botEmpty;

/** tvCharacterTitle */ @NonNull public final BaseTextView characterTitle;

/** tvFollowers */ @NonNull public final BaseTextView followers;

/** tvInteractions */ @NonNull public final BaseTextView interactions;

/** tvLike */ @NonNull public final BaseTextView like;

/** tvName */ @NonNull public final BaseTextView name;

/** tvNickName */ @NonNull public final BaseTextView nickName;

/** tvPopularity */ @NonNull public final BaseTextView popularity;

/** tvQrCodeDes */ @NonNull public final BaseTextView qrCodeDesc;

/** tvSign */ @NonNull public final BaseTextView sign; public ShareCardBinding( @NonNull FrameLayout rootView, /* clShareCardContent */ @NonNull ConstraintLayout clShareCardContent, /* flAvatar */ @NonNull FixAspectRatioFrameLayout flAvatar, /* flBotList */ @NonNull FrameLayout flBotList, /* flData */ @NonNull LinearLayout flData, /* flFollowers */ @NonNull LinearLayout flFollowers, /* flInteractions */ @NonNull LinearLayout flInteractions, /* flLike */ @NonNull LinearLayout flLike, /* flPopularity */ @NonNull LinearLayout flPopularity, /* flTitle */ @NonNull FixAspectRatioLinearLayout flTitle, /* ivAvatar */ @NonNull CircleImageView ivAvatar, /* ivBg */ @NonNull ImageView ivBg, /* ivNickName */ @NonNull ImageView ivNickName, /* ivQrCode */ @NonNull ImageView ivQrCode, /* ivVip */ @NonNull ImageView ivVip, /* ivVipStroke */ @NonNull ImageView ivVipStroke, /* rvBotList */ @NonNull RecyclerView rvBotList, /* tvBotEmpty */ @NonNull BaseTextView tvBotEmpty, /* tvCharacterTitle */ @NonNull BaseTextView tvCharacterTitle, /* tvFollowers */ @NonNull BaseTextView tvFollowers, /* tvInteractions */ @NonNull BaseTextView tvInteractions, /* tvLike */ @NonNull BaseTextView tvLike, /* tvName */ @NonNull BaseTextView tvName, /* tvNickName */ @NonNull BaseTextView tvNickName, /* tvPopularity */ @NonNull BaseTextView tvPopularity, /* tvQrCodeDes */ @NonNull BaseTextView tvQrCodeDes, /* tvSign */ @NonNull BaseTextView tvSign) { this.rootView = rootView; this.cardContent = clShareCardContent; this.avatarFrame = flAvatar; this.botListFrame = flBotList; this.dataLayout = flData; this.followersLayout = flFollowers; this.interactionsLayout = flInteractions; this.likeLayout = flLike; this.popularityLayout = flPopularity; this.titleLayout = flTitle; this.avatar = ivAvatar; this.background = ivBg; this.nickNameIcon = ivNickName; this.qrCode = ivQrCode; this.vip = ivVip; this.vipStroke = ivVipStroke; this.botList = rvBotList; this.botEmpty = tvBotEmpty; this.characterTitle = tvCharacterTitle; this.followers = tvFollowers; this.interactions = tvInteractions; this.like = tvLike; this.name = tvName; this.nickName = tvNickName; this.popularity = tvPopularity; this.qrCodeDesc = tvQrCodeDes; this.sign = tvSign; }

/**
         * 获取根布局
         */
        @Override
        @NonNull
        public FrameLayout getRoot() {
            // Returns the FrameLayout root as received by bind; all twenty-six fields are found
            // beneath it.
            return rootView;
        }

/**
 * Each of the twenty-six lookups searches rootView's descendants, not rootView itself. The first
 * lookup that returns null ends the block, so a layout missing several ids reports only the
 * earliest one in this order.
 */
@NonNull public static ShareCardBinding bind(@NonNull View rootView) {
      int id;
      // 任一必需视图缺失时跳出代码块，按其资源名抛出异常
      missingId: {
        // id is set before the lookup so the error path can name it. If a view with this id exists
        // but is not of the declared type, the typed assignment throws ClassCastException instead
        // of taking the break.
        id = R.id.clShareCardContent;
        ConstraintLayout clShareCardContent = ViewBindings.findChildViewById(rootView, id);
        if (clShareCardContent == null) {
          break missingId;
        }

        id = R.id.flAvatar;
        // The view found under flAvatar must be a FixAspectRatioFrameLayout, and the one under
        // flTitle below must be a FixAspectRatioLinearLayout. A plain layout with either id fails
        // the typed assignment.
        FixAspectRatioFrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
        if (flAvatar == null) {
          break missingId;
        }

        id = R.id.flBotList;
        FrameLayout flBotList = ViewBindings.findChildViewById(rootView, id);
        if (flBotList == null) {
          break missingId;
        }

        id = R.id.flData;
        // flData, flFollowers, flInteractions, flLike and flPopularity are each assigned to a
        // LinearLayout local, so the layout must declare LinearLayouts under those ids.
        LinearLayout flData = ViewBindings.findChildViewById(rootView, id);
        if (flData == null) {
          break missingId;
        }

        id = R.id.flFollowers;
        LinearLayout flFollowers = ViewBindings.findChildViewById(rootView, id);
        if (flFollowers == null) {
          break missingId;
        }

        id = R.id.flInteractions;
        LinearLayout flInteractions = ViewBindings.findChildViewById(rootView, id);
        if (flInteractions == null) {
          break missingId;
        }

        id = R.id.flLike;
        LinearLayout flLike = ViewBindings.findChildViewById(rootView, id);
        if (flLike == null) {
          break missingId;
        }

        id = R.id.flPopularity;
        LinearLayout flPopularity = ViewBindings.findChildViewById(rootView, id);
        if (flPopularity == null) {
          break missingId;
        }

        id = R.id.flTitle;
        FixAspectRatioLinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
        if (flTitle == null) {
          break missingId;
        }

        id = R.id.ivAvatar;
        CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
          break missingId;
        }

        id = R.id.ivBg;
        ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) {
          break missingId;
        }

        id = R.id.ivNickName;
        ImageView ivNickName = ViewBindings.findChildViewById(rootView, id);
        if (ivNickName == null) {
          break missingId;
        }

        id = R.id.ivQrCode;
        ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
        if (ivQrCode == null) {
          break missingId;
        }

        id = R.id.ivVip;
        ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
        if (ivVip == null) {
          break missingId;
        }

        id = R.id.ivVipStroke;
        ImageView ivVipStroke = ViewBindings.findChildViewById(rootView, id);
        if (ivVipStroke == null) {
          break missingId;
        }

        id = R.id.rvBotList;
        // bind only finds the list. Setting an adapter and a layout manager on botList is left to
        // the caller.
        RecyclerView rvBotList = ViewBindings.findChildViewById(rootView, id);
        if (rvBotList == null) {
          break missingId;
        }

        id = R.id.tvBotEmpty;
        BaseTextView tvBotEmpty = ViewBindings.findChildViewById(rootView, id);
        if (tvBotEmpty == null) {
          break missingId;
        }

        id = R.id.tvCharacterTitle;
        BaseTextView tvCharacterTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCharacterTitle == null) {
          break missingId;
        }

        id = R.id.tvFollowers;
        BaseTextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowers == null) {
          break missingId;
        }

        id = R.id.tvInteractions;
        BaseTextView tvInteractions = ViewBindings.findChildViewById(rootView, id);
        if (tvInteractions == null) {
          break missingId;
        }

        id = R.id.tvLike;
        BaseTextView tvLike = ViewBindings.findChildViewById(rootView, id);
        if (tvLike == null) {
          break missingId;
        }

        id = R.id.tvName;
        BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tvNickName;
        BaseTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
        if (tvNickName == null) {
          break missingId;
        }

        id = R.id.tvPopularity;
        BaseTextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
        if (tvPopularity == null) {
          break missingId;
        }

        id = R.id.tvQrCodeDes;
        BaseTextView tvQrCodeDes = ViewBindings.findChildViewById(rootView, id);
        if (tvQrCodeDes == null) {
          break missingId;
        }

        // Last lookup. Example: if only tvSign is missing, twenty-five views are found, the block
        // breaks here with id equal to R.id.tvSign, and the message ends in id/tvSign.
        id = R.id.tvSign;
        BaseTextView tvSign = ViewBindings.findChildViewById(rootView, id);
        if (tvSign == null) {
          break missingId;
        }

        // Reached only after all twenty-six lookups succeed. The cast throws ClassCastException if
        // the root handed to bind is not a FrameLayout.
        return new ShareCardBinding((FrameLayout) rootView, clShareCardContent, flAvatar,
            flBotList, flData, flFollowers, flInteractions, flLike, flPopularity, flTitle,
            ivAvatar, ivBg, ivNickName, ivQrCode, ivVip, ivVipStroke, rvBotList, tvBotEmpty,
            tvCharacterTitle, tvFollowers, tvInteractions, tvLike, tvName, tvNickName,
            tvPopularity, tvQrCodeDes, tvSign);
      }
      // id keeps its value from the failed step, so getResourceName gives its package:id/name form
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so every field of a returned binding refers to a view
      // that was found.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

/**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     */
    @NonNull
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout size attributes get no
        // parent LayoutParams until the card is added to a parent.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     * @param parent 父布局
     * @param attachToParent 是否添加到父布局中
     */
    @NonNull
    public static ShareCardBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the card root itself; parent, when given,
        // only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.view_share_card, parent, false);
        if (attachToParent) {
          // Attaching by hand keeps root as the inflated card. parent must be non-null on this
          // path.
          parent.addView(root);
        }
        // bind sees the same tree whether or not it was attached, because it searches only below
        // root.
        return bind(root);
    }
}

/*
 * Holds typed references to the views of the item_bot_info_header layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id and stops at the first one that is absent,
 * reporting it by resource name. If all are present, it passes every reference to the constructor.
 * The root ConstraintLayout is stored twice, as rootView and as contentCl, so both fields name the
 * same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Every field is final and set once in the constructor. When the instance is built through bind,
 * each of the twenty-two fields holds a view taken from the inflated tree.
 */
public final class BotInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout avatarFl;

  @NonNull
  public final ConstraintLayout clickCl;

  /**
   * When built by bind this is the same object as rootView, because bind casts the root itself
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final View divider;

  @NonNull
  public final BaseTextView generateEntrance;

  @NonNull
  public final FrameLayout generateLl;

  @NonNull
  public final BaseTextView introTv;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CustomCroppedImageView ivClipAvatar;

  @NonNull
  public final AppCompatImageView ivCommentIcon;

  @NonNull
  public final FixAspectRatioLinearLayout llComment;

  @NonNull
  public final LinearLayout llDiscussContainer;

  @NonNull
  public final BaseTextView nickName;

  @NonNull
  public final FrameLayout nickNameLl;

  @NonNull
  public final BaseTextView nickNameSmallTv;

  @NonNull
  public final BaseShapeTextView reviewTip;

  @NonNull
  public final BaseTextView tvCommentTitle;

  @NonNull
  public final BaseTextView tvConnectCount;

  @NonNull
  public final BaseTextView tvCreator;

  @NonNull
  public final BaseTextView tvDiscuss;

  @NonNull
  public final BaseTextView worldViewTv;

  /**
   * Stores the references exactly as given, without checking them; bind is the path that ensures
   * each one was actually found.
   */
  public BotInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout avatarFl, @NonNull ConstraintLayout clickCl,
      @NonNull ConstraintLayout contentCl, @NonNull View divider,
      @NonNull BaseTextView generateEntrance, @NonNull FrameLayout generateLl,
      @NonNull BaseTextView introTv, @NonNull CircleImageView ivAvatar,
      @NonNull CustomCroppedImageView ivClipAvatar, @NonNull AppCompatImageView ivCommentIcon,
      @NonNull FixAspectRatioLinearLayout llComment, @NonNull LinearLayout llDiscussContainer,
      @NonNull BaseTextView nickName, @NonNull FrameLayout nickNameLl,
      @NonNull BaseTextView nickNameSmallTv, @NonNull BaseShapeTextView reviewTip,
      @NonNull BaseTextView tvCommentTitle, @NonNull BaseTextView tvConnectCount,
      @NonNull BaseTextView tvCreator, @NonNull BaseTextView tvDiscuss,
      @NonNull BaseTextView worldViewTv) {
    this.rootView = rootView;
    this.avatarFl = avatarFl;
    this.clickCl = clickCl;
    this.contentCl = contentCl;
    this.divider = divider;
    this.generateEntrance = generateEntrance;
    this.generateLl = generateLl;
    this.introTv = introTv;
    this.ivAvatar = ivAvatar;
    this.ivClipAvatar = ivClipAvatar;
    this.ivCommentIcon = ivCommentIcon;
    this.llComment = llComment;
    this.llDiscussContainer = llDiscussContainer;
    this.nickName = nickName;
    this.nickNameLl = nickNameLl;
    this.nickNameSmallTv = nickNameSmallTv;
    this.reviewTip = reviewTip;
    this.tvCommentTitle = tvCommentTitle;
    this.tvConnectCount = tvConnectCount;
    this.tvCreator = tvCreator;
    this.tvDiscuss = tvDiscuss;
    this.worldViewTv = worldViewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. Attachment, if requested, happens just below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_bot_info_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores its id before the lookup and breaks out of this labeled block on a null
    // result. Control therefore reaches the throw below only with id naming the first missing
    // view, and the views after it are never searched.
    missingId: {
      id = R.id.avatar_fl;
      // findChildViewById returns a generic type, so this assignment casts the found view. A view
      // of another class under this id fails with ClassCastException instead of taking the
      // missing-id path.
      FixAspectRatioFrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      id = R.id.click_cl;
      ConstraintLayout clickCl = ViewBindings.findChildViewById(rootView, id);
      if (clickCl == null) {
        break missingId;
      }

      // The root is used directly as contentCl, so no lookup is made and no id is recorded for it.
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout contentCl = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.generate_entrance;
      BaseTextView generateEntrance = ViewBindings.findChildViewById(rootView, id);
      if (generateEntrance == null) {
        break missingId;
      }

      id = R.id.generate_ll;
      FrameLayout generateLl = ViewBindings.findChildViewById(rootView, id);
      if (generateLl == null) {
        break missingId;
      }

      id = R.id.intro_tv;
      BaseTextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_clip_avatar;
      CustomCroppedImageView ivClipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClipAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommentIcon;
      AppCompatImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.llComment;
      FixAspectRatioLinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_discuss_container;
      LinearLayout llDiscussContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDiscussContainer == null) {
        break missingId;
      }

      id = R.id.nick_name;
      BaseTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_ll;
      FrameLayout nickNameLl = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLl == null) {
        break missingId;
      }

      id = R.id.nick_name_small_tv;
      BaseTextView nickNameSmallTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameSmallTv == null) {
        break missingId;
      }

      id = R.id.review_tip;
      BaseShapeTextView reviewTip = ViewBindings.findChildViewById(rootView, id);
      if (reviewTip == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      BaseTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_ConnectCount;
      BaseTextView tvConnectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCount == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_discuss;
      BaseTextView tvDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscuss == null) {
        break missingId;
      }

      id = R.id.world_view_tv;
      BaseTextView worldViewTv = ViewBindings.findChildViewById(rootView, id);
      if (worldViewTv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null. rootView is passed twice, once as
      // the root and once as contentCl.
      return new BotInfoHeaderBinding((ConstraintLayout) rootView, avatarFl, clickCl, contentCl,
          divider, generateEntrance, generateLl, introTv, ivAvatar, ivClipAvatar, ivCommentIcon,
          llComment, llDiscussContainer, nickName, nickNameLl, nickNameSmallTv, reviewTip,
          tvCommentTitle, tvConnectCount, tvCreator, tvDiscuss, worldViewTv);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if avatar_fl
    // and click_cl are found but divider is not, id still equals R.id.divider and the message ends
    // in <package>:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

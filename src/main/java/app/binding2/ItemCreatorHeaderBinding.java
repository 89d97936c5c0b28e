/*
 * Holds typed references to the views of the item_creator_header layout: a FrameLayout root
 * holding image views, LinearLayout rows, BaseTextView labels and one plain View. Both inflate
 * overloads funnel into bind. bind resolves all twenty-three children by id in a fixed order and
 * stops at the first one it cannot find. The holder is built only when every lookup succeeds, so a
 * caller never receives one with a null field. Any missing id ends in a NullPointerException whose
 * message carries that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ItemCreatorHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddFollow;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivNickName;

  @NonNull
  public final CircleImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipStroke;

  /**
   * Its declared type is FixAspectRatioLinearLayout rather than LinearLayout, so the view found
   * under R.id.llFollowAction in the layout must be that type or a subclass.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llFollowAction;

  @NonNull
  public final LinearLayout llFollower;

  /**
   * Filled from the id R.id.ll_header, so an error about this view names ll_header, not llHeader.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInteractions;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llPopularity;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvFollowAction;

  @NonNull
  public final BaseTextView tvFollowers;

  @NonNull
  public final BaseTextView tvInteractions;

  @NonNull
  public final BaseTextView tvLikes;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvNickName;

  @NonNull
  public final BaseTextView tvPopularity;

  @NonNull
  public final BaseTextView tvUid;

  @NonNull
  public final View viewLine;

  public ItemCreatorHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddFollow,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivNickName,
      @NonNull CircleImageView ivVipIcon, @NonNull ImageView ivVipStroke,
      @NonNull FixAspectRatioLinearLayout llFollowAction, @NonNull LinearLayout llFollower,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInteractions,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llName, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llPopularity, @NonNull BaseTextView tvDes,
      @NonNull BaseTextView tvFollowAction, @NonNull BaseTextView tvFollowers,
      @NonNull BaseTextView tvInteractions, @NonNull BaseTextView tvLikes,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvNickName,
      @NonNull BaseTextView tvPopularity, @NonNull BaseTextView tvUid, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAddFollow = ivAddFollow;
    this.ivAvatar = ivAvatar;
    this.ivNickName = ivNickName;
    this.ivVipIcon = ivVipIcon;
    this.ivVipStroke = ivVipStroke;
    this.llFollowAction = llFollowAction;
    this.llFollower = llFollower;
    this.llHeader = llHeader;
    this.llInteractions = llInteractions;
    this.llLike = llLike;
    this.llName = llName;
    this.llNickName = llNickName;
    this.llPopularity = llPopularity;
    this.tvDes = tvDes;
    this.tvFollowAction = tvFollowAction;
    this.tvFollowers = tvFollowers;
    this.tvInteractions = tvInteractions;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvPopularity = tvPopularity;
    this.tvUid = tvUid;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so the inflater can make layout params
    // for root from it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_creator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below. Each step
    // writes id before searching, so id always holds the lookup that failed. For example, if every
    // view through tvLikes is found but tvName is absent, the break leaves id equal to
    // R.id.tvName.
    missingId: {
      id = R.id.ivAddFollow;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another type under this id throws ClassCastException here instead of breaking
      // out.
      ImageView ivAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivNickName;
      ImageView ivNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivNickName == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      CircleImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipStroke;
      ImageView ivVipStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStroke == null) {
        break missingId;
      }

      id = R.id.llFollowAction;
      FixAspectRatioLinearLayout llFollowAction = ViewBindings.findChildViewById(rootView, id);
      if (llFollowAction == null) {
        break missingId;
      }

      id = R.id.llFollower;
      LinearLayout llFollower = ViewBindings.findChildViewById(rootView, id);
      if (llFollower == null) {
        break missingId;
      }

      // This is the only id in the lookup chain written with an underscore; the field name
      // llHeader does not match it.
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llInteractions;
      LinearLayout llInteractions = ViewBindings.findChildViewById(rootView, id);
      if (llInteractions == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.llPopularity;
      LinearLayout llPopularity = ViewBindings.findChildViewById(rootView, id);
      if (llPopularity == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFollowAction;
      BaseTextView tvFollowAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAction == null) {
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

      id = R.id.tvLikes;
      BaseTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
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

      id = R.id.tvUid;
      BaseTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the constructor below means every required view was
      // found.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All twenty-three children are non-null at this point. The root cast is the one check left
      // that can still fail.
      return new ItemCreatorHeaderBinding((FrameLayout) rootView, ivAddFollow, ivAvatar, ivNickName,
          ivVipIcon, ivVipStroke, llFollowAction, llFollower, llHeader, llInteractions, llLike,
          llName, llNickName, llPopularity, tvDes, tvFollowAction, tvFollowers, tvInteractions,
          tvLikes, tvName, tvNickName, tvPopularity, tvUid, viewLine);
    }
    // getResourceName returns the full package:type/entry name, so the R.id.tvName case above
    // yields a message ending in id/tvName. An id unknown to the resources would make this call
    // throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

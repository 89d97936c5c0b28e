/*
 * Gives callers typed access to the ten named child views of the item_creator layout, so each can
 * be used without a separate lookup. inflate builds the view tree from the layout, attaches it to
 * a parent if asked, and then hands its root to bind. bind can also be called on a tree that
 * already exists. It resolves every child by id in a fixed order and passes the views to the
 * constructor. If any child is absent it throws instead of returning a partial binding. getRoot
 * returns the top LinearLayout, which the caller places on screen.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds references into a single view tree. All fields are final and set once, so each newly
 * inflated tree needs its own binding.
 */
public final class CreatorItemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipStroke;

  @NonNull
  public final FixAspectRatioLinearLayout llFollowStatus;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvFlowerCount;

  @NonNull
  public final BaseTextView tvFollowStatus;

  @NonNull
  public final BaseTextView tvName;

  public CreatorItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivVipIcon, @NonNull ImageView ivVipStroke,
      @NonNull FixAspectRatioLinearLayout llFollowStatus, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llName, @NonNull BaseTextView tvDes,
      @NonNull BaseTextView tvFlowerCount, @NonNull BaseTextView tvFollowStatus,
      @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVipIcon = ivVipIcon;
    this.ivVipStroke = ivVipStroke;
    this.llFollowStatus = llFollowStatus;
    this.llHeader = llHeader;
    this.llName = llName;
    this.tvDes = tvDes;
    this.tvFlowerCount = tvFlowerCount;
    this.tvFollowStatus = tvFollowStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, and
    // the returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that inflate returns the layout's own root instead of parent,
    // because bind needs that root. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_creator, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below. Only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.ivAvatar;
      // Example: ivAvatar is found but ivVipIcon is not. id then still holds R.id.ivVipIcon at the
      // break, so the message names that view.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.llFollowStatus;
      FixAspectRatioLinearLayout llFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFollowStatus == null) {
        break missingId;
      }

      // The id is ll_header while the field is llHeader. The two are paired only here.
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFlowerCount;
      BaseTextView tvFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tvFollowStatus;
      BaseTextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CreatorItemBinding((LinearLayout) rootView, ivAvatar, ivVipIcon, ivVipStroke,
          llFollowStatus, llHeader, llName, tvDes, tvFlowerCount, tvFollowStatus, tvName);
    }
    // getResourceName returns the full package:type/entry form of the id. Lookups stop at the
    // first miss, so only one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

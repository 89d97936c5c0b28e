/*
 * Gives callers typed access to the eleven named child views of the item_feed_group_theme14
 * layout, whose root is a FrameLayout. Both inflate overloads end in bind. bind searches below the
 * root for each id in turn, stops at the first one that is absent, and otherwise passes all the
 * found views to the constructor. The result keeps references only, so the binding is valid only
 * while its tree is the one in use. getRoot returns the FrameLayout for the caller to add to the
 * screen or to a list row.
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
import com.talvetra.miraimind.R;

/**
 * Each field refers to a view inside the same inflated tree. Fields are final and are never
 * reassigned after construction.
 */
public final class FeedGroupTheme14Binding implements ViewBinding {
  /**
   * This is the view given to bind, cast to FrameLayout. It is not looked up by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCreatorAvatar;

  @NonNull
  public final ImageView ivMsgCount;

  @NonNull
  public final ImageView ivUserCount;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout multiAvatarView;

  @NonNull
  public final BaseTextView tvCreatorName;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvMsgCount;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvUserCount;

  public FeedGroupTheme14Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivCreatorAvatar,
      @NonNull ImageView ivMsgCount, @NonNull ImageView ivUserCount, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCreator, @NonNull LinearLayout multiAvatarView,
      @NonNull BaseTextView tvCreatorName, @NonNull BaseTextView tvDes,
      @NonNull BaseTextView tvMsgCount, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvUserCount) {
    this.rootView = rootView;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivMsgCount = ivMsgCount;
    this.ivUserCount = ivUserCount;
    this.llCount = llCount;
    this.llCreator = llCreator;
    this.multiAvatarView = multiAvatarView;
    this.tvCreatorName = tvCreatorName;
    this.tvDes = tvDes;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.tvUserCount = tvUserCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGroupTheme14Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the tree unattached. Because there is no parent, no layout params are
    // built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedGroupTheme14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind needs.
    // Attaching is done separately on the next step.
    View root = inflater.inflate(R.layout.item_feed_group_theme14, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGroupTheme14Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    // Every lookup records its id before it searches. That way the code after this block knows
    // which view was missing when a break jumps out.
    missingId: {
      id = R.id.ivCreatorAvatar;
      // The lookup searches only below rootView. A child with this id outside the tree, or a view
      // with a different id, leaves the field null and triggers the break.
      ImageView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.ivMsgCount;
      ImageView ivMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCount == null) {
        break missingId;
      }

      id = R.id.ivUserCount;
      ImageView ivUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCount == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCreator;
      LinearLayout llCreator = ViewBindings.findChildViewById(rootView, id);
      if (llCreator == null) {
        break missingId;
      }

      // multiAvatarView is found by id like the others. Its field type is LinearLayout, whatever
      // its name suggests.
      id = R.id.multiAvatarView;
      LinearLayout multiAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatarView == null) {
        break missingId;
      }

      id = R.id.tvCreatorName;
      BaseTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      BaseTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserCount;
      BaseTextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout. This happens
      // only after every child was found.
      return new FeedGroupTheme14Binding((FrameLayout) rootView, ivCreatorAvatar, ivMsgCount,
          ivUserCount, llCount, llCreator, multiAvatarView, tvCreatorName, tvDes, tvMsgCount,
          tvName, tvUserCount);
    }
    // This is reached only through a break. Example: if tvMsgCount alone is absent, id equals
    // R.id.tvMsgCount here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

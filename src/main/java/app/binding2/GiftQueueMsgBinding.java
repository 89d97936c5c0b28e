/*
 * Maps the item_gift_queue_msg layout onto typed fields: a ConstraintLayout root with eleven
 * required child views, among them an avatar, a gift icon, two ShapeView layers and four
 * BaseTextViews. inflate creates the tree and passes it to bind, which checks each id in a fixed
 * order. It either returns a fully populated instance or throws a NullPointerException carrying
 * the first missing id's resource name. Fields root and rootView end up as the same object,
 * because bind fills root by casting the root view instead of looking it up.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class GiftQueueMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final ImageView dividerIv;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  /**
   * Same object as rootView, set from the cast in bind, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ShapeView shapeViewBackground;

  @NonNull
  public final ShapeView strokeView;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvDesText;

  @NonNull
  public final BaseTextView tvDivider;

  @NonNull
  public final BaseTextView tvNameText;

  public GiftQueueMsgBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout countLl,
      @NonNull ImageView dividerIv, @NonNull AppCompatImageView giftIcon,
      @NonNull CustomCroppedImageView ivAvatar, @NonNull ConstraintLayout root,
      @NonNull FrameLayout rootFl, @NonNull ShapeView shapeViewBackground,
      @NonNull ShapeView strokeView, @NonNull BaseTextView tvCount, @NonNull BaseTextView tvDesText,
      @NonNull BaseTextView tvDivider, @NonNull BaseTextView tvNameText) {
    this.rootView = rootView;
    this.countLl = countLl;
    this.dividerIv = dividerIv;
    this.giftIcon = giftIcon;
    this.ivAvatar = ivAvatar;
    this.root = root;
    this.rootFl = rootFl;
    this.shapeViewBackground = shapeViewBackground;
    this.strokeView = strokeView;
    this.tvCount = tvCount;
    this.tvDesText = tvDesText;
    this.tvDivider = tvDivider;
    this.tvNameText = tvNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftQueueMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftQueueMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; adding is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_gift_queue_msg, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftQueueMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The labelled block lets every failed check share the single throw path after it instead of
    // repeating it.
    missingId: {
      id = R.id.count_ll;
      LinearLayout countLl = ViewBindings.findChildViewById(rootView, id);
      if (countLl == null) {
        break missingId;
      }

      id = R.id.divider_iv;
      ImageView dividerIv = ViewBindings.findChildViewById(rootView, id);
      if (dividerIv == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups have already succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.root_fl;
      FrameLayout rootFl = ViewBindings.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.shape_view_background;
      ShapeView shapeViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (shapeViewBackground == null) {
        break missingId;
      }

      id = R.id.stroke_view;
      ShapeView strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_des_text;
      BaseTextView tvDesText = ViewBindings.findChildViewById(rootView, id);
      if (tvDesText == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      BaseTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_name_text;
      BaseTextView tvNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameText == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what lets all thirteen fields be
      // declared NonNull.
      return new GiftQueueMsgBinding((ConstraintLayout) rootView, countLl, dividerIv, giftIcon,
          ivAvatar, root, rootFl, shapeViewBackground, strokeView, tvCount, tvDesText, tvDivider,
          tvNameText);
    }
    // Example: if stroke_view is absent, the first six lookups and the cast pass, id is left as
    // R.id.stroke_view, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

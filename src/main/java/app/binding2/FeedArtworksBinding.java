/*
 * Gives typed access to the views of the item_feed_artworks layout under a FrameLayout root: a
 * feed image, an avatar, a like icon and count, a tag area, cover views and an included feed
 * status block. inflate and inflateAttach build the view tree from that layout and pass it to
 * bind. bind looks up thirteen children in a fixed order and constructs the binding, throwing if
 * any one is absent. The include_feed_status child is itself wrapped by
 * IncludeFeedStatusBinding.bind, so its inner views are reached through that nested binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class FeedArtworksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clImageTag;

  @NonNull
  public final FixAspectRatioFrameLayout flAvatar;

  @NonNull
  public final FixAspectRatioFrameLayout flImageTag;

  /**
   * Nested binding for the include_feed_status subtree, built inside bind from the view found
   * under that ID.
   */
  @NonNull
  public final IncludeFeedStatusBinding includeFeedStatus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TopCropImageView ivFeed;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final BaseTextView tvCreator;

  @NonNull
  public final BaseTextView tvLikeCount;

  @NonNull
  public final BaseTextView tvTag;

  /**
   * vCovers and vLike stay plain View, since bind never casts them, so any element type with those
   * IDs is accepted.
   */
  @NonNull
  public final View vCovers;

  @NonNull
  public final View vLike;

  public FeedArtworksBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clImageTag, @NonNull FixAspectRatioFrameLayout flAvatar,
      @NonNull FixAspectRatioFrameLayout flImageTag,
      @NonNull IncludeFeedStatusBinding includeFeedStatus, @NonNull ImageView ivAvatar,
      @NonNull TopCropImageView ivFeed, @NonNull ImageView ivLike, @NonNull ShapeView shapeView,
      @NonNull BaseTextView tvCreator, @NonNull BaseTextView tvLikeCount,
      @NonNull BaseTextView tvTag, @NonNull View vCovers, @NonNull View vLike) {
    this.rootView = rootView;
    this.clImageTag = clImageTag;
    this.flAvatar = flAvatar;
    this.flImageTag = flImageTag;
    this.includeFeedStatus = includeFeedStatus;
    this.ivAvatar = ivAvatar;
    this.ivFeed = ivFeed;
    this.ivLike = ivLike;
    this.shapeView = shapeView;
    this.tvCreator = tvCreator;
    this.tvLikeCount = tvLikeCount;
    this.tvTag = tvTag;
    this.vCovers = vCovers;
    this.vLike = vLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedArtworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static FeedArtworksBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent only supplies layout params, and the optional
    // addView below does the attaching, so a null parent with attachToParent true fails there.
    View view = inflater.inflate(R.layout.item_feed_artworks, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FeedArtworksBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null breaks out with id set to that view's ID,
    // and later lookups are skipped.
    missingId: {
      id = R.id.clImageTag;
      ConstraintLayout clImageTag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clImageTag == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FixAspectRatioFrameLayout flAvatar = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flImageTag;
      FixAspectRatioFrameLayout flImageTag = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flImageTag == null) {
        break missingId;
      }

      id = R.id.include_feed_status;
      View includeFeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeFeedStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Its work is done even when a later view
      // such as ivAvatar turns out to be missing and this method throws.
      IncludeFeedStatusBinding binding_includeFeedStatus = IncludeFeedStatusBinding.bind(includeFeedStatus);

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFeed;
      // Cast to TopCropImageView, so the feed image element must be that class or a subclass, or
      // ClassCastException is thrown.
      TopCropImageView ivFeed = (TopCropImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.shapeView;
      // Cast to ShapeView; a different element type with this ID fails the cast instead of the
      // missing-view check.
      ShapeView shapeView = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      BaseTextView tvCreator = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      BaseTextView tvLikeCount = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      BaseTextView tvTag = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vCovers;
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout, matching getRoot's return
      // type.
      return new FeedArtworksBinding((FrameLayout) rootView, clImageTag, flAvatar, flImageTag,
          binding_includeFeedStatus, ivAvatar, ivFeed, ivLike, shapeView, tvCreator, tvLikeCount,
          tvTag, vCovers, vLike);
    }
    // id names the view that was not found. For example, if only tvTag is missing, the first eight
    // lookups succeed and the message ends with the resource name of tvTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.item_feed_lounge_artworks into sixteen final fields under a FrameLayout root. One
 * of those fields is a nested IncludeFeedStatusBinding rather than a view. inflate creates the
 * tree and defers to bind, which walks the ids in a fixed order and builds the binding only when
 * every lookup succeeds. For the included layout, bind first finds its root view and then wraps it
 * by calling IncludeFeedStatusBinding.bind, so that sub-binding is produced as part of the same
 * pass. A missing child stops the walk at that id and throws a NullPointerException naming it. The
 * ids that come after it are never checked.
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

public final class FeedLoungeArtworksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clImageTag;

  @NonNull
  public final FixAspectRatioFrameLayout flAvatar;

  @NonNull
  public final FixAspectRatioFrameLayout flImageTag;

  /**
   * Holds a binding object, not a View, so the included layout's children are reached through its
   * fields. The FrameLayout root here does not expose them directly.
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
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvCreator;

  @NonNull
  public final BaseTextView tvLikeCount;

  @NonNull
  public final BaseTextView tvTag;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View vCovers;

  @NonNull
  public final View vLike;

  /**
   * Stores the resolved views and the nested binding as given, without checking them. bind is the
   * path that guarantees they all came from one tree.
   */
  public FeedLoungeArtworksBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clImageTag,
      @NonNull FixAspectRatioFrameLayout flAvatar, @NonNull FixAspectRatioFrameLayout flImageTag,
      @NonNull IncludeFeedStatusBinding includeFeedStatus, @NonNull ImageView ivAvatar,
      @NonNull TopCropImageView ivFeed, @NonNull ImageView ivLike, @NonNull ShapeView shapeView,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvCreator,
      @NonNull BaseTextView tvLikeCount, @NonNull BaseTextView tvTag, @NonNull BaseTextView tvTitle,
      @NonNull View vCovers, @NonNull View vLike) {
    this.root = root;
    this.clBottom = clBottom;
    this.clImageTag = clImageTag;
    this.flAvatar = flAvatar;
    this.flImageTag = flImageTag;
    this.includeFeedStatus = includeFeedStatus;
    this.ivAvatar = ivAvatar;
    this.ivFeed = ivFeed;
    this.ivLike = ivLike;
    this.shapeView = shapeView;
    this.tvContent = tvContent;
    this.tvCreator = tvCreator;
    this.tvLikeCount = tvLikeCount;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vCovers = vCovers;
    this.vLike = vLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedLoungeArtworksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLoungeArtworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return this item's root instead of
    // the parent. The optional addView then attaches it, and that call requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_lounge_artworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLoungeArtworksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The lookups run in declaration order, and id is reassigned before each one. So the id in
    // effect at a break is always the one that failed. Example: if clBottom, clImageTag and
    // flAvatar are found but flImageTag is not, the block exits with id equal to R.id.flImageTag,
    // and the views already found are discarded.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clImageTag;
      ConstraintLayout clImageTag = ViewBindings.findChildViewById(rootView, id);
      if (clImageTag == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FixAspectRatioFrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flImageTag;
      FixAspectRatioFrameLayout flImageTag = ViewBindings.findChildViewById(rootView, id);
      if (flImageTag == null) {
        break missingId;
      }

      // The include's root is found like any other child under R.id.include_feed_status. The name
      // of that id is what gets reported if it is absent.
      id = R.id.include_feed_status;
      View include_feedStatus = ViewBindings.findChildViewById(rootView, id);
      if (include_feedStatus == null) {
        break missingId;
      }
      // Wrapping happens here, before ivAvatar and the later ids are looked up, so the nested
      // binding is built even if a later lookup then fails.
      IncludeFeedStatusBinding includeFeedStatus = IncludeFeedStatusBinding.bind(include_feedStatus);

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFeed;
      TopCropImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      BaseTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The root must be a FrameLayout for this cast to succeed. Otherwise a ClassCastException is
      // thrown after all sixteen lookups have passed.
      return new FeedLoungeArtworksBinding((FrameLayout) rootView, clBottom, clImageTag, flAvatar,
          flImageTag, includeFeedStatus, ivAvatar, ivFeed, ivLike, shapeView, tvContent, tvCreator,
          tvLikeCount, tvTag, tvTitle, vCovers, vLike);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

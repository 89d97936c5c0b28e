/*
 * Holds typed references to the views of the item_feed_model layout: a FrameLayout root with two
 * FixAspectRatioFrameLayout containers, a TopCropImageView, several text views and a plain View.
 * inflate builds the view tree and hands it to bind. bind resolves the nine children by id in a
 * fixed order and throws at the first one it cannot find, so a returned holder has every field
 * filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class ItemFeedModelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flAdvancedTag;

  @NonNull
  public final FixAspectRatioFrameLayout flType;

  /**
   * Declared as TopCropImageView, so the view under R.id.ivFeed must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final TopCropImageView ivFeed;

  @NonNull
  public final BaseTextView tvAdvanced;

  @NonNull
  public final BaseTextView tvModelName;

  /**
   * tvSize is the only BaseShapeTextView here; the other text fields are BaseTextView.
   */
  @NonNull
  public final BaseShapeTextView tvSize;

  @NonNull
  public final BaseTextView tvType;

  @NonNull
  public final BaseTextView tvUsed;

  @NonNull
  public final View vCovers;

  /**
   * Stores the references unchecked; only bind ensures none are null.
   */
  public ItemFeedModelBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flAdvancedTag, @NonNull FixAspectRatioFrameLayout flType,
      @NonNull TopCropImageView ivFeed, @NonNull BaseTextView tvAdvanced,
      @NonNull BaseTextView tvModelName, @NonNull BaseShapeTextView tvSize,
      @NonNull BaseTextView tvType, @NonNull BaseTextView tvUsed, @NonNull View vCovers) {
    this.rootView = rootView;
    this.flAdvancedTag = flAdvancedTag;
    this.flType = flType;
    this.ivFeed = ivFeed;
    this.tvAdvanced = tvAdvanced;
    this.tvModelName = tvModelName;
    this.tvSize = tvSize;
    this.tvType = tvType;
    this.tvUsed = tvUsed;
    this.vCovers = vCovers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params from parent without adding
    // it. The add below happens only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_feed_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes id first, so a break leaves id pointing at the missing view. If
    // flAdvancedTag through tvType exist but tvUsed does not, id ends as R.id.tvUsed and the
    // exception names it.
    missingId: {
      id = R.id.flAdvancedTag;
      FixAspectRatioFrameLayout flAdvancedTag = ViewBindings.findChildViewById(rootView, id);
      if (flAdvancedTag == null) {
        break missingId;
      }

      id = R.id.flType;
      FixAspectRatioFrameLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.ivFeed;
      // The generic lookup casts at this assignment, so a wrongly typed view throws here instead
      // of breaking out.
      TopCropImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.tvAdvanced;
      BaseTextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      BaseTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      BaseShapeTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvType;
      BaseTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      BaseTextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.vCovers;
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws if bind was given
      // something other than a FrameLayout.
      return new ItemFeedModelBinding((FrameLayout) rootView, flAdvancedTag, flType, ivFeed,
          tvAdvanced, tvModelName, tvSize, tvType, tvUsed, vCovers);
    }
    // Turns the numeric id into its package:type/entry name so the message can identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_aspect layout to typed view fields. inflate builds the tree without attaching it,
 * adds it to the parent only when asked, and hands the root to bind. bind resolves five required
 * children under a FrameLayout root and returns a holder of the references, or throws
 * NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class AspectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final BaseShapeTextView recommendTipsText;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Stores the given views as-is with no checks; only bind guarantees that none of them is null.
   */
  public AspectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelect,
      @NonNull BaseShapeTextView tvRecommendTipsFour, @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.coverImage = ivCover;
    this.iconImage = ivIcon;
    this.selectImage = ivSelect;
    this.recommendTipsText = tvRecommendTipsFour;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AspectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes are not turned into
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AspectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind
    // expects, while parent still supplies LayoutParams; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AspectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one's id is reported.
    int id;
    // id is assigned before each lookup, so on break it still holds the id that came back null;
    // e.g. if ivCover and ivIcon are found but ivSelect is not, the message names ivSelect.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvRecommendTipsFour;
      BaseShapeTextView tvRecommendTipsFour = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTipsFour == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here even after all five children were found.
      return new AspectItemBinding((FrameLayout) rootView, ivCover, ivIcon, ivSelect,
          tvRecommendTipsFour, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

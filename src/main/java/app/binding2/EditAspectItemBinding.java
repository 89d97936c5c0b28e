/*
 * Binds the item_edit_aspect layout to five required children: a cover, an icon, a selection
 * marker, a recommend tip and a title. inflate creates the view tree and passes it to bind. bind
 * builds the binding only when all five ids resolve beneath the root; otherwise it throws, naming
 * the first one missing. Fields drop the iv and tv prefixes of the ids, so R.id.ivCover is read
 * through cover.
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

public final class EditAspectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView select;

  @NonNull
  public final BaseShapeTextView recommendTipsFour;

  @NonNull
  public final BaseTextView title;

  /**
   * ivCover, ivIcon and ivSelect are all ImageView. Their order here must match the order in
   * bind's constructor call, or the fields quietly point at the wrong images.
   */
  public EditAspectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelect,
      @NonNull BaseShapeTextView tvRecommendTipsFour, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.cover = ivCover;
    this.icon = ivIcon;
    this.select = ivSelect;
    this.recommendTipsFour = tvRecommendTipsFour;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAspectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAspectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, and the view is never attached here. Attaching is done
    // below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_edit_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static EditAspectItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are absent the error names the earliest.
      // For example, ivCover is named before tvTitle.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new EditAspectItemBinding((FrameLayout) rootView, ivCover, ivIcon, ivSelect,
          tvRecommendTipsFour, tvTitle);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

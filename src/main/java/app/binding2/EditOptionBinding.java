/*
 * Holds typed references to the views of the item_edit_option layout, whose root is a
 * FixAspectRatioFrameLayout with three children found by id. bind looks up ivCover, ivSelect and
 * tvOption in that order. It either builds the binding or throws, naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class EditOptionBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BaseTextView tvOption;

  public EditOptionBinding(@NonNull FixAspectRatioFrameLayout rootView, @NonNull View ivCover,
      @NonNull ImageView ivSelect, @NonNull BaseTextView tvOption) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the missing view. For
    // instance, a layout lacking only tvOption reaches the throw with id equal to R.id.tvOption.
    missingId: {
      id = R.id.ivCover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvOption;
      BaseTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a
      // FixAspectRatioFrameLayout. Here the root is kept only as rootView and does not double as a
      // child field.
      return new EditOptionBinding((FixAspectRatioFrameLayout) rootView, ivCover, ivSelect,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_newpreivew_select layout: a LinearLayout root with a nested LinearLayout
 * fl_dialogue, an ImageView iv_dialogue and two BaseTextViews, tv_select and tv_title. Both
 * inflate overloads finish in bind. bind resolves the four children in that order and reports the
 * first one missing.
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
import com.talvetra.miraimind.R;

public final class ItemNewpreivewSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The generic lookup result is assigned to a LinearLayout local in bind. If the view under
   * fl_dialogue is of another type, bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout flDialogue;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final BaseTextView tvSelect;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemNewpreivewSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flDialogue, @NonNull ImageView ivDialogue,
      @NonNull BaseTextView tvSelect, @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.flDialogue = flDialogue;
    this.ivDialogue = ivDialogue;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewpreivewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewpreivewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the LinearLayout itself. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_newpreivew_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewpreivewSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, with fl_dialogue and iv_dialogue present but
    // tv_select missing, id ends at R.id.tv_select and tv_title is never searched.
    missingId: {
      id = R.id.fl_dialogue;
      LinearLayout flDialogue = ViewBindings.findChildViewById(rootView, id);
      if (flDialogue == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.tv_select;
      BaseTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewpreivewSelectBinding((LinearLayout) rootView, flDialogue, ivDialogue,
          tvSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

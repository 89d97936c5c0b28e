/*
 * Binds the views of the item_info_tag layout, rooted in a FrameLayout, to final fields: a
 * LabelsView, two BaseTextViews and a plain View held as errorBorder. inflate builds the tree and
 * calls bind, which resolves the four children by id and returns the binding only if every one
 * exists.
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

import com.dd.base.weight.BaseTextView;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class InfoTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final BaseTextView addTagLabel;

  @NonNull
  public final BaseTextView title;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View errorBorder;

  public InfoTagBinding(@NonNull FrameLayout rootView, @NonNull LabelsView labels,
      @NonNull BaseTextView addTagLabel, @NonNull BaseTextView title, @NonNull View errorBorder) {
    this.rootView = rootView;
    this.labels = labels;
    this.addTagLabel = addTagLabel;
    this.title = title;
    this.errorBorder = errorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent supplies layout params only. addView below runs
    // when attachToParent is true and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run label_view, tv_add_tag, tv_title, then v_error_border, and the first null exits
    // with id still set. For example, a missing tv_title throws with that name, and v_error_border
    // is never checked.
    missingId: {
      id = R.id.label_view;
      LabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      BaseTextView addTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (addTagLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View errorBorder = ViewBindings.findChildViewById(rootView, id);
      if (errorBorder == null) {
        break missingId;
      }

      return new InfoTagBinding((FrameLayout) rootView, labels, addTagLabel, title, errorBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

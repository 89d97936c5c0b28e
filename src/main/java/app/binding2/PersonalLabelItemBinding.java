/*
 * Binds the item_personal_lable layout, a LinearLayout root holding a LabelsView, two
 * BaseTextViews and a plain view. bind resolves lable_view, tv_subtitle, tv_title and view_line in
 * that order, and either builds the instance or throws for the first view that is absent. Both
 * inflate overloads end in bind, so every instance they return has all five references set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class PersonalLabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with the lable_view ID must be a LabelsView, or bind fails with ClassCastException.
   */
  @NonNull
  public final LabelsView lableView;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Plain View type, so the layout may use any view class under view_line.
   */
  @NonNull
  public final View viewLine;

  public PersonalLabelItemBinding(@NonNull LinearLayout rootView, @NonNull LabelsView lableView,
      @NonNull BaseTextView tvSubtitle, @NonNull BaseTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.lableView = lableView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params from parent without attaching it
    // yet.
    View root = inflater.inflate(R.layout.item_personal_lable, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalLabelItemBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      // With several views missing, only the first in this lookup order is reported.
      id = R.id.lable_view;
      LabelsView lableView = ViewBindings.findChildViewById(rootView, id);
      if (lableView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PersonalLabelItemBinding((LinearLayout) rootView, lableView, tvSubtitle, tvTitle,
          viewLine);
    }
    // The resource name of the failed ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

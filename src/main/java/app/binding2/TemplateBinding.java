/*
 * Binds the template item: a FixAspectRatioLinearLayout root with a required ImageView and
 * BaseTextView. Both inflate overloads pass the new tree to bind, which looks up the image first
 * and then the text, and builds the binding only if both exist; otherwise it throws naming the
 * first missing ID.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class TemplateBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final BaseTextView tvTemplate;

  public TemplateBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull ImageView ivTemplate, @NonNull BaseTextView tvTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is left to addView so it happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBinding bind(@NonNull View rootView) {
    int id;
    // If ivTemplate is absent, the break leaves id at its value and tvTemplate is never checked.
    missingId: {
      id = R.id.ivTemplate;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      BaseTextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // A root that is not a FixAspectRatioLinearLayout fails here with ClassCastException.
      return new TemplateBinding((FixAspectRatioLinearLayout) rootView, ivTemplate, tvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

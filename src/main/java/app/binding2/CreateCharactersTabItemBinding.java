/*
 * Wraps the item_create_characters_tab layout in a holder of typed references to its root
 * LinearLayout and five child views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and constructs the holder only when all
 * five are found; otherwise it throws an exception naming the first missing id.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class CreateCharactersTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout newFlagLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final BaseTextView newText;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final FixAspectRatioFrameLayout indicatorLayout;

  /**
   * Does no lookup or check of its own; bind is the path that ensures every argument is non-null
   * and comes from the tree under rootView.
   */
  public CreateCharactersTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout newFlagLayout, @NonNull ImageView errorIcon,
      @NonNull BaseTextView newText, @NonNull BaseTextView titleText,
      @NonNull FixAspectRatioFrameLayout indicatorLayout) {
    this.rootView = rootView;
    this.newFlagLayout = newFlagLayout;
    this.errorIcon = errorIcon;
    this.newText = newText;
    this.titleText = titleText;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCharactersTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCharactersTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attaching is done
    // below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_create_characters_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCharactersTabItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.flNew;
      // The generic lookup casts to the local's type, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-id path.
      FixAspectRatioFrameLayout newFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFlagLayout == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tvNew;
      BaseTextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      FixAspectRatioFrameLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      return new CreateCharactersTabItemBinding((LinearLayout) rootView, newFlagLayout, errorIcon,
          newText, titleText, indicatorLayout);
    }
    // Reached only through a break, so id holds the first view that was not found; with flNew and
    // iv_error present but tvNew absent, the message names tvNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

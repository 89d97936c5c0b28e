/*
 * Keeps direct references to the root ConstraintLayout and four child views of the
 * item_advanced_image layout, so callers need no repeated lookups. Both inflate overloads build
 * the view tree and hand it to bind. Callers can also call bind themselves on a tree they already
 * hold. bind resolves every child by ID and fills the final fields through the constructor, or
 * throws if any child is absent.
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

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class AdvancedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgSelect;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final TopCropImageView ivAdvanced;

  @NonNull
  public final ImageView ivSelect;

  public AdvancedImageBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSelect,
      @NonNull FrameLayout flSelect, @NonNull TopCropImageView ivAdvanced,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.bgSelect = bgSelect;
    this.flSelect = flSelect;
    this.ivAdvanced = ivAdvanced;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against and
    // the new view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_advanced_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bgSelect;
      View bgSelect = ViewBindings.findChildViewById(rootView, id);
      if (bgSelect == null) {
        break missingId;
      }

      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivAdvanced;
      TopCropImageView ivAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanced == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException before a binding exists.
      return new AdvancedImageBinding((ConstraintLayout) rootView, bgSelect, flSelect, ivAdvanced,
          ivSelect);
    }
    // Reached only through a break, with id holding the ID that failed. getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

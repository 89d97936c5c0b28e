/*
 * Binds the item_advanced_image_detail layout to typed final fields. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks up two children by id, casts the root and
 * builds the binding. A missing child makes bind throw a NullPointerException that names the id,
 * so any binding bind returns has all three fields filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class AdvancedImageDetailBinding2 implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final TopCropImageView ivAdvancedResult;

  @NonNull
  public final View vSelect;

  public AdvancedImageDetailBinding2(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull TopCropImageView ivAdvancedResult, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivAdvancedResult = ivAdvancedResult;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedImageDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when non-null, only lets the inflater build layout params for the root. Attaching
   * happens afterwards through addView, so passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AdvancedImageDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advanced_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedImageDetailBinding2 bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAdvancedResult;
      TopCropImageView ivAdvancedResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedResult == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // The root must itself be a FixAspectRatioFrameLayout, or this cast throws
      // ClassCastException even though both lookups succeeded.
      return new AdvancedImageDetailBinding2((FixAspectRatioFrameLayout) rootView, ivAdvancedResult,
          vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

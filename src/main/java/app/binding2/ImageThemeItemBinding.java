/*
 * Binds an image theme item whose root is a ConstraintLayout, exposing an activity image, a
 * creator image, an aspect-ratio content frame and a creator name text. inflate builds the tree
 * and bind resolves the four children by id in a fixed order. The first one that cannot be found
 * aborts bind with a NullPointerException that carries its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ImageThemeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final FixAspectRatioFrameLayout llContent;

  @NonNull
  public final BaseTextView tvCreatorName;

  public ImageThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivActivity,
      @NonNull ImageView ivCreator, @NonNull FixAspectRatioFrameLayout llContent,
      @NonNull BaseTextView tvCreatorName) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.ivCreator = ivCreator;
    this.llContent = llContent;
    this.tvCreatorName = tvCreatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the returned binding wraps the item view
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_image_thtme_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageThemeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the message: if ivCreator and tvCreatorName are both absent, the break
    // happens at ivCreator and that name is reported.
    missingId: {
      id = R.id.ivActivity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivCreator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.llContent;
      FixAspectRatioFrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCreatorName;
      BaseTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast throws ClassCastException for
      // a non-ConstraintLayout root.
      return new ImageThemeItemBinding((ConstraintLayout) rootView, ivActivity, ivCreator,
          llContent, tvCreatorName);
    }
    // getResourceName gives the package-qualified name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_info_fold layout: a fold arrow image, a fold text view and a plain View called
 * errorBorder under a FrameLayout root. Callers inflate through either overload or bind an
 * existing tree. bind finds all three children before constructing, so every field of a returned
 * binding is non-null.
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

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class InfoFoldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView foldArrow;

  @NonNull
  public final BaseTextView fold;

  /**
   * Typed only as View, so callers get no image or text methods on it.
   */
  @NonNull
  public final View errorBorder;

  public InfoFoldBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFoldArrow,
      @NonNull BaseTextView tvFold, @NonNull View vErrorBorder) {
    this.rootView = rootView;
    this.foldArrow = ivFoldArrow;
    this.fold = tvFold;
    this.errorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params, while the addView below
    // does any attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_info_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is arrow, text, border; the first absent one is the id reported.
      id = R.id.ivFoldArrow;
      ImageView ivFoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldArrow == null) {
        break missingId;
      }

      id = R.id.tvFold;
      BaseTextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      return new InfoFoldBinding((FrameLayout) rootView, ivFoldArrow, tvFold, vErrorBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

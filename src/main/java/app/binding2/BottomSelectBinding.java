/*
 * Wraps R.layout.item_bottom_select as a LinearLayout root with two children, an ImageView and a
 * nested LinearLayout. Inflating always goes through bind, which either returns a binding with
 * both children found or throws naming the first absent id.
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

import com.talvetra.miraimind.R;

public final class BottomSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivSelect;

  /**
   * This LinearLayout is a child found by id, separate from root.
   */
  @NonNull
  public final LinearLayout viewHeight;

  public BottomSelectBinding(@NonNull LinearLayout root, @NonNull ImageView ivSelect,
      @NonNull LinearLayout viewHeight) {
    this.root = root;
    this.ivSelect = ivSelect;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself, which bind needs. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // If iv_select is present but view_height is absent, the break leaves id at R.id.view_height,
    // and that name is what gets reported.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // Casting assumes the root element is a LinearLayout. Any other root type fails here with
      // ClassCastException.
      return new BottomSelectBinding((LinearLayout) rootView, ivSelect, viewHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

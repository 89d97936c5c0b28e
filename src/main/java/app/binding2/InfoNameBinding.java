/*
 * Gives typed access to the three children of R.layout.item_info_name under a FrameLayout root: a
 * FreeScrollEditText, a BaseTextView and a plain View. Either inflate overload creates the tree
 * and passes its root to bind. bind looks up the three ids in order and constructs the binding
 * only when all are present.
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
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class InfoNameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FreeScrollEditText etInputName;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Declared as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View vErrorBorder;

  public InfoNameBinding(@NonNull FrameLayout root, @NonNull FreeScrollEditText etInputName,
      @NonNull BaseTextView tvName, @NonNull View vErrorBorder) {
    this.root = root;
    this.etInputName = etInputName;
    this.tvName = tvName;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the inflated root here because attachToRoot is false. Attaching
    // happens afterwards, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_info_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // If et_input_name is found but tv_name is missing, the break leaves id at R.id.tv_name. The
    // exception names tv_name, and the edit text already found is dropped.
    missingId: {
      id = R.id.et_input_name;
      FreeScrollEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new InfoNameBinding((FrameLayout) rootView, etInputName, tvName, vErrorBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fragment_edit_quantity layout's LinearLayout root and its two text
 * views. bind can be called directly on an existing root, or reached through the inflate
 * overloads. It looks up tvPlusFour and then tvPlusOne, and throws a NullPointerException naming
 * the first id that is missing.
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
import com.talvetra.miraimind.R;

public final class FragmentEditQuantityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView tvPlusFour;

  @NonNull
  public final BaseTextView tvPlusOne;

  public FragmentEditQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView tvPlusFour, @NonNull BaseTextView tvPlusOne) {
    this.rootView = rootView;
    this.tvPlusFour = tvPlusFour;
    this.tvPlusOne = tvPlusOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root stays the layout rather than the parent;
    // attachment happens by hand afterwards, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_edit_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditQuantityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.tvPlusFour;
      BaseTextView tvPlusFour = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusFour == null) {
        break missingId;
      }

      id = R.id.tvPlusOne;
      BaseTextView tvPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusOne == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's LinearLayout root; any other
      // root type throws ClassCastException.
      return new FragmentEditQuantityBinding((LinearLayout) rootView, tvPlusFour, tvPlusOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

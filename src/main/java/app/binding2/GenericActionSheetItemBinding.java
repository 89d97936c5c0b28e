/*
 * Binds a layout whose root is itself a TextView, exposing that single view both as rootView and
 * as tvAction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class GenericActionSheetItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvAction;

  public GenericActionSheetItemBinding(@NonNull TextView rootView, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the TextView root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_generic_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericActionSheetItemBinding bind(@NonNull View rootView) {
    // Explicit check turns a null argument into a NullPointerException naming rootView before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same TextView; a root of any other class throws
    // ClassCastException here.
    TextView tvAction = (TextView) rootView;

    return new GenericActionSheetItemBinding((TextView) rootView, tvAction);
  }
}

/*
 * Binds the dialog_generic_action_sheet layout, whose root is a LinearLayoutCompat, to a
 * RecyclerView and a cancel TextView held in final fields. inflate builds the tree and passes its
 * root to bind. bind resolves both children by ID in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class DialogGenericActionSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final TextView tvCancel;

  public DialogGenericActionSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvAction, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvAction = rvAction;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflated root, not the parent, is returned. Attaching
    // is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_action;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogGenericActionSheetBinding((LinearLayoutCompat) rootView, rvAction, tvCancel);
    }
    // getResourceName turns the last id tried into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

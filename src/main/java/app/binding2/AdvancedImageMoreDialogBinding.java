/*
 * Wraps the dialog_advanced_image_more layout so callers can reach its FrameLayout root and two
 * text views, tvCancel and tvDelete, as final fields. Both inflate overloads build the view tree
 * and then hand it to bind, which looks up each child once by id. If any child is missing, bind
 * throws instead of returning a partly filled binding.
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
import com.talvetra.miraimind.R;

public final class AdvancedImageMoreDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvDelete;

  public AdvancedImageMoreDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvDelete) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedImageMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedImageMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it; attaching is done
    // below and only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_advanced_image_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedImageMoreDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.tvCancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BaseTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new AdvancedImageMoreDialogBinding((FrameLayout) rootView, tvCancel, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

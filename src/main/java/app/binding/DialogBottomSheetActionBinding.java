/*
 * Binds the dialog_bottom_sheet_action layout: a FixAspectRatioLinearLayout root holding a
 * RecyclerView and a BaseTextView. Construction runs inflate, then bind, then the constructor.
 * bind stops at the first absent child and reports its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.example.baselibrary.R;

public final class DialogBottomSheetActionBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final BaseTextView tvCancel;

  public DialogBottomSheetActionBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull RecyclerView rvItem, @NonNull BaseTextView tvCancel) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater, so the
    // view is fully inflated before it joins parent. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetActionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Looks up rvItem before tvCancel, so with both missing the message names rvItem.
    // findChildViewById searches the root's descendants, so how deeply a view is nested inside the
    // layout does not matter.
    missingId: {
      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogBottomSheetActionBinding((FixAspectRatioLinearLayout) rootView, rvItem,
          tvCancel);
    }
    // Turns the numeric id into its full resource name, so the message points at the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_common_create layout, a FrameLayout with an add icon and a create label. inflate
 * builds the tree and passes it to bind. bind looks up both children and throws, naming the id, if
 * either is absent.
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

public final class ItemCommonCreateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final BaseTextView tvCreate;

  /**
   * Stores the root and the two children given, without checking them.
   */
  public ItemCommonCreateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull BaseTextView tvCreate) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the caller decide where the item goes, while parent still supplies
    // suitable LayoutParams.
    View root = inflater.inflate(R.layout.item_common_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCreateBinding bind(@NonNull View rootView) {
    int id;
    // ivAdd is searched for first, so when both views are missing the error names ivAdd.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      BaseTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Requires the layout's top view to be a FrameLayout, or the cast throws.
      return new ItemCommonCreateBinding((FrameLayout) rootView, ivAdd, tvCreate);
    }
    // For a missing tvCreate, the message ends in id/tvCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

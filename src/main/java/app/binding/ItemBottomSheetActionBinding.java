/*
 * Wraps the item_bottom_sheet_action layout, whose FrameLayout root holds one required
 * BaseTextView. The inflate overloads build the tree and defer to bind. bind either returns a
 * binding with tvItem set or throws a NullPointerException naming R.id.tvItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

public final class ItemBottomSheetActionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView tvItem;

  public ItemBottomSheetActionBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind received, not the text view.
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, the view is added to parent below, and
    // parent must not be null then.
    View root = inflater.inflate(R.layout.item_bottom_sheet_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvItem;
      // Searches beneath rootView only, so a tree whose root is itself the tvItem view does not
      // satisfy this lookup.
      BaseTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemBottomSheetActionBinding((FrameLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

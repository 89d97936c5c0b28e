/*
 * Binds the item_intro_list layout, whose only required child is a RecyclerView. inflate produces
 * the root and hands it to bind, which checks that child and wraps both views in an instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ItemIntroListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIntroList;

  public ItemIntroListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIntroList) {
    this.rootView = rootView;
    this.rvIntroList = rvIntroList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The parent, if given,
    // only supplies layout params, and addView attaches afterwards when asked. This means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intro_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.rv_intro_list;
      RecyclerView rvIntroList = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroList == null) {
        break missingId;
      }

      // This line is reached only when rv_intro_list was found. The root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ItemIntroListBinding((LinearLayout) rootView, rvIntroList);
    }
    // Reached only when rv_intro_list is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_world_content layout to an object holding its FrameLayout root and one text view.
 * inflate builds the tree and passes it to bind, which looks up tv_content once and throws a
 * NullPointerException naming it if absent.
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

public final class ItemWorldContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView tvContent;

  public ItemWorldContentBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through the addView below, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_world_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      // A root that is not a ViewGroup has no children to search, so this lookup returns null and
      // bind throws.
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemWorldContentBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

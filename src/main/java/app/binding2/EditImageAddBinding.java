/*
 * Holds typed references to the item_edit_image_add layout: a FrameLayout root and a single count
 * text view. inflate builds the tree and passes it to bind, which looks up tvCount and throws a
 * NullPointerException naming that id if it is absent.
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

public final class EditImageAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView count;

  public EditImageAddBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tvCount) {
    this.root = rootView;
    this.count = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked, so bind always sees the
    // layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_edit_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static EditImageAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCount;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here.
      return new EditImageAddBinding((FrameLayout) rootView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

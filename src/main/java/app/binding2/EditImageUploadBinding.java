/*
 * Binds the dialog_edit_image_upload layout, a LinearLayout root with an ImageView and two
 * LinearLayout children. inflate loads the layout and routes its root through bind, which resolves
 * the three children by id and stops at the first one absent. The resulting holder gives callers
 * direct, non-null references to those views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class EditImageUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llOptionAlbum;

  @NonNull
  public final LinearLayout llOptionUrl;

  public EditImageUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llOptionAlbum, @NonNull LinearLayout llOptionUrl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llOptionAlbum = llOptionAlbum;
    this.llOptionUrl = llOptionUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block is exited it still holds the id
      // that failed. If llOptionAlbum is absent, ivClose has already been found and
      // llOptionAlbum's name is reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llOptionAlbum;
      LinearLayout llOptionAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llOptionAlbum == null) {
        break missingId;
      }

      id = R.id.llOptionUrl;
      LinearLayout llOptionUrl = ViewBindings.findChildViewById(rootView, id);
      if (llOptionUrl == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast fails with ClassCastException otherwise.
      return new EditImageUploadBinding((LinearLayout) rootView, ivClose, llOptionAlbum,
          llOptionUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, so the message points at the layout
    // entry rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

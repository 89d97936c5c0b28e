/*
 * Gives typed access to the dialog_image_count_select layout. It has a FrameLayout root containing
 * a ShapeLinearLayout, an ImageView and a LinearLayout, and all three are required. inflate builds
 * the views and hands them to bind, and bind can also be called on a view inflated elsewhere. The
 * lookups run in the order content_root, iv_close, ll_count_container. The first one that is
 * missing stops binding with a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

/**
 * Binding for layout dialog_image_count_select.
 */
public final class ImageCountSelectDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeLinearLayout contentRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCountContainer;

  public ImageCountSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeLinearLayout contentRoot, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCountContainer) {
    this.root = rootView;
    this.contentRoot = contentRoot;
    this.ivClose = ivClose;
    this.llCountContainer = llCountContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageCountSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything. The caller must place getRoot() into a view
    // hierarchy or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCountSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_count_select, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. parent is dereferenced, so it must not be null in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCountSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null result jump straight to the error path while id still holds the id
    // that failed. For example, if iv_close is absent, id equals R.id.iv_close when the block is
    // left.
    missingId: {
      id = R.id.content_root;
      ShapeLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_count_container;
      LinearLayout llCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCountContainer == null) {
        break missingId;
      }

      return new ImageCountSelectDialogBinding((FrameLayout) rootView, contentRoot, ivClose,
          llCountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

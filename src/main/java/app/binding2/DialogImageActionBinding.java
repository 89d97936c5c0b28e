/*
 * Holds typed references to the dialog_image_action layout's FrameLayout root and five child
 * views, so callers skip repeated id lookups. Both inflate overloads inflate the layout and hand
 * the result to bind, which can also be called on a root inflated elsewhere. bind resolves each
 * child by id in a fixed order and builds the holder, or throws a NullPointerException naming the
 * first id it cannot find.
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

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class DialogImageActionBinding implements ViewBinding {
  /**
   * The root view of the layout; bind casts the view it receives to FrameLayout, so passing a root
   * of any other type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llImageToPrompt;

  @NonNull
  public final LinearLayout llRefImage;

  @NonNull
  public final BaseTextView tvTitle;

  public DialogImageActionBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull ImageView ivClose,
      @NonNull LinearLayout llImageToPrompt, @NonNull LinearLayout llRefImage,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ivClose = ivClose;
    this.llImageToPrompt = llImageToPrompt;
    this.llRefImage = llRefImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container
    // and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout itself rather than the
    // parent, while parent still supplies layout params; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_image_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageActionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_image_to_prompt;
      LinearLayout llImageToPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llImageToPrompt == null) {
        break missingId;
      }

      id = R.id.ll_ref_image;
      LinearLayout llRefImage = ViewBindings.findChildViewById(rootView, id);
      if (llRefImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogImageActionBinding((FrameLayout) rootView, contentRoot, ivClose,
          llImageToPrompt, llRefImage, tvTitle);
    }
    // getResourceName gives the full name, so a missing iv_close yields a message ending in
    // <package>:id/iv_close; only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

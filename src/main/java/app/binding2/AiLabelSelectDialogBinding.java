/*
 * Keeps typed references to the views of the dialog_ai_label_select layout so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the layout
 * from its resource and then hands the tree to bind, or by calling bind on a tree that is already
 * inflated. bind looks up six child views by resource ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find, so a binding that is returned has every
 * field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class AiLabelSelectDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to FrameLayout, so the layout's top
   * element must be a FrameLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  @NonNull
  public final BaseTextView tvTitle;

  public AiLabelSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull LargerSizeTextView tvConfirm,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.confirmFl = confirmFl;
    this.contentRoot = contentRoot;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLabelSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiLabelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's LayoutParams
    // from that parent without adding the root yet. Attaching happens separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ai_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiLabelSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labeled block therefore
    // leaves id holding the first ID that was not found, and later IDs are never searched.
    // Example: if confirm_fl is found but content_root is not, the exception names content_root.
    missingId: {
      id = R.id.confirm_fl;
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiLabelSelectDialogBinding((FrameLayout) rootView, confirmFl, contentRoot, ivClose,
          recyclerView, tvConfirm, tvTitle);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

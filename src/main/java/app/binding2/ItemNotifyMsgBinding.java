/*
 * Binds the R.layout.item_notify_msg layout, whose FrameLayout root is exposed through two fields
 * alongside a ShapeLinearLayout and a text child. bind casts the root first, then looks up the two
 * children in order, and throws naming the first absent one.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class ItemNotifyMsgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeLinearLayout rootLl;

  @NonNull
  public final BaseTextView tvNormalText;

  /**
   * bind passes the same FrameLayout for rootView and root, so both fields refer to one view
   * unless the constructor is called directly.
   */
  public ItemNotifyMsgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ShapeLinearLayout rootLl, @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.root = root;
    this.rootLl = rootLl;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyMsgBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a layout whose root is not a FrameLayout throws
    // ClassCastException even when children are also absent.
    FrameLayout root = (FrameLayout) rootView;

    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.root_ll;
      ShapeLinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // root goes in twice: once as the value getRoot returns and once as the root field.
      return new ItemNotifyMsgBinding(root, root, rootLl, tvNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a normal user message item whose root is a FrameLayout containing a shaped frame and a
 * text view. bind takes the root as its own field and then looks up the two children by id. A
 * missing child aborts with a NullPointerException naming it.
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
import com.hjq.shape.layout.ShapeFrameLayout;
import com.talvetra.miraimind.R;

public final class NormalUserMsgItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root view to both.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeFrameLayout rootFl;

  @NonNull
  public final BaseTextView tvNormalText;

  public NormalUserMsgItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ShapeFrameLayout rootFl, @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.root = root;
    this.rootFl = rootFl;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalUserMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalUserMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_user_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalUserMsgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup, so it is cast first and cannot cause a missing-id break. Only
      // root_fl and tv_normal_text can, and they are checked in that order.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.root_fl;
      ShapeFrameLayout rootFl = ViewBindings.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      return new NormalUserMsgItemBinding((FrameLayout) rootView, root, rootFl, tvNormalText);
    }
    // Only runs when root_fl or tv_normal_text was not found, and reports whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_worldview_empty layout: a LinearLayout root with a required ImageView and text
 * view under iv_empty and tv_empty_desc. inflate creates the tree and calls bind. bind looks up
 * both children in that order, then casts the root and constructs the binding; a missing child
 * produces an exception naming its id.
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

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ItemWorldviewEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final BaseTextView tvEmptyDesc;

  public ItemWorldviewEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull BaseTextView tvEmptyDesc) {
    this.root = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorldviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent is required, since addView is called on it after inflation;
   * with false, the caller places getRoot() in a container itself.
   */
  @NonNull
  public static ItemWorldviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_worldview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldviewEmptyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Reached only if iv_empty was found; id is overwritten first so that a missing
      // tv_empty_desc is the one reported.
      id = R.id.tv_empty_desc;
      BaseTextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new ItemWorldviewEmptyBinding((LinearLayout) rootView, ivEmpty, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.item_mine_create_image, a FrameLayout root with an ImageView and a BaseTextView
 * child, into two final fields. inflate funnels into bind, which returns a binding only if both
 * ids resolve and otherwise throws naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class MineCreateImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final BaseTextView tvName;

  public MineCreateImageBinding(@NonNull FrameLayout root, @NonNull ImageView ivAdd,
      @NonNull BaseTextView tvName) {
    this.root = root;
    this.ivAdd = ivAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineCreateImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCreateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is passed to bind, so the bound tree is this item's own.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_create_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCreateImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Ids are checked in order, ivAdd then tvName. If ivAdd is absent, the block exits at once
    // with id at R.id.ivAdd, and tvName is never looked up.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root element, or a ClassCastException is thrown.
      return new MineCreateImageBinding((FrameLayout) rootView, ivAdd, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

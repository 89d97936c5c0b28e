/*
 * Binds the item_coming_user_msg layout. inflate creates the tree and delegates to bind, which
 * finds the icon, the shape layout and the text view under the root and stores them with the root
 * itself. The root is exposed twice, as rootView for getRoot and as root, and both point at the
 * same FrameLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class ComingUserMsgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a child lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeLinearLayout flRoot;

  @NonNull
  public final BaseTextView normalText;

  public ComingUserMsgBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout root, @NonNull ShapeLinearLayout rootFl,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.flRoot = rootFl;
    this.normalText = tvNormalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComingUserMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingUserMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_coming_user_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComingUserMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order. If both icon and root_fl were absent, id would still
      // hold R.id.icon at the break, so the message names icon only.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when all children exist.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.root_fl;
      ShapeLinearLayout rootFl = ViewBindings.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      return new ComingUserMsgBinding((FrameLayout) rootView, icon, root, rootFl, tvNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

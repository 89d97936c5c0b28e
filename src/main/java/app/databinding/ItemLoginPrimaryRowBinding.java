/*
 * Binds the item_login_primary_row layout, whose root is a FrameLayout, to six typed child views.
 * The two inflate methods build the view tree and hand it to bind. bind finds every child by id in
 * a fixed order and either returns a binding that holds all of them or throws an exception naming
 * the first id that is missing. The fields are final, so a binding keeps the views it found at
 * bind time.
 */
package app.databinding;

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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

public final class ItemLoginPrimaryRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout flPrimaryBar;

  @NonNull
  public final ImageView ivPrimaryIcon;

  @NonNull
  public final LinearLayout llGoogleTagRow;

  @NonNull
  public final BaseShapeTextView tvGoogleLastLogin;

  @NonNull
  public final BaseTextView tvPrimaryLabel;

  @NonNull
  public final BaseShapeTextView tvPrimaryLastLoginSimple;

  public ItemLoginPrimaryRowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flPrimaryBar, @NonNull ImageView ivPrimaryIcon,
      @NonNull LinearLayout llGoogleTagRow, @NonNull BaseShapeTextView tvGoogleLastLogin,
      @NonNull BaseTextView tvPrimaryLabel,
      @NonNull BaseShapeTextView tvPrimaryLastLoginSimple) {
    this.rootView = rootView;
    this.flPrimaryBar = flPrimaryBar;
    this.ivPrimaryIcon = ivPrimaryIcon;
    this.llGoogleTagRow = llGoogleTagRow;
    this.tvGoogleLastLogin = tvGoogleLastLogin;
    this.tvPrimaryLabel = tvPrimaryLabel;
    this.tvPrimaryLastLoginSimple = tvPrimaryLastLoginSimple;
  }

  /**
   * Returns the same view that bind received, so the view that inflate creates and the one getRoot
   * returns are one object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginPrimaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginPrimaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever attachToParent says. The flag is acted on only by the
    // addView call below.
    View root = inflater.inflate(R.layout.item_login_primary_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginPrimaryRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.fl_primary_bar;
      LinearLayout flPrimaryBar = ViewBindings.findChildViewById(rootView, id);
      if (flPrimaryBar == null) {
        break missingId;
      }

      id = R.id.iv_primary_icon;
      ImageView ivPrimaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimaryIcon == null) {
        break missingId;
      }

      id = R.id.ll_google_tag_row;
      LinearLayout llGoogleTagRow = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleTagRow == null) {
        break missingId;
      }

      id = R.id.tv_google_last_login;
      BaseShapeTextView tvGoogleLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_primary_label;
      BaseTextView tvPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.tv_primary_last_login_simple;
      BaseShapeTextView tvPrimaryLastLoginSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryLastLoginSimple == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ItemLoginPrimaryRowBinding((FrameLayout) rootView, flPrimaryBar, ivPrimaryIcon,
          llGoogleTagRow, tvGoogleLastLogin, tvPrimaryLabel, tvPrimaryLastLoginSimple);
    }
    // getResourceName gives the package-qualified name. For example, a missing
    // tv_google_last_login gives a message ending in id/tv_google_last_login. When several views
    // are absent, the earliest in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

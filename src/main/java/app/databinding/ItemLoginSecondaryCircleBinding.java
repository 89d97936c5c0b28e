/*
 * Binds the item_login_secondary_circle layout, a LinearLayout root with an icon image and a
 * LinearLayout beneath it, to typed fields. inflate creates the tree and delegates to bind. bind
 * resolves both children by id and throws NullPointerException naming the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.vchat.module_login_logic.R;

public final class ItemLoginSecondaryCircleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSecondaryIcon;

  @NonNull
  public final LinearLayout llSecondaryLastLogin;

  public ItemLoginSecondaryCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSecondaryIcon, @NonNull LinearLayout llSecondaryLastLogin) {
    this.rootView = rootView;
    this.ivSecondaryIcon = ivSecondaryIcon;
    this.llSecondaryLastLogin = llSecondaryLastLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginSecondaryCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent, so the root is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginSecondaryCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent. The flag is honoured by the addView call
    // below instead.
    View root = inflater.inflate(R.layout.item_login_secondary_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginSecondaryCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_secondary_icon;
      // Lookup order decides which id is reported. If both children are missing, the error names
      // iv_secondary_icon.
      ImageView ivSecondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryIcon == null) {
        break missingId;
      }

      id = R.id.ll_secondary_last_login;
      LinearLayout llSecondaryLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSecondaryLastLogin == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemLoginSecondaryCircleBinding((LinearLayout) rootView, ivSecondaryIcon,
          llSecondaryLastLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

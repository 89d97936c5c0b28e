/*
 * Binds the three required child views of the activity_delete_secruity layout to typed final
 * fields. Callers either inflate the layout through inflate, which hands the new tree to bind, or
 * pass an already inflated tree straight to bind. bind looks each child up by id in a fixed order
 * and builds the binding only when all of them are present; otherwise it throws with the resource
 * name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ActivityDeleteSecruityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llDeleteAccount;

  @NonNull
  public final ConstraintLayout llTitle;

  public ActivityDeleteSecruityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llDeleteAccount, @NonNull ConstraintLayout llTitle) {
    this.root = rootView;
    this.ivBack = ivBack;
    this.llDeleteAccount = llDeleteAccount;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeleteSecruityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters from it.
   * Attaching is done separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityDeleteSecruityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_secruity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteSecruityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      ConstraintLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all three children are found.
      return new ActivityDeleteSecruityBinding((LinearLayout) rootView, ivBack, llDeleteAccount,
          llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

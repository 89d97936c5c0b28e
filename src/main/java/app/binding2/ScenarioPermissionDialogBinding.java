/*
 * Gives typed access to the views of the dialog_scenario_permission layout, whose root is a
 * FixAspectRatioFrameLayout. inflate builds the tree and passes it to bind, which looks up three
 * images and three LinearLayouts by id in a fixed order. bind returns a holder only if all six are
 * present. Otherwise the first missing id is turned into its resource name and thrown as a
 * NullPointerException.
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

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ScenarioPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPrivateContent;

  @NonNull
  public final LinearLayout llPublic;

  /**
   * Stores the seven views without any check; only bind proves they exist.
   */
  public ScenarioPermissionDialogBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPrivate, @NonNull ImageView ivPublic,
      @NonNull LinearLayout llPrivate, @NonNull LinearLayout llPrivateContent,
      @NonNull LinearLayout llPublic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPrivate = ivPrivate;
    this.ivPublic = ivPublic;
    this.llPrivate = llPrivate;
    this.llPrivateContent = llPrivateContent;
    this.llPublic = llPublic;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioPermissionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if ivPrivate is absent, the iv_close check above has already passed and id now
      // holds R.id.ivPrivate. The message then names ivPrivate, and llPrivate is never looked up.
      id = R.id.ivPrivate;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.ivPublic;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llPrivateContent;
      LinearLayout llPrivateContent = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateContent == null) {
        break missingId;
      }

      id = R.id.llPublic;
      LinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
      if (llPublic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree does not have a
      // FixAspectRatioFrameLayout at its top.
      return new ScenarioPermissionDialogBinding((FixAspectRatioFrameLayout) rootView, ivClose,
          ivPrivate, ivPublic, llPrivate, llPrivateContent, llPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScenarioPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scenario_permission, parent, false);
    // A true flag with a null parent throws in addView. The root is added after inflating so bind
    // always gets the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

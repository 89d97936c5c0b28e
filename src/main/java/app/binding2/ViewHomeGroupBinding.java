/*
 * Exposes the R.layout.view_home_group layout as typed fields: its FrameLayout root, a
 * RoundCornerImageView and two LinearLayouts. bind looks up bgIcon and llOne, casts the root, then
 * looks up llTwo, throwing with the first absent id. The root view is stored in both root and
 * llRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;

public final class ViewHomeGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RoundCornerImageView bgIcon;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout llTwo;

  public ViewHomeGroupBinding(@NonNull FrameLayout root, @NonNull RoundCornerImageView bgIcon,
      @NonNull LinearLayout llOne, @NonNull FrameLayout llRoot, @NonNull LinearLayout llTwo) {
    this.root = root;
    this.bgIcon = bgIcon;
    this.llOne = llOne;
    this.llRoot = llRoot;
    this.llTwo = llTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgIcon;
      RoundCornerImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      // llRoot is the root view itself rather than a looked-up child, so no missing-id check
      // applies. The cast comes after the first two lookups, so an absent bgIcon or llOne is
      // reported before a root that is not a FrameLayout.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      // llRoot fills both the root and llRoot parameters, so getRoot and the llRoot field return
      // one object.
      return new ViewHomeGroupBinding(llRoot, bgIcon, llOne, llRoot, llTwo);
    }
    // After a break, id is the last id assigned; for example, it is R.id.llTwo when only that
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

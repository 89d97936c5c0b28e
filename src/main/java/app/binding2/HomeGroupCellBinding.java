/*
 * Binds the view_home_group_cell_view layout, whose root is a FixAspectRatioFrameLayout containing
 * a TopCropImageView and an ImageView. bind takes the root as flBgRoot without a lookup, then
 * resolves the two children by id. It exits to the error path on the first child that is absent.
 * rootView and flBgRoot therefore always hold the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class HomeGroupCellBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final ImageView ivPaidBotTag;

  public HomeGroupCellBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull TopCropImageView ivBg,
      @NonNull ImageView ivPaidBotTag) {
    this.rootView = rootView;
    this.flBgRoot = flBgRoot;
    this.ivBg = ivBg;
    this.ivPaidBotTag = ivPaidBotTag;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGroupCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_group_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGroupCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // flBgRoot is the root itself, so it is taken by cast instead of searched for. No id is set
      // before this cast, so a wrong root type throws ClassCastException, not the missing-view
      // error.
      FixAspectRatioFrameLayout flBgRoot = (FixAspectRatioFrameLayout) rootView;

      id = R.id.ivBg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPaidBotTag;
      ImageView ivPaidBotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPaidBotTag == null) {
        break missingId;
      }

      // The same reference is passed twice: once as the root and once as flBgRoot.
      return new HomeGroupCellBinding((FixAspectRatioFrameLayout) rootView, flBgRoot, ivBg,
          ivPaidBotTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

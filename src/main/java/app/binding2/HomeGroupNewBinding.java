/*
 * Binds the view_home_group_new layout, a FrameLayout root with three children found by ID. bind
 * looks up llOne, llTwo and tvMore in that order and throws with the resource name of the first
 * one missing. llRoot is not looked up; it is taken from the root itself. As a result, the
 * rootView and llRoot fields refer to one and the same object, and changes made through either
 * field affect that single view.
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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.RoundCornerLinearLayout;
import com.talvetra.miraimind.R;

public final class HomeGroupNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundCornerLinearLayout llOne;

  /**
   * Identical to rootView; see how bind fills both from one reference.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final BaseShapeTextView tvMore;

  public HomeGroupNewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerLinearLayout llOne, @NonNull FrameLayout llRoot,
      @NonNull LinearLayout llTwo, @NonNull BaseShapeTextView tvMore) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llRoot = llRoot;
    this.llTwo = llTwo;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_group_new, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGroupNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the views below the root, so the root cannot be fetched by
      // ID like its children; because its cast comes after this lookup, a root that is not a
      // FrameLayout throws ClassCastException only once llOne has been found.
      id = R.id.llOne;
      RoundCornerLinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      // The root view itself is the llRoot layout
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tvMore;
      BaseShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // llRoot fills both the rootView and the llRoot parameters.
      return new HomeGroupNewBinding(llRoot, llOne, llRoot, llTwo, tvMore);
    }
    // id still holds the ID of the lookup that broke out of the block, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

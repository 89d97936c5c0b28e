/*
 * Wraps the fragment_image_generate_model layout, exposing its FrameLayout root and six children.
 * These include an aspect-ratio container with an image and a name text view, a LinearLayout
 * holding a RecyclerView, and a "more" text view. Each inflate overload builds the tree and then
 * calls bind, which finds the children one by one in declaration order. The first absent child
 * ends the lookups and is reported by resource name in a NullPointerException, so a returned
 * binding has every field filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ImageGenerateModelFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the custom FixAspectRatioLinearLayout, so the view with this id must be of that class
   * for the lookup to succeed.
   */
  @NonNull
  public final FixAspectRatioLinearLayout flSelectModel;

  @NonNull
  public final ImageView ivSelectModel;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final BaseTextView tvModelMore;

  @NonNull
  public final BaseTextView tvSelectModelName;

  public ImageGenerateModelFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout flSelectModel, @NonNull ImageView ivSelectModel,
      @NonNull LinearLayout llModel, @NonNull RecyclerView rvModel,
      @NonNull BaseTextView tvModelMore, @NonNull BaseTextView tvSelectModelName) {
    this.rootView = rootView;
    this.flSelectModel = flSelectModel;
    this.ivSelectModel = ivSelectModel;
    this.llModel = llModel;
    this.rvModel = rvModel;
    this.tvModelMore = tvModelMore;
    this.tvSelectModelName = tvSelectModelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenerateModelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateModelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but does not attach; attaching is left to the
    // check below, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_image_generate_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenerateModelFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go flSelectModel, ivSelectModel, llModel, rvModel, tvModelMore, then
      // tvSelectModelName. Because each failure breaks out at once, a layout missing llModel and
      // tvModelMore reports only llModel.
      id = R.id.flSelectModel;
      FixAspectRatioLinearLayout flSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (flSelectModel == null) {
        break missingId;
      }

      id = R.id.ivSelectModel;
      ImageView ivSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectModel == null) {
        break missingId;
      }

      id = R.id.llModel;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.rvModel;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.tvModelMore;
      BaseTextView tvModelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMore == null) {
        break missingId;
      }

      id = R.id.tvSelectModelName;
      BaseTextView tvSelectModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModelName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or this line throws
      // ClassCastException.
      return new ImageGenerateModelFragmentBinding((FrameLayout) rootView, flSelectModel,
          ivSelectModel, llModel, rvModel, tvModelMore, tvSelectModelName);
    }
    // id still holds the value set just before the failed lookup, which yields a name such as
    // package:id/rvModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

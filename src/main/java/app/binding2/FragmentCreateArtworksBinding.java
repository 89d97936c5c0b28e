/*
 * Turns the fragment_create_artworks layout into an object with one final field per required view.
 * inflate builds the tree and passes its root to bind, which looks up 25 descendants by id in a
 * fixed order and feeds them, with the root cast to ConstraintLayout, into the constructor. Any
 * absent view stops the process with an exception naming it, so a binding returned by bind has no
 * null field. Callers read views from the fields and the tree's root from getRoot; nothing is
 * looked up again after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeScrollEditText;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class FragmentCreateArtworksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FreeScrollEditText etDescribe;

  @NonNull
  public final FreeScrollEditText etInputName;

  @NonNull
  public final FixAspectRatioFrameLayout flImageRoot;

  /**
   * Typed as LinearLayout, matching the lookup for R.id.flLoading in bind. Changing that view's
   * class in the layout means changing this field, its constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final LinearLayout flLoading;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarAdd;

  @NonNull
  public final ImageView ivHideSelect;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llPublishRoot;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FixAspectRatioFrameLayout pickFl;

  @NonNull
  public final BaseTextView tvAddTag;

  @NonNull
  public final BaseTextView tvChatLounge;

  @NonNull
  public final BaseTextView tvDescribe;

  @NonNull
  public final BaseTextView tvGallery;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvPostTo;

  @NonNull
  public final BaseTextView tvPublish;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Parameters are positional and many share a type (eight BaseTextView, six LinearLayout, four
   * ImageView). Swapping two of the same type still compiles but wires the wrong view into a
   * field, so the argument order in bind must follow this list exactly.
   */
  public FragmentCreateArtworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull FreeScrollEditText etDescribe, @NonNull FreeScrollEditText etInputName,
      @NonNull FixAspectRatioFrameLayout flImageRoot, @NonNull LinearLayout flLoading,
      @NonNull TopCropImageView ivAvatar, @NonNull ImageView ivAvatarAdd,
      @NonNull ImageView ivHideSelect, @NonNull ImageView ivLoading, @NonNull ImageView ivSelect,
      @NonNull LabelsView labelView, @NonNull LinearLayout layoutInput,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llHide,
      @NonNull LinearLayout llPublishRoot, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull FixAspectRatioFrameLayout pickFl,
      @NonNull BaseTextView tvAddTag, @NonNull BaseTextView tvChatLounge,
      @NonNull BaseTextView tvDescribe, @NonNull BaseTextView tvGallery, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvPostTo, @NonNull BaseTextView tvPublish,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.etDescribe = etDescribe;
    this.etInputName = etInputName;
    this.flImageRoot = flImageRoot;
    this.flLoading = flLoading;
    this.ivAvatar = ivAvatar;
    this.ivAvatarAdd = ivAvatarAdd;
    this.ivHideSelect = ivHideSelect;
    this.ivLoading = ivLoading;
    this.ivSelect = ivSelect;
    this.labelView = labelView;
    this.layoutInput = layoutInput;
    this.llContainer = llContainer;
    this.llHide = llHide;
    this.llPublishRoot = llPublishRoot;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.pickFl = pickFl;
    this.tvAddTag = tvAddTag;
    this.tvChatLounge = tvChatLounge;
    this.tvDescribe = tvDescribe;
    this.tvGallery = tvGallery;
    this.tvName = tvName;
    this.tvPostTo = tvPostTo;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a new container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateArtworksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root are not applied as layout params; use
    // the three-argument form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateArtworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the ConstraintLayout root instead of the
    // parent, which bind needs for its cast. The parent still supplies layout params, and
    // attaching happens below by addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_artworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateArtworksBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores the id before looking it up, so after a break the id left behind is the
    // first view that failed. Example: if every view up to nestedScrollView exists but pick_fl
    // does not, sixteen lookups succeed, the seventeenth breaks with id = R.id.pick_fl, and the
    // message ends in id/pick_fl.
    missingId: {
      id = R.id.etDescribe;
      // findChildViewById searches below the root, and its generic result is cast on assignment. A
      // view that exists under this id but has another class throws ClassCastException here
      // instead of the missing-view exception.
      FreeScrollEditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      FreeScrollEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.flImageRoot;
      FixAspectRatioFrameLayout flImageRoot = ViewBindings.findChildViewById(rootView, id);
      if (flImageRoot == null) {
        break missingId;
      }

      id = R.id.flLoading;
      LinearLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_add;
      ImageView ivAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAdd == null) {
        break missingId;
      }

      id = R.id.ivHideSelect;
      ImageView ivHideSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivHideSelect == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llHide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.llPublishRoot;
      LinearLayout llPublishRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPublishRoot == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // Views nested inside nestedScrollView are still found, because each lookup searches the
      // whole tree below the root rather than only its direct children.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pick_fl;
      FixAspectRatioFrameLayout pickFl = ViewBindings.findChildViewById(rootView, id);
      if (pickFl == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      BaseTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tvChatLounge;
      BaseTextView tvChatLounge = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLounge == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      BaseTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      BaseTextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPostTo;
      BaseTextView tvPostTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTo == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      BaseTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. Casting rootView throws ClassCastException when
      // the layout's root is not a ConstraintLayout, and the arguments must keep the constructor's
      // order.
      return new FragmentCreateArtworksBinding((ConstraintLayout) rootView, etDescribe, etInputName,
          flImageRoot, flLoading, ivAvatar, ivAvatarAdd, ivHideSelect, ivLoading, ivSelect,
          labelView, layoutInput, llContainer, llHide, llPublishRoot, llType, nestedScrollView,
          pickFl, tvAddTag, tvChatLounge, tvDescribe, tvGallery, tvName, tvPostTo, tvPublish,
          tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message identifies the view
    // by its layout name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

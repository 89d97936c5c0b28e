/*
 * Holds typed references to the fifteen child views of the image_edit_activity layout and its
 * LinearLayout root. Either inflate overload builds the tree and passes the root to bind. bind
 * finds each child by ID in a fixed order and builds the binding only when all are present.
 * Otherwise it throws, naming the first absent ID. The root is reached through getRoot, and every
 * field stays bound to the one tree it came from.
 */
package app.binding;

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

import com.dd.base.albums.ImageCropView;
import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

public final class ImageEditActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Three FrameLayouts, flChild, flContainer and flCrop, each bound from the matching snake_case
   * ID.
   */
  @NonNull
  public final FrameLayout flChild;

  /**
   * R.id.fl_container resolves to a FrameLayout in this layout, while the custom-size binding
   * reads the same ID as a ConstraintLayout, so each binding must keep the type its own layout
   * declares.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final ImageCropView imageCropView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final ImageView ivEditSubmit;

  @NonNull
  public final LinearLayout llContainerFull;

  @NonNull
  public final LinearLayout llContainerOri;

  /**
   * The tabContent fields form left and right pairs, an ImageView and a BaseTextView for each
   * side, all looked up separately and all required.
   */
  @NonNull
  public final ImageView tabContentImageLeft;

  @NonNull
  public final ImageView tabContentImageRight;

  @NonNull
  public final BaseTextView tabContentTextLeft;

  @NonNull
  public final BaseTextView tabContentTextRight;

  /**
   * Bound from R.id.tv_corp_image_tip, the same ID and field name used in the custom-size binding.
   */
  @NonNull
  public final BaseTextView tvCorpJalvoNex;

  /**
   * Assigns the sixteen references as given, with no null or type checks of its own.
   */
  public ImageEditActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flChild,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flCrop,
      @NonNull ImageCropView imageCropView, @NonNull ImageView imageView, @NonNull ImageView ivBg,
      @NonNull ImageView ivEditClose, @NonNull ImageView ivEditSubmit,
      @NonNull LinearLayout llContainerFull, @NonNull LinearLayout llContainerOri,
      @NonNull ImageView tabContentImageLeft, @NonNull ImageView tabContentImageRight,
      @NonNull BaseTextView tabContentTextLeft, @NonNull BaseTextView tabContentTextRight,
      @NonNull BaseTextView tvCorpJalvoNex) {
    this.rootView = rootView;
    this.flChild = flChild;
    this.flContainer = flContainer;
    this.flCrop = flCrop;
    this.imageCropView = imageCropView;
    this.imageView = imageView;
    this.ivBg = ivBg;
    this.ivEditClose = ivEditClose;
    this.ivEditSubmit = ivEditSubmit;
    this.llContainerFull = llContainerFull;
    this.llContainerOri = llContainerOri;
    this.tabContentImageLeft = tabContentImageLeft;
    this.tabContentImageRight = tabContentImageRight;
    this.tabContentTextLeft = tabContentTextLeft;
    this.tabContentTextRight = tabContentTextRight;
    this.tvCorpJalvoNex = tvCorpJalvoNex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own LinearLayout; attaching, when asked for, is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id set to the lookup that failed and jumps to the error path
    // below.
    missingId: {
      id = R.id.fl_child;
      FrameLayout flChild = ViewBindings.findChildViewById(rootView, id);
      if (flChild == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_crop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      // If flChild and the three later views exist but image_crop_view does not, the break here
      // reports image_crop_view even when views after it are also absent.
      id = R.id.image_crop_view;
      ImageCropView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_submit;
      ImageView ivEditSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSubmit == null) {
        break missingId;
      }

      id = R.id.ll_container_full;
      LinearLayout llContainerFull = ViewBindings.findChildViewById(rootView, id);
      if (llContainerFull == null) {
        break missingId;
      }

      id = R.id.ll_container_ori;
      LinearLayout llContainerOri = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOri == null) {
        break missingId;
      }

      id = R.id.tab_content_image_left;
      ImageView tabContentImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabContentImageLeft == null) {
        break missingId;
      }

      id = R.id.tab_content_image_right;
      ImageView tabContentImageRight = ViewBindings.findChildViewById(rootView, id);
      if (tabContentImageRight == null) {
        break missingId;
      }

      id = R.id.tab_content_text_left;
      BaseTextView tabContentTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabContentTextLeft == null) {
        break missingId;
      }

      id = R.id.tab_content_text_right;
      BaseTextView tabContentTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tabContentTextRight == null) {
        break missingId;
      }

      id = R.id.tv_corp_image_tip;
      BaseTextView tvCorpJalvoNex = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpJalvoNex == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or ClassCastException is thrown
      // after all lookups succeeded.
      return new ImageEditActivityBinding((LinearLayout) rootView, flChild, flContainer, flCrop,
          imageCropView, imageView, ivBg, ivEditClose, ivEditSubmit, llContainerFull,
          llContainerOri, tabContentImageLeft, tabContentImageRight, tabContentTextLeft,
          tabContentTextRight, tvCorpJalvoNex);
    }
    // Converts the failed integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
